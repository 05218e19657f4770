// Stand-in for Bukkit.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Wool;

public class BlockState {
	private final Block block;
	private final Material type;
	private byte data;

	BlockState(Block block) {
		this.block = block;
		type = block.getType();
		data = block.getData();
	}

	public MaterialData getData() {
		return type == Material.WOOL || type == Material.CARPET ? new Wool(data) : new MaterialData(data);
	}

	public void setData(MaterialData data) {
		this.data = data.getData();
	}

	/**
	 * Always writes; Bukkit's update() returns false instead if the block's type changed.
	 */
	public void update() {
		block.setType(type);
		block.setData(data);
	}

	public String toString() {
		return type + ":" + data;
	}
}
