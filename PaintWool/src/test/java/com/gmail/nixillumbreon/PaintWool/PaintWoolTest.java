/*
 * Drives PaintWool through the stub server: start resets plugins/PaintWool/config.yml and loads
 * the plug-ins, then each test fires click events and checks the block and the stacks. click makes
 * a fresh block per event and returns it as TYPE:data, so a block the plug-in leaves alone still
 * shows the data it was built with. Stacks and players are fields, so amounts carry over from
 * click to click within a test; JUnit builds a new instance per test, so each test starts with 3
 * red and 3 water.
 */
package com.gmail.nixillumbreon.PaintWool;

import static org.bukkit.GameMode.*;
import static org.bukkit.Material.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.diddiz.LogBlock.LogBlock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

// PaintWool, loaded and clicked through the stand-in server.
public class PaintWoolTest {
	/**
	 * Relative to the working directory; with no lines given, start leaves no file here, so the
	 * plug-in must write its own default.
	 */
	static final File CONFIG = new File("plugins/PaintWool/config.yml");
	/**
	 * Replaced before each restart, since a PluginManager keeps every listener it gets and the old
	 * PaintWool would also handle later clicks.
	 */
	Server server = new Server();
	LogBlock logBlock = new LogBlock();
	Player steve = new Player("Steve", SURVIVAL, "blockdyer.use", "blockdyer.redye");
	/**
	 * The stub Dye reads data 1 as colour 15 − 1 = 14, which is RED.
	 */
	ItemStack red = new ItemStack(INK_SACK, 3, 1); // red wool has data 14
	/**
	 * Data 0 is PotionType WATER, which has no effects; data 1 would be REGEN.
	 */
	ItemStack water = new ItemStack(POTION, 3, 0);

	// Writes the config given, if any, and loads the plug-ins.
	void start(String... config) {
		CONFIG.delete();
		try {
			if (config.length > 0) {
				CONFIG.getParentFile().mkdirs();
				// One argument per line, so start("paint:", "  consumeMode: NONE") writes a
				// two-line YAML map.
				Files.write(CONFIG.toPath(), Arrays.asList(config));
			}
			server.getPluginManager().loadPlugins();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	// Right-clicks a new block and tells what it became.
	String click(Player player, Material type, int data, ItemStack item) {
		Block block = new Block(type, data);
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, item, block));
		return block.toString();
	}

	@Test
	public void enableWritesConfigAndRegistersTheListener() {
		start();
		assertTrue(CONFIG.exists());
		assertEquals("WOOL:14", click(steve, WOOL, 0, red));
	}

	@Test
	public void dyeGivesEachBlockTheWoolDataOfItsColour() {
		start();
		assertEquals("CARPET:14", click(steve, CARPET, 0, red));
		assertEquals("STAINED_GLASS:14", click(steve, GLASS, 0, red));
		assertEquals("STAINED_GLASS_PANE:14", click(steve, THIN_GLASS, 0, red));
		assertEquals("STAINED_CLAY:14", click(steve, HARD_CLAY, 0, red));
	}

	@Test
	public void stainsAreReDyedOnlyWithRedyeAndOthersAreIgnored() {
		start();
		Player alex = new Player("Alex", SURVIVAL, "blockdyer.use");
		for (Material stained : new Material[] {STAINED_GLASS, STAINED_GLASS_PANE, STAINED_CLAY}) {
			// Alex lacks blockdyer.redye, so already stained blocks stay at 0.
			assertEquals(stained + ":0", click(alex, stained, 0, red));
			assertEquals(stained + ":14", click(steve, stained, 0, red));
		}
		// A player with no permissions, an undyeable block, and a glass bottle that is neither dye
		// nor water each leave the block as it was.
		assertEquals("WOOL:0", click(new Player("Sam", SURVIVAL), WOOL, 0, red));
		assertEquals("STONE:0", click(steve, STONE, 0, red));
		assertEquals("WOOL:0", click(steve, WOOL, 0, new ItemStack(GLASS_BOTTLE)));
		Block wool = new Block(WOOL, 0);
		server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.LEFT_CLICK_BLOCK, red, wool));
		assertEquals("WOOL:0", wool.toString());
	}

	@Test
	public void waterWashesStainsAndIsNotDrunk() {
		start();
		Block clay = new Block(STAINED_CLAY, 14);
		PlayerInteractEvent event = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, water, clay);
		server.getPluginManager().callEvent(event);
		// The handler sets DENY on the item in hand while it washes the clay.
		assertEquals(Event.Result.DENY, event.useItemInHand());
		assertEquals("HARD_CLAY:0", clay.toString());
		assertEquals("GLASS:0", click(steve, STAINED_GLASS, 3, water));
		assertEquals("THIN_GLASS:0", click(steve, STAINED_GLASS_PANE, 3, water));
		// A potion with an effect does nothing.
		assertEquals("STAINED_GLASS:3", click(steve, STAINED_GLASS, 3, new ItemStack(POTION, 1, 1)));
	}

	@Test
	public void dyeAndWaterAreUsedUpAsConfigured() {
		start();
		for (int i = 0; i < 8; i++) { // 8 glass blocks of 1 unit use the first dye
			click(steve, GLASS, 0, red);
		}
		assertEquals(2, red.getAmount());
		// Each colour and player begins its own dye; wool takes 8 units.
		ItemStack blue = new ItemStack(INK_SACK, 3, 4);
		click(steve, GLASS, 0, blue);
		click(steve, WOOL, 0, blue);
		// Glass at 1 unit plus wool at 8 is 9 units, which needs a second blue dye: 3 → 1.
		assertEquals(1, blue.getAmount());
		click(new Player("Alex", ADVENTURE, "blockdyer.use"), GLASS, 0, red);
		assertEquals(1, red.getAmount());
		// A bottle taken gives back an empty one.
		click(steve, STAINED_GLASS, 0, water);
		assertEquals(2, water.getAmount());
		assertEquals(GLASS_BOTTLE, steve.getInventory().getContents().get(0).getType());

		// A new Server drops the first plug-in's listener. With POST and 2 units, blue stays at 1
		// after one glass and drops to 0 after the second; WHOLE takes a bottle per click, 2 → 0.
		server = new Server();
		start("paint:", "  consumeMode: POST", "  unitsPerDye: 2", "  glass: 1", "water:", "  consumeMode: WHOLE");
		click(steve, GLASS, 0, blue);
		assertEquals(1, blue.getAmount());
		click(steve, GLASS, 0, blue);
		assertEquals(0, blue.getAmount());
		click(steve, STAINED_GLASS, 0, water);
		click(steve, STAINED_GLASS, 0, water);
		assertEquals(0, water.getAmount());
		server = new Server();
		start("paint:", "  consumeMode: NONE");
		click(steve, WOOL, 0, red);
		assertEquals(1, red.getAmount());
	}

	@Test
	public void badSettingsFallBackWithAWarning() {
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(logged, new SimpleFormatter());
		Logger log = Logger.getLogger("PaintWool");
		log.addHandler(handler);
		start("paint:", "  consumeMode: SOMETIMES", "  unitsPerDye: 0", "  clay: 1", "  glass: -1", "water:",
				"  unitsPerBottle: 2", "  clay: 3", "  glass: 1");
		handler.flush();
		// split yields one more piece than there are matches, so 4 warnings give 5 pieces; the
		// four bad values are SOMETIMES, unitsPerDye 0, glass −1 and water clay 3 over a 2-unit
		// bottle.
		assertEquals(4, logged.toString().split("WARNING").length - 1);
		// A dye of 1 unit: clay takes one each time, glass none; water for clay is cut to 2.
		click(steve, HARD_CLAY, 0, red);
		click(steve, HARD_CLAY, 0, red);
		click(steve, GLASS, 0, red);
		assertEquals(1, red.getAmount());
		click(steve, STAINED_CLAY, 0, water);
		click(steve, STAINED_GLASS, 0, water);
		// Clay empties one 2-unit bottle, so glass opens a second: 3 → 1.
		assertEquals(1, water.getAmount());
	}

	@Test
	public void aCancelledBreakKeepsTheBlockUnlessOverridden() {
		start();
		// Cancels every break event, as a protection plug-in would; PaintWool is expected to dye
		// only when that break goes through or the player has blockdyer.overridewg.
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void protect(BlockBreakEvent event) {
				event.setCancelled(true);
			}
		}, null);
		assertEquals("WOOL:0", click(steve, WOOL, 0, red));
		assertEquals("WOOL:14", click(new Player("Op", SURVIVAL, "blockdyer.use", "blockdyer.overridewg"), WOOL, 0, red));
	}

	@Test
	public void logBlockQueuesEachChangeAndNothingIsUsedOnSomeClicks() {
		// Enabled before start so LogBlock is registered, with its consumer built, when PaintWool
		// enables.
		server.getPluginManager().enable(logBlock, "LogBlock");
		start();
		// Same colour, creative mode and blockdyer.noconsume use nothing.
		assertEquals("WOOL:14", click(steve, WOOL, 14, red));
		assertEquals("STAINED_GLASS:14", click(steve, STAINED_GLASS, 14, red));
		click(new Player("Alex", CREATIVE, "blockdyer.use"), WOOL, 0, red);
		click(new Player("Sam", SURVIVAL, "blockdyer.use", "blockdyer.noconsume"), WOOL, 0, red);
		// Only the creative and noconsume clicks dye, and neither takes red; the same-colour
		// clicks change nothing and are not queued.
		assertEquals(3, red.getAmount());
		assertEquals(Arrays.asList("Alex replaced WOOL:0 with WOOL:14", "Sam replaced WOOL:0 with WOOL:14"),
				logBlock.getConsumer().changes);
	}
}
