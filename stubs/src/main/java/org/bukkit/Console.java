// Stand-in console: plays the Minecraft server's part for KnockIT, reading one player action a line from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Objects;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.*;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;

public class Console {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		Sign sign = null;
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			String[] w = line.split(" +");
			try {
				if (line.isEmpty()) {
					continue;
				} else if (w[0].equals("wait")) {
					server.getScheduler().runTicks(Integer.parseInt(w[1]));
					continue;
				}
				Player p = server.player(w[0]);
				String rest = line.substring(w[0].length()).trim();
				switch (w[1].startsWith("/") ? "/" : w[1]) {
				case "/": server.command(p, rest); break;
				case "tp": p.teleport(new Location(server.world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]))); break;
				case "perm": p.permissions.add(w[2]); break;
				case "sign": sign = server.writeSign(p, rest.substring(4).trim()); break;
				case "rightclick": server.rightClick(p, w[2].equals("air") ? null : Objects.requireNonNull(w[2].equals("sign") ? sign : null)); break;
				case "hold": p.heldSlot = Integer.parseInt(w[2]); break;
				case "click": server.click(p, Integer.parseInt(w[2])); break;
				case "die": p.die(w.length > 2 ? server.player(w[2]) : null); break;
				case "show":
					Location at = p.getLocation();
					System.out.println(p.getName() + ": " + (at.getWorld() == null ? null : at.getWorld().getName()) + " " + at.getX() + " " + at.getY() + " " + at.getZ() + ", health "
							+ p.getHealth() + "/" + p.getMaxHealth() + ", food " + p.getFoodLevel() + ", " + p.getGameMode() + (p.isDead() ? ", dead" : ""));
					for (int slot = 0; slot < 36; slot++) {
						ItemStack item = p.getInventory().getItem(slot);
						if (item != null) {
							System.out.println("  " + slot + ": " + item.getType() + " x" + item.getAmount() + " " + item.getItemMeta().getDisplayName() + " "
									+ item.getItemMeta().getLore() + " " + item.getItemMeta().getEnchants());
						}
					}
					break;
				default: System.out.println(w[1] + (server.call(event(w[1], p)).isCancelled() ? ": cancelled" : ": allowed"));
				}
			} catch (RuntimeException e) {
				System.out.println("? " + e);
			}
		}
	}

	private static Event event(String name, Player p) {
		switch (name) {
		case "break": return new BlockBreakEvent();
		case "place": return new BlockPlaceEvent();
		case "drop": return new PlayerDropItemEvent();
		case "pickup": return new PlayerPickupItemEvent();
		case "weather": return new WeatherChangeEvent();
		case "blockdamage": return new EntityDamageByBlockEvent(p, DamageCause.CONTACT);
		case "fall": return new EntityDamageEvent(p, DamageCause.FALL);
		default: throw new IllegalArgumentException(name);
		}
	}
}
