/*
 * Turns signs into join signs for the arena. When a player with knockit.create writes [KnockIT] on
 * the first line, the four lines are replaced with a coloured header, an arena name, a status and
 * a join label. Right-clicking a sign whose first line matches that coloured header teleports the
 * clicker to Start.1, sets up the default stick and kit chest, and resets health, food and game
 * mode, as Events.onRespawn does.
 */
package de.tordetor.events;

import de.tordetor.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SignJoin implements Listener{

	Main pl;
	
	public SignJoin(Main pl){
		this.pl = pl;
		
	}
	
	@EventHandler
	public void onSign(SignChangeEvent e){
		Player p = e.getPlayer();
		// The text check ignores case, so [knockit] works too; without the permission the sign
		// keeps the text as typed.
		if(e.getLine(0).equalsIgnoreCase("[KnockIT]") && p.hasPermission("knockit.create")){
			e.setLine(0, "§7[§9Knock§fIT§7]");
			e.setLine(1, "§eArena1");
			e.setLine(2, "§7-==§4Online§7==-");
			e.setLine(3, "[Betreten]");
			try{
				pl.saveConfig();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
	
	@EventHandler
	public void onJoin(PlayerInteractEvent e){
		Player p = e.getPlayer();
		
		// RIGHT_CLICK_BLOCK always comes with a clicked block, so getClickedBlock does not return
		// null here.
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
			if((e.getClickedBlock().getState() instanceof Sign)){
				Sign s = (Sign) e.getClickedBlock().getState();
				
				// The match is against the coloured header that onSign writes, so a sign with
				// plain [KnockIT] typed by someone without the permission does not act as a join
				// sign.
				if(s.getLine(0).equalsIgnoreCase("§7[§9Knock§fIT§7]")){
					World w = Bukkit.getWorld(pl.getConfig().getString("Start.1.World"));
					// Flooring snaps the saved spawn to the block corner, e.g. Z 5.9 becomes 5.
					int x = (int) Math.floor(pl.getConfig().getDouble("Start.1.X"));
					int y = (int) Math.floor(pl.getConfig().getDouble("Start.1.Y"));
					int z = (int) Math.floor(pl.getConfig().getDouble("Start.1.Z"));
					Location loc = new Location(w, x, y, z);
					ItemStack stick = new ItemStack(Material.STICK);
					ItemMeta meta = stick.getItemMeta();
					meta.setDisplayName("§bRückstoßstab");
					stick.setItemMeta(meta);
					ArrayList<String> lore = new ArrayList<String>();
					lore.add("§9Rückstoß 1");
					meta.setLore(lore);
					meta.addEnchant(Enchantment.KNOCKBACK, 1, true);
					meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					// The second setItemMeta stores the lore, enchantment and flag added after the
					// name was first applied.
					stick.setItemMeta(meta);
					
					ItemStack kits = new ItemStack(Material.CHEST);
					final ItemMeta kitsMeta = kits.getItemMeta();
					kitsMeta.setDisplayName("§aKit wählen");
					kits.setItemMeta(kitsMeta);
					ArrayList<String> kitsLore = new ArrayList<String>();
					kitsLore.add("§7Wähle einder der freigeschaltenen");
					kitsLore.add("§7Kits zum Kämpfen.");
					kitsMeta.setLore(kitsLore);
					kits.setItemMeta(kitsMeta);
					
					
					p.sendMessage(new StringBuilder(String.valueOf(Main.prefix)).append("§7Du hast das Spiel §9KnockIT §7betreten.").toString());
					// Only slots 0 and 8 are overwritten and nothing is cleared, so items already
					// in other slots stay; the Kits handlers, by contrast, clear first.
					p.getInventory().setItem(0, stick);
					p.getInventory().setItem(8, kits);
					// Max health is set before health, so setHealth(20.0) never asks for more than
					// the maximum allows.
					p.setMaxHealth(20.0);
					p.teleport(loc);
					p.setHealth(20.0);
					p.setFoodLevel(20);
					p.setGameMode(GameMode.SURVIVAL);
				}
				
			}
		}
		
	}

}
