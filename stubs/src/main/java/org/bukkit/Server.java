// Stand-in for the Bukkit server; its main is the start.
package org.bukkit;

import de.diddiz.LogBlock.LogBlock;

import java.util.Arrays;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager(this);

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's Server is an interface with no main; here each input line is one right-click, and
	 * appending :0 makes data optional: WOOL gives 0, WOOL:14 gives 14.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.getPluginManager().enable(new LogBlock(), "LogBlock");
		server.getPluginManager().loadPlugins();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split("\\s+");
			try {
				String[] block = (words[0] + ":0").split(":");
				String[] item = (words[1] + ":0").split(":");
				Block clicked = new Block(Material.valueOf(block[0]), Integer.parseInt(block[1]));
				ItemStack stack = new ItemStack(Material.valueOf(item[0]), Integer.parseInt(words[2]),
						Integer.parseInt(item[1]));
				Player steve = new Player("Steve", GameMode.valueOf(words[3]),
						Arrays.copyOfRange(words, 4, words.length));
				steve.getInventory().setItemInHand(stack);
				server.getPluginManager().callEvent(
						new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, stack, clicked));
				System.out.println(clicked + ", in hand " + steve.getInventory().getItemInHand() + ", added "
						+ steve.getInventory().getContents());
			} catch (RuntimeException e) {
				System.out.println("expected: BLOCK[:data] ITEM[:data] AMOUNT GAMEMODE [permission ...]");
			}
		}
	}
}
