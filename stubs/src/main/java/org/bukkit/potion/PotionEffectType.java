// Stand-in for the Bukkit API: the potion effects the plugins give.
package org.bukkit.potion;

public enum PotionEffectType {
	REGENERATION, FIRE_RESISTANCE;

	public PotionEffect createEffect(int duration, int amplifier) {
		return new PotionEffect(this, duration, amplifier);
	}
}
