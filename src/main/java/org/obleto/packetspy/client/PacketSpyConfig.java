/*
 * Keeps the packet-logging switch and the two listening ports in static fields and stores them in
 * a properties file under config, relative to the working directory. load overwrites the fields
 * from that file when it exists, keeping current values for missing port keys. save writes all
 * three fields back, creating the directory first.
 */
package org.obleto.packetspy.client;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class PacketSpyConfig {
	private static final Path FILE = Path.of("config", "packetspy.properties");
	public static boolean logPlayerMovementPackets;
	public static int httpServerPort = 8080;
	public static int webSocketPort = 8081;

	public static void load() {
		// Without a file, every field keeps its current value.
		if (!Files.exists(FILE)) {
			return;
		}
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(FILE)) {
			properties.load(reader);
		} catch (IOException e) {
			PacketspyClient.LOGGER.error("Failed to load config", e);
		}
		// A missing key, or an empty Properties after a failed read, parses as false, so this flag
		// is reset even when loading fails.
		logPlayerMovementPackets = Boolean.parseBoolean(properties.getProperty("logPlayerMovementPackets"));
		httpServerPort = Integer.parseInt(properties.getProperty("httpServerPort", "" + httpServerPort));
		webSocketPort = Integer.parseInt(properties.getProperty("webSocketPort", "" + webSocketPort));
	}

	public static void save() {
		Properties properties = new Properties();
		properties.setProperty("logPlayerMovementPackets", "" + logPlayerMovementPackets);
		properties.setProperty("httpServerPort", "" + httpServerPort);
		properties.setProperty("webSocketPort", "" + webSocketPort);
		try {
			// The writer cannot open the file until its parent directory exists.
			Files.createDirectories(FILE.getParent());
			try (Writer writer = Files.newBufferedWriter(FILE)) {
				properties.store(writer, null);
			}
		} catch (IOException e) {
			PacketspyClient.LOGGER.error("Failed to save config", e);
		}
	}
}
