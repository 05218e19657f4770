// Stand-in for Bukkit.
package org.bukkit.material;

import org.bukkit.DyeColor;

public class Wool extends MaterialData implements Colorable {
	public Wool(byte data) {
		super(data);
	}

	public DyeColor getColor() {
		// Data outside 0 to 15 throws; Bukkit's gives null.
		return DyeColor.values()[data];
	}

	public void setColor(DyeColor color) {
		data = (byte) color.ordinal();
	}
}
