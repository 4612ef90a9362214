// Stand-in for Bukkit's JavaPlugin, and for its loader: builds the plug-in that plugin.yml names.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in named by the classpath plugin.yml, then enables it.
 */
public class JavaPlugin extends Plugin {

	private Server server;
	private File configFile;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	/** Reads plugin.yml from the classpath, creates its main class with its data folder and commands, and enables it. */
	public static JavaPlugin load(Server server, File pluginsFolder) throws Exception {
		Map<?, ?> description;
		try (InputStream in = JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.server = server;
		plugin.configFile = new File(new File(pluginsFolder, (String) description.get("name")), "config.yml");
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put((String) name, new PluginCommand((String) name));
		}
		plugin.onEnable();
		return plugin;
	}

	public void onEnable() {}
	public Server getServer() { return server; }
	public PluginCommand getCommand(String name) { return commands.get(name); }

	/**
	 * Unlike Bukkit, this stub sets no defaults from the jar's config.yml; only the data-folder
	 * file is read.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try {
				if (configFile.exists()) {
					config.load(configFile);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
