// Stand-in for the Bukkit API: the enchantments the plugins put on items.
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY
}
