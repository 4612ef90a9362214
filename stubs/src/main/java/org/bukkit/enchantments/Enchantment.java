// Stand-in for Bukkit's Enchantment.
package org.bukkit.enchantments;

public enum Enchantment {
	KNOCKBACK, DURABILITY, ARROW_KNOCKBACK, ARROW_DAMAGE
}
