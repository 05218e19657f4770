package com.gmail.nixillumbreon.PaintWool;

import de.diddiz.LogBlock.Consumer;
import de.diddiz.LogBlock.LogBlock;

import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The "PaintWool" Bukkit plugin, adding the functionality to paint wool.
 */
public class PaintWool extends JavaPlugin
{
    //Logger object for PaintWool
    Logger log;//so that other classes can log messages
    //LogBlock object for PaintListener to use
    private Consumer lblog=null;
    /**
     * Method for PaintListener to ensure logging is enabled
     * @return Consumer if LogBlock is present, null otherwise.
     */
    public Consumer getLogBlock()
    {
        // Null when LogBlock was not found at enable time.
        return lblog;
    }
    
    /**
     * Method to be executed when the plugin is enabled.
     */
    public void onEnable()
    {
        //Get a logger for PaintWool
        log = getLogger();
        // This must run before PaintListener is built below, because its constructor reads the
        // config written here.
        saveDefaultConfig();
        //access Logblock
        //Check for a presence of LogBlock
        Plugin lb = getServer().getPluginManager().getPlugin("LogBlock");
        //If LogBlock is present
        if (lb!=null)
            //Initialize Consumer to log block changes
            lblog = ((LogBlock)lb).getConsumer();
        //register for events
        //Register PaintListener as an event listener, giving it a reference to the plugin
        getServer().getPluginManager().registerEvents(new PaintListener(this),this);
    }
    
    /**
     * Method to be executed when the plugin is disabled.
     */
    public void onDisable()
    {
        
    }
}
