package org.obleto.packetspy;

import net.fabricmc.api.ModInitializer;

/**
 * Runs on both sides, so it must not touch client-only classes.
 */
public class Packetspy implements ModInitializer {

    @Override
    public void onInitialize() {
        // Nothing to do here; all initialization happens in PacketspyClient.
    }

}
