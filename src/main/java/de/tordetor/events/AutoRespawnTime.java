package de.tordetor.events;

import de.tordetor.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class AutoRespawnTime implements Listener{
	
	Main pl;
	
	public AutoRespawnTime(Main pl){
		this.pl = pl;
	}
	
	/**
	 * Seconds from death to the respawn, times 20 ticks per second for the scheduler.
	 */
	public static final int RESPAWN_TIME = 1;
	
	@EventHandler
	public void onRespawn(PlayerDeathEvent e){
		final Player p = e.getEntity();
		Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
			
			@Override
			public void run() {
				// Skipped when the player has already respawned by hand within the delay.
				if(p.isDead()){
					// Emptied before the respawn, so the kit that Events.onRespawn hands out stays.
					p.getInventory().clear();
					p.spigot().respawn();
					double x = pl.getConfig().getDouble("Start.1.X");
					double y = pl.getConfig().getDouble("Start.1.Y");
					double z = pl.getConfig().getDouble("Start.1.Z");
					float yaw = (float) pl.getConfig().getDouble("Start.1.Yaw");
					float pitch = (float) pl.getConfig().getDouble("Start.1.Pitch");
					// Yaw and pitch are set after the teleport, so they do not affect it.
					Location loc = new Location(Bukkit.getWorld(pl.getConfig().getString("Start.1.World")), x, y, z);
					
					p.teleport(loc);
					loc.setPitch(pitch);
					loc.setYaw(yaw);
					p.setMaxHealth(20.0);
					p.setMaxHealth(20.0);
					p.setFoodLevel(20);
				}
			}
		}, RESPAWN_TIME * 20);
	}

}
