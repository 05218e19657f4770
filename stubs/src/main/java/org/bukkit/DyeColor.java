// Stand-in for Bukkit's DyeColor, in wool-data order.
package org.bukkit;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN,
	GREEN, RED, BLACK
}
