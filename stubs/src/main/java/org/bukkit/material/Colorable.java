// Stand-in for Bukkit.
package org.bukkit.material;

import org.bukkit.DyeColor;

public interface Colorable {
	DyeColor getColor();

	void setColor(DyeColor color);
}
