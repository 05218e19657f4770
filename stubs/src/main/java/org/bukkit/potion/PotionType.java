// Stand-in for Bukkit's PotionType, by data value.
package org.bukkit.potion;

public enum PotionType {
	/**
	 * Only two types, unlike Bukkit's full list.
	 */
	WATER, REGEN
}
