// Stand-in for the Bukkit API: the effects the plugins play.
package org.bukkit;

public enum Effect {
	GHAST_SHRIEK, BOW_FIRE, RECORD_PLAY, POTION_BREAK
}
