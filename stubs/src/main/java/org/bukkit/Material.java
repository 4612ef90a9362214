// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	/**
	 * Only these eight here; Bukkit has many more.
	 */
	AIR, STICK, CHEST, BOW, ARROW, COMPASS, SKULL_ITEM, BLAZE_ROD
}
