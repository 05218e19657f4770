/*
 * Right-clicking a block with a dye recolors wool, carpet, glass, panes or clay, and a potion with
 * no effects washes stained glass, panes or clay back to the plain block, with the player charged
 * for it. The constructor reads the config once and builds per-material unit costs and per-player
 * tallies only for the UNITS and POST modes. onPlayerInteract checks permissions and picks the
 * target material. It then fires a BlockBreakEvent so other plugins can veto the change, rewrites
 * the block and deducts units. It queues a LogBlock record when that consumer is present.
 */
package com.gmail.nixillumbreon.PaintWool;

import de.diddiz.LogBlock.Consumer;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Colorable;
import org.bukkit.material.Dye;
import org.bukkit.material.MaterialData;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

public class PaintListener implements Listener {
	private PaintWool plugin;
	Logger log;
	Consumer lbLog;

	/**
	 * Units one dye item supplies; stays 0 unless the paint mode is UNITS or POST.
	 */
	int paintUnits;
	ConsumptionMode paintMode;
	/**
	 * Cost in units per target material, clamped to 0..paintUnits; null in WHOLE or NONE mode.
	 */
	EnumMap<Material, Integer> consumedPaint;
	/**
	 * Units left in each player's current dye, kept per color, so partly used dyes of different
	 * colors count separately.
	 */
	HashMap<UUID, EnumMap<DyeColor, Integer>> playerPaints;

	int waterUnits;
	ConsumptionMode waterMode;
	EnumMap<Material, Integer> consumedWater;
	/**
	 * Units left in each player's current water bottle, held only in memory by this listener.
	 */
	HashMap<UUID, Integer> playerWaters;

	// Reads a consumption value from the config, clamps it to 0..maxUnits and stores it
	private void addConsumption(EnumMap<Material, Integer> map, FileConfiguration config,
			int maxUnits, Material mat, String path) {
		// getInt returns 0 for a missing path, so an absent entry makes that material free.
		int consume = config.getInt(path);
		// The consumption code adds at most one fresh item per click, so a cost above maxUnits
		// could drive the tally negative: max 4, left 1, cost 6 gives 1+4-6 = -1.
		if (consume > maxUnits) {
			log.warning("You cannot have a material use more paint/water units than a "
					+ "single dye/bottle provides, and so the value for " + mat
					+ " was set to " + maxUnits);
			consume = maxUnits;
		} else if (consume < 0) {
			log.warning("You cannot have a material use negative paint/water units, and so "
					+ "the value for " + mat + " was set to 0");
			consume = 0;
		}
		map.put(mat, consume);
	}

	public PaintListener(PaintWool pl) {
		plugin = pl;
		log = plugin.getLogger();
		lbLog = plugin.getLogBlock();
		FileConfiguration config = plugin.getConfig();
		config.options().copyDefaults();

		// Paint settings.
		try {
			// valueOf throws for a missing key (null) as well as an unknown name, and both fall
			// back to UNITS.
			paintMode =
					ConsumptionMode.valueOf(config.getString("paint.consumeMode"));
		} catch (Exception e) {
			log.warning("Invalid paint consumption mode specified - valid values are "
					+ "UNITS, WHOLE, POST, or NONE. Defaulting to UNITS.");
			paintMode = ConsumptionMode.UNITS;
		}

		// WHOLE and NONE never read the unit tables, so these stay null in those modes.
		if (paintMode == ConsumptionMode.UNITS || paintMode == ConsumptionMode.POST) {
			paintUnits = config.getInt("paint.unitsPerDye");
			if (paintUnits < 1) {
				log.warning("Invalid number of paint units per dye. Must be at least 1, "
						+ "and 1 will be selected by default.");
				paintUnits = 1;
			}
			consumedPaint = new EnumMap<Material, Integer>(Material.class);
			addConsumption(consumedPaint, config, paintUnits, Material.WOOL, "paint.wool");
			addConsumption(consumedPaint, config, paintUnits, Material.CARPET,
					"paint.carpet");
			addConsumption(consumedPaint, config, paintUnits, Material.STAINED_CLAY,
					"paint.clay");
			addConsumption(consumedPaint, config, paintUnits, Material.STAINED_GLASS,
					"paint.glass");
			addConsumption(consumedPaint, config, paintUnits, Material.STAINED_GLASS_PANE,
					"paint.glasspane");
			playerPaints = new HashMap<UUID, EnumMap<DyeColor, Integer>>();
		}

		// Water (potion) settings.
		try {
			waterMode =
					ConsumptionMode.valueOf(config.getString("water.consumeMode"));
		} catch (Exception e) {
			log.info("Invalid water consumption mode specified - valid values are "
					+ "UNITS, WHOLE, POST, or NONE. Defaulting to UNITS.");
			waterMode = ConsumptionMode.UNITS;
		}

		if (waterMode == ConsumptionMode.UNITS || waterMode == ConsumptionMode.POST) {
			waterUnits = config.getInt("water.unitsPerBottle");
			if (waterUnits < 1) {
				log.warning("Invalid number of water units per dye. Must be at least 1, "
						+ "and 1 will be selected by default.");
				waterUnits = 1;
			}
			consumedWater = new EnumMap<Material, Integer>(Material.class);
			addConsumption(consumedWater, config, waterUnits, Material.GLASS, "water.glass");
			addConsumption(consumedWater, config, waterUnits, Material.THIN_GLASS,
					"water.glasspane");
			addConsumption(consumedWater, config, waterUnits, Material.HARD_CLAY, "water.clay");
			playerWaters = new HashMap<UUID, Integer>();
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Already cancelled events, for example by protection plugins, are left alone.
		if (event.isCancelled()) {
			return;
		}

		Player player = event.getPlayer();
		if (!player.hasPermission("blockdyer.use")) {
			return;
		}

		// Only a right-click on a block while holding an item proceeds.
		if (!event.hasItem() || !event.hasBlock() || event.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}

		Block block = event.getClickedBlock();
		ItemStack item = event.getItem();
		BlockState before = block.getState();
		Material target = Material.AIR;
		boolean color = false;
		boolean change = false; // Has the type actually changed?
		// Without this permission, blocks that are already stained can't be given a new color.
		boolean reDyeStains = player.hasPermission("blockdyer.redye");

		if (item.getType() == Material.INK_SACK) {
			color = true;
			switch (block.getType()) {
			case GLASS:
				target = Material.STAINED_GLASS;
				break;
			case WOOL:
				target = Material.WOOL;
				break;
			case STAINED_GLASS:
				if (!reDyeStains) {
					return;
				}
				target = Material.STAINED_GLASS;
				break;
			// With the permission, this case falls through to THIN_GLASS and gets target
			// STAINED_GLASS_PANE; STAINED_CLAY below does the same into HARD_CLAY.
			case STAINED_GLASS_PANE:
				if (!reDyeStains) {
					return;
				}
			case THIN_GLASS:
				target = Material.STAINED_GLASS_PANE;
				break;
			case STAINED_CLAY:
				if (!reDyeStains) {
					return;
				}
			case HARD_CLAY:
				target = Material.STAINED_CLAY;
				break;
			case CARPET:
				target = Material.CARPET;
				break;
			default:
				return;
			}
		} else if (item.getType() == Material.POTION) {
			Potion potion;
			try {
				// A bottle that fromItemStack rejects is treated as plain water.
				potion = Potion.fromItemStack(item);
			} catch (IllegalArgumentException e) {
				potion = new Potion(PotionType.WATER);
			}
			// Any bottle with an effect is ignored, so only effect-free bottles wash blocks.
			if (potion.getEffects().size() != 0) {
				return;
			}
			switch (block.getType()) {
			case STAINED_GLASS:
				target = Material.GLASS;
				break;
			case STAINED_CLAY:
				target = Material.HARD_CLAY;
				break;
			case STAINED_GLASS_PANE:
				target = Material.THIN_GLASS;
				break;
			default:
				return;
			}
			// Denying the item keeps the bottle from being used normally on this click.
			event.setUseItemInHand(Event.Result.DENY);
		} else {
			return;
		}

		// A type switch such as GLASS to STAINED_GLASS counts as a change, while WOOL to WOOL can
		// only alter color; the later checks use this to return early and not charge for a click
		// that does nothing.
		if (target != block.getType()) {
			change = true;
		}

		if (!player.hasPermission("blockdyer.overridewg")) { // Override WorldGuard check.
			// The synthetic break event lets protection plugins veto the edit as if the player
			// were breaking the block.
			BlockBreakEvent bbe = new BlockBreakEvent(block, player);
			plugin.getServer().getPluginManager().callEvent(bbe);
			if (bbe.isCancelled()) { // In most cases, WorldGuard has cancelled the break event.

				return;
			}
		}

		// The type is set before the data, and bState is read afterward so its data matches the
		// new material.
		block.setType(target);
		BlockState bState = block.getState();
		Dye dye = null;
		if (color) {
			dye = (Dye) item.getData();
			MaterialData bData = bState.getData();
			if (bData instanceof Colorable) {
				Colorable bColor = (Colorable) bData;
				if (bColor.getColor().equals(dye.getColor()) && !change) {
					return;
				}
				bColor.setColor(dye.getColor());
				bState.setData(bData);
				bState.update();
			} else {
				// Without Colorable data the block value is 15 minus the dye's data, so dye data 1
				// gives block data 14.
				if (block.getData() == 15 - item.getData().getData() && !change) {
					return;
				}
				block.setData((byte)(15 - item.getData().getData()));
			}
		} else {
			// Washing always resets the data value to 0.
			block.setData((byte) 0);
		}
		BlockState after = block.getState();

		if (!player.hasPermission("blockdyer.noconsume")) {
			// Creative and other modes are never charged.
			if (player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE) {
				boolean removeItem = false;
				ConsumptionMode consumeMode = (color ? paintMode : waterMode);
				if (consumeMode == ConsumptionMode.WHOLE) {
					removeItem = true;
				} else if (consumeMode != ConsumptionMode.NONE) {
					// Poly-unit stuff, where a unit is a use.
					int remainingUnits = 0;   // Units left in the current dye/bottle
					int unitsToTake = 0;      // Units needed for this block
					int maxUnits = 0;         // Total units of each dye/bottle
					UUID uuid = player.getUniqueId();
					if (color) {
						EnumMap<DyeColor, Integer> map = playerPaints.get(uuid);
						if (map != null && map.get(dye.getColor()) != null) {
							remainingUnits = map.get(dye.getColor());
						}
						unitsToTake = consumedPaint.get(target);
						maxUnits = paintUnits;
					} else {
						if (playerWaters.get(uuid) != null) {
							remainingUnits = playerWaters.get(uuid);
						}
						unitsToTake = consumedWater.get(target);
						maxUnits = waterUnits;
					}
					// A cost of 0 leaves the tally untouched and takes no item.
					if (unitsToTake != 0) {
						// UNITS with max 4 and cost 1: at 0 the item is taken and the count is set
						// to 4, then clicks leave 3, 2, 1 and 0, and the next click takes a new
						// item; POST refills at 0 without taking anything.
						if (remainingUnits == 0) {
							// Starting a new dye/bottle.
							if (consumeMode == ConsumptionMode.UNITS) {
								// The item will be taken in code below.
								removeItem = true;
							}
							remainingUnits = maxUnits;
						}
						// Leftover below cost, for example 1 left, cost 2, max 4: the item is
						// taken and the count goes to 1+4-2 = 3.
						if (remainingUnits < unitsToTake) {
							// Newly emptied dye/bottle.
							removeItem = true;
							remainingUnits += maxUnits;
						}
						remainingUnits -= unitsToTake;
						// POST takes the item on the click that uses it up rather than when the
						// next one starts.
						if (remainingUnits == 0 && consumeMode == ConsumptionMode.POST) {
							// POST mode takes the item once it is used up.
							removeItem = true;
						}
						// Save the remaining units.
						if (color) {
							EnumMap<DyeColor, Integer> map = playerPaints.get(uuid);
							if (map == null) {
								map = new EnumMap<DyeColor, Integer>(DyeColor.class);
								playerPaints.put(uuid, map);
							}
							map.put(dye.getColor(), remainingUnits);
						} else {
							playerWaters.put(uuid, remainingUnits);
						}
					}
				}
				if(removeItem) {
					// The hand slot is rewritten with the reduced stack.
					item.setAmount(item.getAmount() - 1);
					player.getInventory().setItemInHand(item);
					// Give back the empty bottle.
					if(!color) player.getInventory().addItem(new ItemStack(Material.GLASS_BOTTLE));
				}
			}
		}
		// LogBlock is optional; the before and after snapshots record the replacement under the
		// player's name.
		if (lbLog != null) {
			lbLog.queueBlockReplace(player.getName(), before, after);
		}
	}
}
