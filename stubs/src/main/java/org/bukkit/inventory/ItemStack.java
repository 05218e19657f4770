// Stand-in for Bukkit.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.Dye;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private final Material type;
	private int amount;
	private final byte damage;

	public ItemStack(Material type) {
		this(type, 1, 0);
	}

	public ItemStack(Material type, int amount, int damage) {
		this.type = type;
		this.amount = amount;
		this.damage = (byte) damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * Only INK_SACK gets a typed Dye; Bukkit types other materials' data too.
	 */
	public MaterialData getData() {
		return type == Material.INK_SACK ? new Dye(damage) : new MaterialData(damage);
	}

	public String toString() {
		return amount + " " + type + ":" + damage;
	}
}
