/*
 * Handles the l command, which takes the player out of the game. It empties the inventory, sends a
 * two-part message and teleports the player to the Start.2 position saved by Arena's setleave. It
 * then resets health, food and game mode and hands out three lobby items: a compass, a blaze rod
 * and a skull. Leaving needs no permission check.
 */
package de.tordetor.commands;

import de.tordetor.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ArenaLeave implements CommandExecutor{

	Main pl;
	
	public ArenaLeave(Main pl){
		this.pl = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			return false;
		}
		Player p = (Player) sender;
		
		// Only a command whose registered name is exactly l runs the body; any other name falls
		// through to return false with nothing done.
		if(cmd.getName().equals("l")){
			p.getInventory().clear();
			p.sendMessage(new StringBuilder(String.valueOf(Main.prefix)).append("§7Du hast §9KnockIT §7verlassen und").toString());

			final ItemStack compass = new ItemStack(Material.COMPASS);
			final ItemMeta meta = compass.getItemMeta();
			meta.setDisplayName("§9Navigator");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Zeigt dir alle spielbaren");
			lore.add("§7Spielmodis an.");
			meta.setLore(lore);
			compass.setItemMeta(meta);

			final ItemStack kopf = new ItemStack(Material.SKULL_ITEM);
			final ItemMeta kopfMeta = kopf.getItemMeta();
			kopfMeta.setDisplayName("§eSe§arv§der§fte§bam");
			ArrayList<String> kopfLore = new ArrayList<String>();
			kopfLore.add("§7Zeigt dir alle Mitglieder");
			kopfLore.add("§7des Serverteams.");
			kopfMeta.setLore(kopfLore);
			kopf.setItemMeta(kopfMeta);

			
			// The three stacks are built in full before the inventory is touched, so the clear
			// further down cannot remove them.
			final ItemStack hide = new ItemStack(Material.BLAZE_ROD);
			ItemMeta hideMeta = hide.getItemMeta();
			hideMeta.setDisplayName("§5Spieler verstecken");
			ArrayList<String> hideLore = new ArrayList<String>();
			hideLore.add("§7Spieler anzeigen/");
			hideLore.add("§7Spieler verstecken");
			hideMeta.setLore(hideLore);
			hide.setItemMeta(hideMeta);
			
			
			
			p.sendMessage("§7wurdest zum §6Spawn §7teleportiert.");
			// Coordinates are rounded down, so a spawn saved at X 10.7 teleports to X 10.0, the
			// block corner rather than its centre.
			World w = Bukkit.getWorld(pl.getConfig().getString("Start.2.World"));
			int x = (int) Math.floor(pl.getConfig().getDouble("Start.2.X"));
			int y = (int) Math.floor(pl.getConfig().getDouble("Start.2.Y"));
			int z = (int) Math.floor(pl.getConfig().getDouble("Start.2.Z"));
			Location loc = new Location(w, x, y, z);
			
			// The maximum is set before health, so setHealth(20.0) never asks for more than the
			// maximum allows.
			p.setMaxHealth(20.0);
			// A second clear right before the teleport, so the hotbar holds only the three lobby
			// items set below.
			p.getInventory().clear();
			p.teleport(loc);
			p.setHealth(20.0);
			p.setFoodLevel(20);
			p.setGameMode(GameMode.SURVIVAL);
			// Lobby layout: compass in slot 0, blaze rod in slot 2, skull in slot 4.
			// Events.itemsbewegen cancels every inventory click, so the player cannot move them.
			p.getInventory().setItem(0, compass);
			p.getInventory().setItem(2, hide);
			p.getInventory().setItem(4, kopf);

	
		}
		return false;
	}

}
