/*
 * Hooks the start of two class_2535 methods and passes each packet's text form, prefixed by its
 * direction, to PacketspyClient.broadcast. Received packets are always passed on.
 */
package org.obleto.packetspy.mixin;

import net.minecraft.class_2535;
import net.minecraft.class_2547;
import net.minecraft.class_2596;
import net.minecraft.class_2828;
import org.obleto.packetspy.client.PacketSpyConfig;
import org.obleto.packetspy.client.PacketspyClient;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2535.class)
public class ClientConnectionMixin {
	@Inject(method = "method_10743", at = @At("HEAD"))
	private void onSend(class_2596<?> packet, CallbackInfo ci) {
		// A class_2828 packet being sent is passed on only when logPlayerMovementPackets is set;
		// every other sent packet always is.
		if (PacketSpyConfig.logPlayerMovementPackets || !(packet instanceof class_2828)) {
			PacketspyClient.broadcast("Sent: " + packet);
		}
	}

	@Inject(method = "method_10759", at = @At("HEAD"))
	private static void onReceive(class_2596<?> packet, class_2547 listener, CallbackInfo ci) {
		PacketspyClient.broadcast("Received: " + packet);
	}
}
