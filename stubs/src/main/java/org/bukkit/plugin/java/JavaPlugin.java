// Stand-in for the Bukkit API: the base of a plugin, loaded from its jar (or classes folder) with its
// plugin.yml. Its data folder is plugins/<name> under the working folder, and its config.yml there
// has the jar's config.yml as its defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private PluginDescriptionFile description;
	private URLClassLoader loader;
	private FileConfiguration config;

	/** Reads the plugin.yml of the jar or folder, in a class loader of its own, and creates its main class. */
	public static JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		URL pluginYml = loader.findResource("plugin.yml");
		if (pluginYml == null)
			throw new InvalidConfigurationException(file + " holds no plugin.yml");
		PluginDescriptionFile description = new PluginDescriptionFile(read(pluginYml));
		JavaPlugin plugin = loader.loadClass(description.getMain()).asSubclass(JavaPlugin.class).newInstance();
		plugin.description = description;
		plugin.loader = loader;
		return plugin;
	}

	private static String read(URL url) throws IOException {
		try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
			scanner.useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		URL bundled = loader.findResource("config.yml");
		if (bundled != null)
			try {
				YamlConfiguration defaults = new YamlConfiguration();
				defaults.loadFromString(read(bundled));
				for (String key : defaults.getKeys(false))
					config.addDefault(key, defaults.get(key));
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Copies the jar's config.yml into the data folder where none is there yet. */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists())
			try (InputStream in = loader.findResource("config.yml").openStream()) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
}
