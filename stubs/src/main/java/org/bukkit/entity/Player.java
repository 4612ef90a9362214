// Stand-in for Bukkit's Player: what the game keeps of one player, and its death and respawn.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity {

	public final Set<String> permissions = new HashSet<String>();
	public final List<String> messages = new ArrayList<String>();
	public int heldSlot;

	private final String name;
	private final Inventory inventory = new Inventory(36, "container.inventory");
	private Inventory openInventory;
	private Location location;
	private double health = 20, maxHealth = 20;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean dead;
	private Player killer;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() { return name; }
	public Player getPlayer() { return this; }

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Only names added to permissions count here; Bukkit also weighs permission defaults and op
	 * status.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public World getWorld() { return location.getWorld(); }
	public Location getLocation() { return location; }

	/**
	 * This always moves and returns true; Bukkit's teleport fires PlayerTeleportEvent and can be
	 * cancelled.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public Inventory getInventory() { return inventory; }

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public Inventory getOpenInventory() { return openInventory; }
	public void openInventory(Inventory inventory) { openInventory = inventory; }
	public double getHealth() { return health; }
	public void setHealth(double health) { this.health = health; }
	public double getMaxHealth() { return maxHealth; }
	public void setMaxHealth(double maxHealth) { this.maxHealth = maxHealth; }
	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public boolean isDead() { return dead; }
	public Player getKiller() { return killer; }

	/** Dies as in the game: the inventory becomes the drops, PlayerDeathEvent fires, then its message goes to everyone. */
	public PlayerDeathEvent die(Player killer) {
		dead = true;
		health = 0;
		this.killer = killer;
		openInventory = null;
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack item : inventory.getContents()) {
			if (item != null) {
				drops.add(item);
			}
		}
		inventory.clear();
		PlayerDeathEvent event = new PlayerDeathEvent(this, drops, name + " died");
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.getDeathMessage() != null) {
			Bukkit.getServer().broadcastMessage(event.getDeathMessage());
		}
		return event;
	}

	public Spigot spigot() { return new Spigot(); }

	public class Spigot {

		/** Brings a dead player back with full health and fires PlayerRespawnEvent, then, as in the game, puts the player at the spawn of "world". */
		public void respawn() {
			if (dead) {
				dead = false;
				health = maxHealth;
				killer = null;
				Bukkit.getServer().getPluginManager().callEvent(new PlayerRespawnEvent(Player.this));
				// The location is set after the event, with no way for listeners to change it;
				// Bukkit's PlayerRespawnEvent carries a respawn location they can set.
				location = new Location(Bukkit.getWorld("world"), 0, 0, 0);
			}
		}
	}
}
