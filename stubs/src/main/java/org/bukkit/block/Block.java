// Stand-in for Bukkit.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type;
	private byte data;

	/**
	 * Holds no world or location, unlike a Bukkit block.
	 */
	public Block(Material type, int data) {
		this.type = type;
		this.data = (byte) data;
	}

	public Material getType() {
		return type;
	}

	// Keeps the data, as in Minecraft 1.8.
	public void setType(Material type) {
		this.type = type;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public BlockState getState() {
		return new BlockState(this);
	}

	public String toString() {
		return type + ":" + data;
	}
}
