// Stand-in for the Bukkit API: a potion effect with its duration in ticks and its amplifier (level less one).
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	@Override
	public String toString() {
		return type + " for " + duration + " ticks at level " + (amplifier + 1);
	}
}
