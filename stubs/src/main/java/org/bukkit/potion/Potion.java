// Stand-in for Bukkit.
package org.bukkit.potion;

import java.util.Collections;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class Potion {
	private final PotionType type;

	public Potion(PotionType type) {
		this.type = type;
	}

	public static Potion fromItemStack(ItemStack item) {
		// Uses the data as the type's index; Bukkit masks type bits out of it.
		return new Potion(PotionType.values()[item.getData().getData()]);
	}

	public List<PotionType> getEffects() {
		return type == PotionType.WATER ? Collections.emptyList() : Collections.singletonList(type);
	}
}
