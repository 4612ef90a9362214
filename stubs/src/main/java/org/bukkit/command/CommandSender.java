// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

/**
 * Empty here; Bukkit's CommandSender declares sendMessage and hasPermission.
 */
public class CommandSender {
}
