// Stand-in for Bukkit.
package org.bukkit.event;

public class Event {
	/**
	 * Only DENY; Bukkit's Result also has DEFAULT and ALLOW.
	 */
	public enum Result {
		DENY
	}

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
