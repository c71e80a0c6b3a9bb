// Stand-in for the Bukkit API: what a plugin's plugin.yml says: name, version, main class and commands.
package org.bukkit.plugin;

import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {
	private final YamlConfiguration yaml = new YamlConfiguration();

	public PluginDescriptionFile(String pluginYml) throws InvalidConfigurationException {
		yaml.loadFromString(pluginYml);
	}

	public String getName() {
		return yaml.getString("name");
	}

	public String getVersion() {
		return yaml.getString("version");
	}

	public String getMain() {
		return yaml.getString("main");
	}

	/** The declared command of that name, whatever its case, or null. */
	public Command getCommand(String label) {
		ConfigurationSection commands = yaml.getConfigurationSection("commands");
		if (commands != null)
			for (String name : commands.getKeys(false))
				if (name.equalsIgnoreCase(label)) {
					String usage = yaml.getString("commands." + name + ".usage");
					return new Command(name, usage != null ? usage : "/" + name);
				}
		return null;
	}
}
