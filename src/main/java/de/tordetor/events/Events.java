/*
 * Sets the arena rules through event handlers. Block breaking, inventory clicks, item drops,
 * pickups, weather changes, damage from blocks and player fall damage are all cancelled, while
 * block placing is marked not cancelled. On death it empties the drop list and replaces the death
 * message. On respawn it builds the default stick and kit chest, teleports the player to the
 * Start.1 position and resets health, food and game mode.
 */
package de.tordetor.events;

import de.tordetor.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Events implements Listener{

	Main pl;
	
	public Events(Main pl){
		this.pl = pl;
	}
	
	
	@EventHandler
	public void abbauen(BlockBreakEvent e){
		e.setCancelled(true);
	}
	
	@EventHandler
	public void bauen(BlockPlaceEvent e){
		// Setting false, rather than leaving the event alone, undoes a cancel made by any listener
		// that ran before this one.
		e.setCancelled(false);
	}
	
	@EventHandler
	public void itemsbewegen(InventoryClickEvent e){
		// Every click in every inventory is cancelled, the Kits menu included; the Kits click
		// handlers still run because a cancelled event is still delivered to them.
		e.setCancelled(true);
	}
	
	@EventHandler
	public void itemstroppen(PlayerDropItemEvent e){
		e.setCancelled(true);
	}
	
	@EventHandler
	public void wetter(WeatherChangeEvent e){
		e.setCancelled(true);
	}
	
	@EventHandler
	public void blockschaden(EntityDamageByBlockEvent e){
		e.setCancelled(true);
	}
	
	@EventHandler
	public void kill(PlayerDeathEvent e){
		Player p = e.getEntity().getPlayer();
		Player k = e.getEntity().getKiller();
		
		if(p.isDead()){
			// Emptying the drop list keeps kit items off the ground; the player's own inventory is
			// emptied later by AutoRespawnTime.
			e.getDrops().clear();
			e.setDeathMessage(new StringBuilder(String.valueOf(Main.prefix)).append("§9").append(p.getName()).append("§7 wurde getötet.").toString());
			p.sendMessage(new StringBuilder(String.valueOf(Main.prefix)).append("§7Du wurdest getötet.").toString());
			// getKiller is null when no player caused the death, for example a fall out of the
			// world, so then only the victim's message and the broadcast go out.
			if(k != null){
				k.sendMessage(new StringBuilder(String.valueOf(Main.prefix)).append("§7Du hast §9").append(p.getName()).append("§7 erfolgreich getötet.").toString());
			}
		
		}
	}
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e){
		Player p = e.getPlayer();
		World w = Bukkit.getWorld(pl.getConfig().getString("Start.1.World"));
		// floor followed by the int cast snaps to the block corner: X 10.7 becomes 10, and X -0.3
		// becomes -1 rather than 0.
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
		// As in Kits, this second setItemMeta is what stores the lore, enchantment and flag added
		// after the first one.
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
		// Only slots 0 and 8 are set and nothing is cleared here; AutoRespawnTime clears the
		// inventory a second after death, just before the respawn.
		p.getInventory().setItem(0, stick);
		p.getInventory().setItem(8, kits);
		// The maximum is raised before health is set, so setHealth(20.0) stays within it.
		p.setMaxHealth(20.0);
		p.teleport(loc);
		p.setHealth(20.0);
		p.setFoodLevel(20);
		p.setGameMode(GameMode.SURVIVAL);
	}
	
	@EventHandler
	public void onPickup(PlayerPickupItemEvent e){
		e.setCancelled(true);
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onFallDamage(EntityDamageEvent e){
		if(e.getEntity() instanceof Player && e.getCause() == EntityDamageEvent.DamageCause.FALL){
			e.setCancelled(true);
		}
	}
	
}
