// Stand-in for LogBlock.
package de.diddiz.LogBlock;

import org.bukkit.plugin.java.JavaPlugin;

public class LogBlock extends JavaPlugin {
	private Consumer consumer;

	public void onEnable() {
		consumer = new Consumer();
	}

	public Consumer getConsumer() {
		return consumer;
	}
}
