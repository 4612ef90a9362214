/*
 * Handles kit selection. Right-clicking with a chest in hand opens a 27-slot menu titled Kits,
 * with a bow in slot 1 and a stick in slot 3. A click on an item then replaces the clicker's whole
 * inventory with that kit. Both click handlers test only the material of the clicked stack, not
 * which inventory or slot it sits in, so the kit is chosen by whether a stick or a bow was
 * clicked.
 */
package de.tordetor.commands;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Kits implements Listener{

	/**
	 * One static menu shared by every player; each chest right-click builds a new inventory and
	 * overwrites it, so the field only ever holds the most recently opened menu.
	 */
	private static Inventory inv;
	
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		
		if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
			// Any chest qualifies, whatever its name, so the kit chest that other handlers put in
			// slot 8 opens this menu.
			if(p.getItemInHand().getType() == Material.CHEST){
				inv = Bukkit.getServer().createInventory(null, 27,"§eKits");
				
				ItemStack bow = new ItemStack(Material.BOW);
				ItemMeta meta = bow.getItemMeta();
				meta.setDisplayName("§aBogenschütze");
				bow.setItemMeta(meta);
				
				ItemStack knock = new ItemStack(Material.STICK);
				ItemMeta knockMeta = knock.getItemMeta();
				knockMeta.setDisplayName("§aXLKnockback");
				knock.setItemMeta(knockMeta);
				
				inv.setItem(1, bow);
				inv.setItem(3, knock);
				
				p.openInventory(inv);
			}
		}
	}
	
	@EventHandler
	public void onStickClick(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		if(e.getCurrentItem() != null && e.getCurrentItem().getType().equals(Material.STICK)){
			ItemStack stick = new ItemStack(Material.STICK);
			ItemMeta meta = stick.getItemMeta();
			meta.setDisplayName("§7XLRückstoßstab");
			stick.setItemMeta(meta);
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§9Rückstoß 2");
			meta.setLore(lore);
			// The third argument lifts the level limit check; level 2 knockback is what sets this
			// stick apart from the level 1 default stick.
			meta.addEnchant(Enchantment.KNOCKBACK, 2, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			// The first setItemMeta stored only the name; lore, enchantment and flag were added to
			// the meta afterwards, so without this second call the stick would carry only its
			// name.
			stick.setItemMeta(meta);
			
			ItemStack kits = new ItemStack(Material.CHEST);
			final ItemMeta kitsMeta = kits.getItemMeta();
			kitsMeta.setDisplayName("§eKits");
			ArrayList<String> kitsLore = new ArrayList<String>();
			kitsLore.add("§9Wähle hiermit eines der");
			kitsLore.add("§9freigeschaltenen Kits.");
			kitsMeta.addEnchant(Enchantment.DURABILITY, 1, true);
			kitsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			kitsMeta.setLore(kitsLore);
			kits.setItemMeta(kitsMeta);
			
			// Clearing removes the menu chest too, which is why it is put back in slot 8 so the
			// player can pick again.
			p.getInventory().clear();
			p.getInventory().setItem(0, stick);
			p.getInventory().setItem(8, kits);

		}
		
	}
	
	@EventHandler
	public void onBowClick(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		if(e.getCurrentItem() != null && e.getCurrentItem().getType().equals(Material.BOW)){
			ItemStack stick = new ItemStack(Material.STICK);
			ItemMeta meta = stick.getItemMeta();
			meta.setDisplayName("§7Rückstoßstab");
			stick.setItemMeta(meta);
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§9Rückstoß 1");
			meta.setLore(lore);
			meta.addEnchant(Enchantment.KNOCKBACK, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			stick.setItemMeta(meta);
			
			ItemStack bow = new ItemStack(Material.BOW);
			ItemMeta bowMeta = bow.getItemMeta();
			bowMeta.setDisplayName("§7Bogen");
			bow.setItemMeta(bowMeta);
			ArrayList<String> bowLore = new ArrayList<String>();
			bowLore.add("§9Rückstoß 3");
			bowMeta.setLore(bowLore);
			bowMeta.addEnchant(Enchantment.ARROW_KNOCKBACK, 3, true);
			// With the level check lifted, out-of-range levels such as -100 and 99999 are accepted
			// and stored as given.
			bowMeta.addEnchant(Enchantment.ARROW_DAMAGE, -100, true);
			bowMeta.addEnchant(Enchantment.DURABILITY, 99999, true);
			bowMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			bow.setItemMeta(bowMeta);
			
			// Five arrows are the whole supply; nothing in these handlers adds more later.
			ItemStack arrows = new ItemStack(Material.ARROW, 5);
			final ItemMeta arrowMeta = arrows.getItemMeta();
			arrowMeta.setDisplayName("§7Pfeil");
			arrows.setItemMeta(arrowMeta);
			
			ItemStack kits = new ItemStack(Material.CHEST);
			final ItemMeta kitsMeta = kits.getItemMeta();
			kitsMeta.setDisplayName("§eKits");
			ArrayList<String> kitsLore = new ArrayList<String>();
			kitsLore.add("§9Wähle hiermit eines der");
			kitsLore.add("§9freigeschaltenen Kits.");
			kitsMeta.addEnchant(Enchantment.DURABILITY, 1, true);
			kitsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			kitsMeta.setLore(kitsLore);
			kits.setItemMeta(kitsMeta);
			
			
			// Bow kit layout after the clear: stick in 0, bow in 1, arrows in 5, kit chest in 8,
			// every other slot empty.
			p.getInventory().clear();
			p.getInventory().setItem(0, stick);
			p.getInventory().setItem(1, bow);
			p.getInventory().setItem(5, arrows);
			p.getInventory().setItem(8, kits);
		}
	}
}
