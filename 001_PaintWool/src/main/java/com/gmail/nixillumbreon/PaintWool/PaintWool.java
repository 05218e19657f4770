package com.gmail.nixillumbreon.PaintWool;

import de.diddiz.LogBlock.Consumer;
import de.diddiz.LogBlock.LogBlock;

import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class PaintWool extends JavaPlugin
{
    Logger log;//so that other classes can log messages
    private Consumer lblog=null;
    public Consumer getLogBlock()
    {
        return lblog;
    }
    
    public void onEnable()
    {
        log = getLogger();
        saveDefaultConfig();
        //access Logblock
        Plugin lb = getServer().getPluginManager().getPlugin("LogBlock");
        if (lb!=null)
            lblog = ((LogBlock)lb).getConsumer();
        //register for events
        getServer().getPluginManager().registerEvents(new PaintListener(this),this);
    }
    
    public void onDisable()
    {
        
    }
}
