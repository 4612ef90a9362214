/*
 * Lets a player with the knockit.create permission record two arena positions in the plugin
 * config. The setstart subcommand writes the current world name and X/Y/Z under Start.1, which
 * SignJoin, Events and AutoRespawnTime read. The setleave subcommand writes them under Start.2,
 * which ArenaLeave reads. Only world and coordinates are stored, not yaw or pitch, and each write
 * is saved to disk straight away.
 */
package de.tordetor.commands;

import de.tordetor.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Arena implements CommandExecutor{

	Main pl;

	public Arena(Main pl){
		this.pl = pl;
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Console senders get false at once, because the stored position is taken from the
		// sender's own location.
		if(!(sender instanceof Player)){
			return false;
		}
		Player p = (Player) sender;
		if(p.hasPermission("knockit.create")){
		
		
		// Subcommands match case-insensitively; an unknown word, or a player without the
		// permission, gets no reply.
		if(args.length == 0){
			p.sendMessage(new StringBuilder(String.valueOf(Main.prefix)).append("§7/knockit setstart|setleave|l").toString());
		}else if(args[0].equalsIgnoreCase("setstart")){
			pl.getConfig().set("Start.1.World", p.getWorld().getName());
			pl.getConfig().set("Start.1.X", p.getLocation().getX());
			pl.getConfig().set("Start.1.Y", p.getLocation().getY());
			pl.getConfig().set("Start.1.Z", p.getLocation().getZ());
			
			p.sendMessage(new StringBuilder(String.valueOf(Main.prefix)).append("§7Der Spawnpunkt der Arena wurde gesetzt.").toString());
			try{
				pl.saveConfig();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}else if(args[0].equalsIgnoreCase("setleave")){
			pl.getConfig().set("Start.2.World", p.getWorld().getName());
			pl.getConfig().set("Start.2.X", p.getLocation().getX());
			pl.getConfig().set("Start.2.Y", p.getLocation().getY());
			pl.getConfig().set("Start.2.Z", p.getLocation().getZ());
			
			p.sendMessage(new StringBuilder(String.valueOf(Main.prefix)).append("§7Der Spawn zum Verlassen der Runde wurde gesetzt.").toString());
			try{
				pl.saveConfig();
			}catch(Exception ex){
				ex.printStackTrace();
			}
	}
	}
		return false;
	}

}
