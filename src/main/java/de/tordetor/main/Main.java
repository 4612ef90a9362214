/*
 * Registers the four event listeners on enable and binds the knockit and l commands to their
 * executors.
 */
package de.tordetor.main;

import org.bukkit.plugin.java.JavaPlugin;

import de.tordetor.commands.Arena;
import de.tordetor.commands.ArenaLeave;
import de.tordetor.commands.Kits;
import de.tordetor.events.AutoRespawnTime;
import de.tordetor.events.Events;
import de.tordetor.events.SignJoin;

public class Main extends JavaPlugin{

	/**
	 * Tests build expected chat lines from this prefix.
	 */
	public static String prefix = "§7[§9Knock§fIT§7] ";
	
	@Override
	public void onEnable(){
		getServer().getPluginManager().registerEvents(new Events(this), this);
		getServer().getPluginManager().registerEvents(new SignJoin(this), this);
		getServer().getPluginManager().registerEvents(new AutoRespawnTime(this), this);
		getServer().getPluginManager().registerEvents(new Kits(), this);
		// getCommand is null for a command missing from plugin.yml.
		getCommand("knockit").setExecutor(new Arena(this));
		getCommand("l").setExecutor(new ArenaLeave(this));
	}

}
