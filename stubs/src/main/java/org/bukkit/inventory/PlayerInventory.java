// Stand-in for Bukkit.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private ItemStack itemInHand;
	private final List<ItemStack> contents = new ArrayList<>();

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	/**
	 * Appends unstacked with no limit, unlike Bukkit.
	 */
	public void addItem(ItemStack item) {
		contents.add(item);
	}

	public List<ItemStack> getContents() {
		return contents;
	}
}
