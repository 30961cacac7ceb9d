/*
 * Serves one HTML page from the classpath on every path of an HTTP server bound to all interfaces.
 * The page's WEBSOCKET_PORT placeholder is replaced by the configured WebSocket port.
 */
package org.obleto.packetspy.client;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

public class PacketSpyHttpServer {
	public void start(int port) {
		try (InputStream in = getClass().getResourceAsStream("/assets/packetspy/index.html")) {
			// The port is substituted once, when start runs, so later changes to webSocketPort do
			// not reach the served page.
			byte[] page = new String(in.readAllBytes()).replace("WEBSOCKET_PORT", "" + PacketSpyConfig.webSocketPort).getBytes();
			HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
			server.createContext("/", exchange -> {
				exchange.sendResponseHeaders(200, page.length);
				exchange.getResponseBody().write(page);
				exchange.close();
			});
			server.start();
			PacketspyClient.LOGGER.info("HTTP server listening on port " + port);
		} catch (IOException e) {
			PacketspyClient.LOGGER.error("Failed to start HTTP server", e);
		}
	}
}
