// Stand-in for LogBlock's Consumer: keeps changes in memory, not in a database.
package de.diddiz.LogBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.block.BlockState;

public class Consumer {
	public final List<String> changes = new ArrayList<>();

	public void queueBlockReplace(String playerName, BlockState before, BlockState after) {
		String change = playerName + " replaced " + before + " with " + after;
		changes.add(change);
		Logger.getLogger("LogBlock").info(change);
	}
}
