/*
 * Runs a WebSocket server bound to localhost, so only local clients can reach it. It logs its
 * start and any errors, and ignores connections opening, closing and incoming messages.
 */
package org.obleto.packetspy.client;

import java.net.InetSocketAddress;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class PacketSpyServer extends WebSocketServer {
	/**
	 * The constructor only sets the address; listening begins once the inherited start is called.
	 */
	public PacketSpyServer(int port) {
		super(new InetSocketAddress("localhost", port));
	}

	@Override
	public void onStart() {
		PacketspyClient.LOGGER.info("WebSocket server listening on port " + getPort());
	}

	@Override
	public void onError(WebSocket conn, Exception e) {
		PacketspyClient.LOGGER.error("WebSocket server error", e);
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
	}

	@Override
	public void onMessage(WebSocket conn, String message) {
	}
}
