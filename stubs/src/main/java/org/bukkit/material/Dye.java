// Stand-in for Bukkit's Dye: its data is 15 less its colour's wool data.
package org.bukkit.material;

import org.bukkit.DyeColor;

public class Dye extends MaterialData {
	public Dye(byte data) {
		super(data);
	}

	public DyeColor getColor() {
		return DyeColor.values()[15 - data];
	}
}
