/*
 * Sets up the client side: it loads PacketSpyConfig, starts a WebSocket server and an HTTP server
 * on the configured ports, registers a "packetspy toggle movement" client command, and adds an F12
 * key that opens the local HTTP page. The WebSocket server is kept in a static field so that the
 * static broadcast method can forward messages to connected clients. Config loading must come
 * first, because both servers read their ports from it.
 */
package org.obleto.packetspy.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.java_websocket.server.WebSocketServer;
import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class PacketspyClient implements ClientModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("packetspy");
	/**
	 * Assigned once by startWebSocketServer; until then it is null and broadcast drops messages.
	 */
	private static WebSocketServer server;
	private static class_304 openWebInterfaceKey;

	@Override
	public void onInitializeClient() {
		LOGGER.info("Initializing PacketSpy Client...");
		// Must run before the two start calls, which read webSocketPort and httpServerPort from
		// the loaded config.
		PacketSpyConfig.load();
		startWebSocketServer();
		startHttpServer();

		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
			dispatcher.register(ClientCommandManager.literal("packetspy")
					.then(ClientCommandManager.literal("toggle")
							.then(ClientCommandManager.literal("movement")
									.executes(context -> {
										// Flips the flag and saves right away, so the new value
										// persists; the feedback below reports the state after the
										// flip.
										PacketSpyConfig.logPlayerMovementPackets = !PacketSpyConfig.logPlayerMovementPackets;
										PacketSpyConfig.save();
										context.getSource().sendFeedback(class_2561.method_30163("§a[PacketSpy] Player movement packets are now " + (PacketSpyConfig.logPlayerMovementPackets ? "ON" : "OFF")));
										// Brigadier treats the returned count as success.
										return 1;
									})
							)
			));
		});

		openWebInterfaceKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"[PacketSpy] Open WebUI",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_F12,
				"key.categories.misc"
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Loops while method_1436 returns true, trying to open the page once per iteration.
			while (openWebInterfaceKey.method_1436()) {
				try {
					class_156.method_668().method_670("http://localhost:" + PacketSpyConfig.httpServerPort);
				} catch (Exception e) {
					LOGGER.error("Failed to open web interface", e);
					// The error is always logged; a chat message is only sent when
					// client.field_1724 is non-null.
					if (client.field_1724 != null) {
						client.field_1724.method_7353(class_2561.method_30163("§c[PacketSpy] Failed to open web interface: " + e.getMessage()), false);
					}
				}
			}
		});
	}

	private void startWebSocketServer() {
		server = new PacketSpyServer(PacketSpyConfig.webSocketPort);
		server.start();
	}

	private void startHttpServer() {
		new PacketSpyHttpServer().start(PacketSpyConfig.httpServerPort);
	}

	/**
	 * Messages sent before onInitializeClient has started the server are silently dropped.
	 */
	public static void broadcast(String message) {
		if (server != null) {
			server.broadcast(message);
		}
	}
}
