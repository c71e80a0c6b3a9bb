// Stand-in for the Bukkit API: the item materials the plugins use, and AIR for an empty hand.
package org.bukkit;

public enum Material {
	AIR, STICK, TNT, DIAMOND, DIAMOND_BLOCK, EMERALD, EMERALD_BLOCK, GHAST_TEAR, BLAZE_ROD, BLAZE_POWDER, REDSTONE, CLAY_BRICK,
	NETHER_STAR, RECORD_4, GREEN_RECORD
}
