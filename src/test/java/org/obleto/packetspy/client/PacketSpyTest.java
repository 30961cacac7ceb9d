/*
 * Checks that a saved flag comes back through the real config file, and that the served page names
 * the configured WebSocket port.
 */
package org.obleto.packetspy.client;

import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class PacketSpyTest {
	@Test
	public void savedSettingsLoadBack() throws Exception {
		PacketSpyConfig.logPlayerMovementPackets = true;
		PacketSpyConfig.save();
		PacketSpyConfig.logPlayerMovementPackets = false;
		PacketSpyConfig.load();
		// The file is removed before the assertion, so a failing check still leaves no config
		// behind.
		Files.delete(Path.of("config", "packetspy.properties"));
		assertTrue(PacketSpyConfig.logPlayerMovementPackets);
	}

	@Test
	public void pageNamesWebSocketPort() throws Exception {
		PacketSpyConfig.webSocketPort = 18081;
		new PacketSpyHttpServer().start(18080);
		assertTrue(new String(new URL("http://localhost:18080").openStream().readAllBytes()).contains("18081"));
		assertTrue(new PacketSpyServer(0).getAddress().getAddress().isLoopbackAddress());
	}
}
