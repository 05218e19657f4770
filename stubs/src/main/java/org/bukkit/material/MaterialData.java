// Stand-in for Bukkit.
package org.bukkit.material;

/**
 * Keeps no material, unlike Bukkit's, which has getItemType.
 */
public class MaterialData {
	protected byte data;

	public MaterialData(byte data) {
		this.data = data;
	}

	public byte getData() {
		return data;
	}
}
