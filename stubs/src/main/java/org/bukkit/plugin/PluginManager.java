// Stand-in for Bukkit.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Server server;
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * Ignores the plugin; Bukkit requires an enabled one.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Runs handlers in registration order with no priorities; a handler's exception escapes here,
	 * where Bukkit logs it and goes on.
	 */
	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.setAccessible(true);
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	// Enables each plug-in whose plugin.yml is on the class path.
	public void loadPlugins() throws Exception {
		Enumeration<URL> files = getClass().getClassLoader().getResources("plugin.yml");
		while (files.hasMoreElements()) {
			try (InputStream in = files.nextElement().openStream()) {
				Map<String, Object> description = new Yaml().load(in);
				enable((JavaPlugin) Class.forName((String) description.get("main")).newInstance(),
						(String) description.get("name"));
			}
		}
	}

	public void enable(JavaPlugin plugin, String name) {
		plugins.put(name, plugin);
		plugin.init(server, name);
		plugin.onEnable();
	}
}
