package com.gmail.nixillumbreon.PaintWool;

import de.diddiz.LogBlock.Consumer;
import de.diddiz.LogBlock.LogBlock;

import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The "PaintWool" Bukkit plugin, adding the functionality to paint wool.
 */
public class PaintWool extends JavaPlugin {
	
	//Logger object for PaintWool
	Logger log;
	
	//LogBlock object for PaintListener to use
	private Consumer lblog = null;
	
	/**
	 * Method to be executed when the plugin is enabled.
	 */
	public void onEnable(){
		//Get a logger for PaintWool
		log = getLogger();
		
		//Check for a presence of LogBlock
		Plugin plugin = this.getServer().getPluginManager().getPlugin("LogBlock");
		//If LogBlock is present
		if (plugin != null) {
				//Initialize Consumer to log block changes
				lblog = ((LogBlock) plugin).getConsumer();
		}
		
		//Register PaintListener as an event listener, giving it a reference to the plugin
		getServer().getPluginManager().registerEvents(new PaintListener(this), this);
	}
	
	/**
	 * Method to be executed when the plugin is disabled.
	 */
	public void onDisable(){}
	
	/**
	 * Method for PaintListener to ensure logging is enabled
	 * @return Consumer if LogBlock is present, null otherwise.
	 */
	public Consumer getLogBlock() {
		return lblog;
	}
	
}
