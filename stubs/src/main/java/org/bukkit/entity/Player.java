// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.inventory.PlayerInventory;

public class Player {
	private final String name;
	private final GameMode gameMode;
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, GameMode gameMode, String... permissions) {
		this.name = name;
		this.gameMode = gameMode;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	/**
	 * Only the listed names count; Bukkit also grants ops and permission defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
