// Stand-in for the Bukkit API: a configuration kept in a file. With options().copyDefaults(true), a
// save also writes the defaults that the values lack.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration extends ConfigurationSection {
	private final Options options = new Options();
	private final Map<String, Object> defaultValues;

	protected FileConfiguration() {
		this(new LinkedHashMap<>());
	}

	private FileConfiguration(Map<String, Object> defaultValues) {
		super(new LinkedHashMap<>(), new ConfigurationSection(defaultValues, null));
		this.defaultValues = defaultValues;
	}

	/**
	 * Only the copyDefaults setter is here; Bukkit's options also read the setting back and set a
	 * header.
	 */
	public class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.set(path, value);
	}

	/** Replaces what was loaded before. */
	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	public abstract String saveToString();

	public void load(File file) throws IOException, InvalidConfigurationException {
		loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	/** What a save writes. */
	protected Map<String, Object> toSave() {
		return options.copyDefaults ? merged(values, defaultValues) : values;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merged(Map<String, Object> values, Map<String, Object> defaults) {
		Map<String, Object> result = new LinkedHashMap<>(values);
		for (Map.Entry<String, Object> entry : defaults.entrySet()) {
			Object value = result.get(entry.getKey());
			if (value == null)
				result.put(entry.getKey(), entry.getValue());
			else if (value instanceof Map && entry.getValue() instanceof Map)
				result.put(entry.getKey(), merged((Map<String, Object>) value, (Map<String, Object>) entry.getValue()));
		}
		return result;
	}
}
