// Stand-in for the Bukkit API: a player's 36 slots and the held one. Stacks hold up to 64 and match
// by material and meta.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	private int held;

	public ItemStack[] getContents() {
		return slots;
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot >= slots.length)
			throw new IllegalArgumentException("no slot " + slot);
		held = slot;
	}

	public ItemStack getItemInHand() {
		return slots[held] != null ? slots[held] : new ItemStack(Material.AIR, 0);
	}

	public boolean contains(Material material) {
		return contains(material, 1);
	}

	public boolean contains(Material material, int amount) {
		for (ItemStack stack : slots)
			if (stack != null && stack.getType() == material)
				amount -= stack.getAmount();
		return amount <= 0;
	}

	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++)
				if (item.isSimilar(slots[i])) {
					int taken = Math.min(left, slots[i].getAmount());
					left -= taken;
					slots[i].setAmount(slots[i].getAmount() - taken);
					if (slots[i].getAmount() == 0)
						slots[i] = null;
				}
		}
	}

	/** Fills the matching stacks first, then the empty slots; what does not fit is lost. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int pass = 0; pass < 2; pass++)
				for (int i = 0; i < slots.length && left > 0; i++) {
					if (pass == 1 && slots[i] == null) {
						slots[i] = item.clone();
						slots[i].setAmount(0);
					}
					if (item.isSimilar(slots[i])) {
						int added = Math.min(left, 64 - slots[i].getAmount());
						left -= added;
						slots[i].setAmount(slots[i].getAmount() + added);
					}
				}
		}
	}
}
