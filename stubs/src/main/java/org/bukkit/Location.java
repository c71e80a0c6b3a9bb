// Stand-in for the Bukkit API: a place in a world and the direction faced there.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private final Vector direction;

	public Location(World world, Vector direction) {
		this.world = world;
		this.direction = direction;
	}

	public World getWorld() {
		return world;
	}

	public Vector getDirection() {
		return direction;
	}
}
