/*
 * Drives the UltraMagicRecked plugin end to end: each test starts ConsoleScript with console lines
 * that join and op players, give items, chat commands, click, change the held slot, wait and list
 * inventories, and then checks the printed transcript. Tests that change a setting first start
 * with an empty script so config.yml exists, rewrite one line of it with edit, and only then start
 * the script under test.
 */
package me.bukkit.sweg;

import static org.bukkit.ConsoleScript.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.ConsoleScript;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private static final Path CONFIG = Paths.get("plugins", "UltraMagicRecked", "config.yml");
	/**
	 * Makes steve an operator; players joined later, such as alex, stay without operator rights,
	 * which is what the permission tests contrast.
	 */
	private static final String OP = "join steve\nop steve\n";
	/**
	 * Gives steve the crafting materials and crafts the four wands in this order, which the
	 * crafting test expects to fill slots 0 to 3.
	 */
	private static final String CRAFT_ALL = OP + "give steve TNT 5\ngive steve DIAMOND_BLOCK 3\ngive steve DIAMOND 5\ngive steve EMERALD_BLOCK 5\n"
			+ "steve: /crafttntshooter\nsteve: /craftdubgun\nsteve: /crafturbanhealer\nsteve: /craftrevivalstone\n";
	private ConsoleScript console;

	@Before
	public void newConsole() throws IOException {
		console = new ConsoleScript();
	}

	/**
	 * The config file must already exist, so every caller runs a start first; the changed text is
	 * what the next start reads.
	 */
	private static void edit(String from, String to) throws IOException {
		ConsoleScript.edit(CONFIG, from, to);
	}

	@Test
	public void enableWritesTheDefaultsAndDisableRemovesThePermissions() throws IOException {
		console.start("");
		String config = new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8);
		for (String line : new String[] { "Prefix: UltraMagicRecked", "CowMalipulator: CowMalipulator", "TntShooterActive: true",
				"DubGunDurability: true", "RevivalStoneNotEnoughItemsMessage: You do not have" })
			assertTrue(line, config.contains(line));
		PluginManager pluginManager = console.server.getPluginManager();
		// Enabling again after the run has ended must register the plugin's permission nodes anew,
		// so adding the RevivalStone node that /permissions lists has to be rejected as already
		// defined.
		pluginManager.getPlugin("UltraMagicRecked").onEnable();
		try {
			pluginManager.addPermission(new Permission("ultramagicrecked.use.RevivalStone"));
			fail("the node that /permissions lists is not the plugin's");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void wandsListsTheWandsToOperatorsOnly() throws IOException {
		String out = console.start(OP + "steve: /wands\njoin alex\nalex: /wands");
		// steve gets the heading once and sixteen aqua (§b) lines, while alex gets only the
		// refusal and no aqua line.
		assertEquals(1, count(out, "to steve: \u00a7cThis is a list of the wands."));
		assertEquals(16, count(out, "to steve: \u00a7b"));
		assertTrue(out.contains("to steve: \u00a7bCowMalipulator"));
		assertTrue(out.contains("to alex: \u00a7cYou do not have permission to list the wands!"));
		assertEquals(0, count(out, "to alex: \u00a7b"));
	}

	@Test
	public void wandsDescribesAWand() throws IOException {
		// The lower-case name still finds RevivalStone, and FireMissle gets the not-available
		// answer exactly once.
		String out = console.start(OP + "steve: /wands revivalstone\nsteve: /wands FireMissle");
		assertTrue(out.contains("to steve: \u00a74The RevivalStone can be used for the following:"));
		assertTrue(out.contains("to steve: \u00a72-Reviviving The Player Upon Low Enough Health"));
		assertEquals(1, count(out, "We are sorry but this wand is not availible yet"));
	}

	@Test
	public void wandsItemsListsCostsAndAmmo() throws IOException {
		String out = console.start(OP + "steve: /wands items");
		assertTrue(out.contains("to steve: \u00a76Tntshooter- 5 TNT"));
		assertTrue(out.contains("to steve: \u00a76Ammo- 1 Emerald"));
	}

	@Test
	public void wandsCommandsNeedsItsPermission() throws IOException {
		String out = console.start(OP + "steve: /wands commands\njoin alex\nalex: /wands commands");
		assertTrue(out.contains("to steve: \u00a7a/craftDubGun"));
		assertTrue(out.contains("to alex: \u00a7cYou do not have permission to list the commands!"));
		assertFalse(out.contains("to alex: \u00a7a/"));
	}

	@Test
	public void permissionsListsTheNodesToOperatorsOnly() throws IOException {
		String out = console.start(OP + "steve: /permissions\njoin alex\nalex: /permissions");
		assertTrue(out.contains("to steve: \u00a7bultramagicrecked.use.RevivalStone"));
		assertTrue(out.contains("to alex: \u00a7cYou do not have permission to list the permissions!"));
	}

	@Test
	public void craftingTurnsItemsIntoNamedEnchantedWands() throws IOException {
		String out = console.start(CRAFT_ALL + "inv steve");
		assertTrue(out.contains("slot 0: STICK x1 named \u00a7cTntShooter lore [\u00a7lThe Magical TntShooter 1 uses] enchanted {DURABILITY=1}"));
		assertTrue(out.contains("slot 1: BLAZE_ROD x1 named \u00a7cDubGun lore [\u00a7lThe Magical DubGun 1 uses]"));
		assertTrue(out.contains("slot 2: REDSTONE x1 named \u00a7cUrbanHealer lore [\u00a7lThe Godly UrbanHealer 1 uses]"));
		assertTrue(out.contains("slot 3: CLAY_BRICK x1 named \u00a7bRevivalStone lore [\u00a7lThe Heavenly RevivalStone 1 uses]"));
		assertEquals(4, count(out, "\nslot "));
	}

	@Test
	public void craftingNeedsTheItemsAndThePermission() throws IOException {
		// steve has one TNT fewer than the five the TntShooter needs, and alex has the materials
		// but no operator rights; both inventories must come out unchanged.
		String out = console.start(OP + "give steve TNT 4\nsteve: /crafttntshooter\ninv steve\njoin alex\ngive alex EMERALD_BLOCK 5\nalex: /craftrevivalstone\ninv alex");
		assertTrue(out.contains("to steve: \u00a7cYou do not have the specified items to craft the TntShooter! Sorry!"));
		assertTrue(out.contains("slot 0: TNT x4\n"));
		assertTrue(out.contains("to alex: \u00a7cYou do not have permission to craft the RevivalStone Sorry!"));
		assertTrue(out.contains("slot 0: EMERALD_BLOCK x5\n"));
	}

	@Test
	public void dubgunOffersTheResourcePack() throws IOException {
		// The same command runs once from steve's chat and once as a plain console line, and the
		// console run must not end in an internal error.
		String out = console.start(OP + "steve: /dubgun\ndubgun");
		assertTrue(out.contains("to steve: \u00a7cDownload  \u00a7cResourcePack, please wait\nsteve is offered the resource pack https://"));
		assertTrue(out.contains("to steve: \u00a7cDownload  \u00a7cCompleted!"));
		assertFalse(out.contains("to CONSOLE: \u00a7cAn internal error"));
	}

	@Test
	public void eachWandTakesItsAmmoAndIsUsedUp() throws IOException {
		// Each click uses the wand in the held slot and each hold moves to the next crafted wand,
		// so every wand is used once with its ammo.
		String out = console.start(CRAFT_ALL + "give steve GHAST_TEAR 1\ngive steve EMERALD 1\ngive steve BLAZE_POWDER 1\ngive steve DIAMOND 1\n"
				+ "click steve\nhold steve 1\nclick steve\nhold steve 2\nclick steve\nhold steve 3\nclick steve\ninv steve");
		assertEquals(1, count(out, "steve launched projectile Fireball"));
		assertEquals(15, count(out, "steve launched projectile Arrow"));
		assertTrue(out.contains("steve alone gets effect RECORD_PLAY GREEN_RECORD"));
		assertTrue(out.contains("steve got REGENERATION for 400 ticks at level 11"));
		assertTrue(out.contains("steve's health is now 20.0"));
		// No slot remains: with durability on by default, each wand and each ammo item is used up
		// by its single use.
		assertEquals(0, count(out, "\nslot "));
	}

	@Test
	public void aCooldownKeepsTheAmmoUntilItEndsAndDurabilityOffKeepsTheWand() throws IOException {
		console.start("");
		edit("TntShooterDurability: true", "TntShooterDurability: false");
		// The second click comes before the cooldown ends and must keep its ghast tear; wait 100
		// advances 100 ticks, after which the third click fires.
		String out = console.start(OP + "give steve TNT 5\nsteve: /crafttntshooter\ngive steve GHAST_TEAR 2\nclick steve\nclick steve\ninv steve\nwait 100\nclick steve\ninv steve");
		assertEquals(1, count(out, "You can not use this again yet!"));
		// The tears sit in slot 1 because the wand fills slot 0; one of the two is left after the
		// fired click and the refused one.
		assertTrue(out.contains("slot 1: GHAST_TEAR x1\n"));
		assertEquals(2, count(out, "steve launched projectile Fireball"));
		assertEquals(2, count(out, "slot 0: STICK x1 named \u00a7cTntShooter"));
	}

	@Test
	public void noAmmoOrSwitchedOffWandsRefuse() throws IOException {
		String craft = OP + "give steve TNT 5\nsteve: /crafttntshooter\nclick steve\n";
		assertTrue(console.start(craft).contains("to steve: \u00a7cYou don't have ghast tears to fire the TntShooter!"));
		edit("TntShooterActive: true", "TntShooterActive: false");
		String out = console.start(craft + "give steve GHAST_TEAR 1\nclick steve");
		// Two refusals: the click in the craft prefix and the one after the tear is given; neither
		// fires.
		assertEquals(2, count(out, "to steve: \u00a7cThe TntShooter is disabled sorry!"));
		assertFalse(out.contains("Fireball"));
	}

	@Test
	public void aRenamedWandIsListedDescribedCraftedAndUsedUnderItsName() throws IOException {
		console.start("");
		// Only the shown name changes; the craft command keeps its own name, while /wands finds
		// the wand as boom.
		edit("TntShooter: TntShooter", "TntShooter: Boom");
		String out = console.start(OP + "steve: /wands boom\ngive steve TNT 5\nsteve: /crafttntshooter\ngive steve GHAST_TEAR 1\nclick steve\ninv steve");
		assertTrue(out.contains("to steve: \u00a7bBoom\n"));
		assertTrue(out.contains("to steve: \u00a74The Boom can be used for the following:"));
		assertTrue(out.contains("steve launched projectile Fireball"));
		assertEquals(0, count(out, "\nslot "));
	}
}
