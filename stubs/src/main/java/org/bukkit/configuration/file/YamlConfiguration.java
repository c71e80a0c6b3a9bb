// Stand-in for the Bukkit API: a FileConfiguration read and written as YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
	/** An empty configuration where the file is missing or can't be read. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists())
				config.load(file);
		} catch (IOException | InvalidConfigurationException e) {
			// Bukkit logs the failure through the server logger instead.
			e.printStackTrace();
		}
		return config;
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object data;
		try {
			data = new Yaml().load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
		if (data != null && !(data instanceof Map))
			throw new InvalidConfigurationException("the top level is not a map of keys");
		values.clear();
		if (data != null)
			values.putAll(section((Map<?, ?>) data));
	}

	/**
	 * Nested maps stay plain maps; Bukkit makes them sections and rebuilds serialized objects
	 * marked by a "==" key.
	 */
	private static Map<String, Object> section(Map<?, ?> data) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : data.entrySet())
			map.put(String.valueOf(entry.getKey()), entry.getValue() instanceof Map ? section((Map<?, ?>) entry.getValue()) : entry.getValue());
		return map;
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Map<String, Object> data = toSave();
		return data.isEmpty() ? "" : new Yaml(options).dump(data);
	}
}
