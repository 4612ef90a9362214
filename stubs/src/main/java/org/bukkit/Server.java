// Stand-in for the Minecraft server: loads the plug-in, keeps worlds and players, and turns their actions into events.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		plugin = JavaPlugin.load(this, pluginsFolder);
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public World getWorld(String name) { return worlds.get(name); }
	/**
	 * The holder is ignored here; Bukkit keeps it as the inventory's holder.
	 */
	public Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }

	/**
	 * Returns nothing here; Bukkit returns how many received the message.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
	}

	/** The world of that name, made on first use. */
	public World world(String name) {
		if (!worlds.containsKey(name)) {
			worlds.put(name, new World(name));
		}
		return worlds.get(name);
	}

	/** The player of that name, joining at the origin of "world" on first use. */
	public Player player(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new Player(name, new Location(world("world"), 0, 0, 0)));
		}
		return players.get(name);
	}

	public <T extends Event> T call(T event) {
		pluginManager.callEvent(event);
		return event;
	}

	/** The player types a line such as "/knockit setstart". */
	public void command(Player player, String line) {
		String[] words = line.substring(1).split(" +");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			player.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** The player writes a new sign, which then holds the lines SignChangeEvent left. */
	public Sign writeSign(Player player, String... lines) {
		String[] text = { "", "", "", "" };
		System.arraycopy(lines, 0, text, 0, lines.length);
		return new Sign(call(new SignChangeEvent(player, text)).getLines());
	}

	/** The player right-clicks the sign, or the air when it is null. */
	public void rightClick(Player player, Sign sign) {
		call(new PlayerInteractEvent(player, sign == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, sign == null ? null : new Block(sign)));
	}

	/** The player clicks a slot of the open menu, or of the own inventory when none is open. */
	public InventoryClickEvent click(Player player, int slot) {
		Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
		return call(new InventoryClickEvent(player, inventory.getItem(slot)));
	}
}
