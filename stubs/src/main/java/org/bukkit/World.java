// Stand-in for the Bukkit API: a world by name; what happens in it is printed by the stand-in server.
package org.bukkit;

import org.bukkit.entity.EntityType;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void spawnEntity(Location location, EntityType type) {
		Bukkit.getServer().print("spawned " + type + " in " + name);
	}

	public void playEffect(Location location, Effect effect, int data) {
		Bukkit.getServer().print("effect " + effect + " in " + name);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("sound " + sound + " in " + name);
	}
}
