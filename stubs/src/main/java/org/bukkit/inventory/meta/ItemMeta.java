// Stand-in for the Bukkit API: an item's display name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public ItemMeta() {
	}

	public ItemMeta(ItemMeta other) {
		displayName = other.displayName;
		setLore(other.lore);
		enchants.putAll(other.enchants);
	}

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// Any level is stored and nothing is returned, where Bukkit refuses a level above the
		// maximum unless ignoreLevelRestriction is true, and returns whether the meta changed.
		enchants.put(enchantment, level);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemMeta))
			return false;
		ItemMeta meta = (ItemMeta) other;
		return Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore) && enchants.equals(meta.enchants);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, enchants);
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : " named " + displayName) + (lore == null ? "" : " lore " + lore)
				+ (enchants.isEmpty() ? "" : " enchanted " + enchants);
	}
}
