// Stand-in for Bukkit's JavaPlugin; its data folder is plugins/NAME.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private File configFile;

	public void init(Server server, String name) {
		this.server = server;
		this.name = name;
		configFile = new File("plugins/" + name, "config.yml");
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Server getServer() {
		return server;
	}

	/**
	 * Reads the file afresh on each call with no jar defaults; Bukkit caches one config until
	 * reloadConfig and adds those defaults.
	 */
	public FileConfiguration getConfig() {
		return new FileConfiguration(configFile);
	}

	// Copies the jar's config.yml into the data folder when none is there.
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void onEnable() {
	}
}
