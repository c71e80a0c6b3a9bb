/*
 * Drives the FirstJoinCommands plugin through ConsoleScript and reads its effects from the
 * transcript, mostly the "issued server command" lines that each dispatched command prints.
 * Settings live in several YAML files under plugins/FirstJoinCommands, which tests change with
 * edit or overwrite between an empty start and the start under test. First joins are judged anew
 * in each started script, while a first death is remembered across starts.
 */
package me.bukkit.sweg.first;

import static org.bukkit.ConsoleScript.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleScript;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private static final Path FOLDER = Paths.get("plugins", "FirstJoinCommands");
	private ConsoleScript console;

	@Before
	public void newConsole() throws IOException {
		console = new ConsoleScript();
	}

	private static void edit(String file, String from, String to) throws IOException {
		ConsoleScript.edit(FOLDER.resolve(file), from, to);
	}

	@Test
	public void startWritesTheFilesAndKeepsWhatWasEdited() throws IOException {
		console.start("");
		for (String file : new String[] { "config.yml", "firstjoinworlds.yml", "everyjoinworlds.yml", "specificplayerjoin.yml",
				"specficplayerleave.yml", "disablespecific.yml", "modes.yml", "enable.yml" })
			assertTrue(file, Files.exists(FOLDER.resolve(file)));
		// Both edits must survive the second start, so the plugin keeps files that already exist
		// instead of rewriting its defaults.
		edit("modes.yml", "DeathCommandsMode: op", "DeathCommandsMode: console");
		edit("config.yml", "- me died again", "- me died once more");
		console.start("");
		assertTrue(new String(Files.readAllBytes(FOLDER.resolve("modes.yml")), StandardCharsets.UTF_8).contains("\nDeathCommandsMode: console"));
		assertTrue(new String(Files.readAllBytes(FOLDER.resolve("config.yml")), StandardCharsets.UTF_8).contains("- me died once more"));
	}

	@Test
	public void firstJoinRunsInEachModeWithThePlaceholders() throws IOException {
		// The placeholders give the name twice and the address; the three modes then show who runs
		// it: steve himself in op mode, CONSOLE in console mode, and steve's chat in player mode.
		String command = "me joined for the first time as steve (steve) from 127.0.0.1";
		assertTrue(console.start("join steve").contains("steve issued server command: /" + command));
		edit("modes.yml", "FirstJoinCommandsMode: op", "FirstJoinCommandsMode: console");
		assertTrue(console.start("join steve").contains("CONSOLE issued server command: /" + command));
		edit("modes.yml", "FirstJoinCommandsMode: console", "FirstJoinCommandsMode: player");
		assertTrue(console.start("join steve").contains("to steve: <steve> " + command));
	}

	@Test
	public void aReturningPlayerRunsTheJoinCommands() throws IOException {
		// The rejoin after a quit within the same script is not a first join and runs the
		// every-join list instead.
		String out = console.start("join steve\nquit steve\njoin steve");
		assertEquals(1, count(out, "/me joined for the first time"));
		assertEquals(1, count(out, "steve issued server command: /me is back, steve"));
	}

	@Test
	public void leaveCommandsRunAtEveryLeave() throws IOException {
		String out = console.start("join steve\nquit steve\njoin steve\nquit steve");
		assertEquals(2, count(out, "steve issued server command: /me left"));
	}

	@Test
	public void operatorsRunTheOperatorLists() throws IOException {
		// steve's operator rights hold for his quit and his rejoin, so each operator list runs
		// once; alex never gets them.
		String out = console.start("join steve\nop steve\nquit steve\njoin steve\njoin alex\nquit alex");
		assertEquals(1, count(out, "steve issued server command: /me is an operator and left"));
		assertEquals(1, count(out, "steve issued server command: /me is an operator and joined"));
		assertFalse(out.contains("alex issued server command: /me is an operator"));
	}

	@Test
	public void aNamedPlayerRunsTheListUnderTheLowerCaseName() throws IOException {
		// The capitalised name Steve still matches; per the test's name, the list is stored under
		// the lower-case key.
		String out = console.start("join Steve\njoin alex\nquit Steve\nquit alex");
		assertTrue(out.contains("Steve issued server command: /me example specific join"));
		assertTrue(out.contains("Steve issued server command: /me example specific leave"));
		assertFalse(out.contains("alex issued server command: /me example specific"));
	}

	@Test
	public void theFirstDeathRunsItsListAndIsRemembered() throws IOException {
		String out = console.start("join steve\nkill steve\nkill steve");
		// The unknown-command reply comes because no loaded plugin declares /me; the expected text
		// spans the first death's list, the second death line and the every-death list, and the
		// next start runs no first-death list.
		assertTrue(out.contains("steve issued server command: /me died for the first time\nto steve: Unknown command. Type \"/help\" for help.\n"
				+ "steve died\nsteve issued server command: /me died again"));
		out = console.start("join steve\nkill steve");
		assertEquals(0, count(out, "/me died for the first time"));
		assertEquals(1, count(out, "/me died again"));
	}

	@Test
	public void theFirstKillRunsItsList() throws IOException {
		// alex dies twice by steve, then with no killer; only the two kills with a killer run a
		// kill list, the first one and then the other.
		String out = console.start("join steve\njoin alex\nkill alex steve\nkill alex steve\nkill alex");
		assertTrue(out.contains("steve issued server command: /me made a first kill"));
		assertEquals(1, count(out, "steve issued server command: /me made another kill"));
		assertEquals(2, count(out, "issued server command: /me made"));
	}

	@Test
	public void aWorldRunsItsFirstListThenItsEveryList() throws IOException {
		console.start("");
		Files.write(FOLDER.resolve("firstjoinworlds.yml"), "nether:\n- me first in the nether\n".getBytes(StandardCharsets.UTF_8));
		Files.write(FOLDER.resolve("everyjoinworlds.yml"), "nether:\n- me in the nether again\n".getBytes(StandardCharsets.UTF_8));
		String out = console.start("join steve\nworld steve nether\nworld steve world\nworld steve nether");
		assertEquals(1, count(out, "steve issued server command: /me first in the nether"));
		assertEquals(1, count(out, "steve issued server command: /me in the nether again"));
		// The first-visit list must come before the every-visit one; the second nether visit runs
		// only the latter.
		assertTrue(out.indexOf("/me first in the nether") < out.indexOf("/me in the nether again"));
	}

	@Test
	public void aSwitchedOffListOrWorldRunsNothing() throws IOException {
		console.start("");
		edit("enable.yml", "DeathCommandsEnabled: true", "DeathCommandsEnabled: false");
		// Both switches are off at once: the whole death list in enable.yml and the first-death
		// list in the world named world.
		edit("disablespecific.yml", "FirstDeathCommands:\n- exampleworld", "FirstDeathCommands:\n- world");
		String out = console.start("join steve\nkill steve\nkill steve");
		assertEquals(0, count(out, "/me died"));
	}

	@Test
	public void anOperatorsReloadRereadsTheFiles() throws IOException {
		// boot and run split the start, so modes.yml is edited after the plugin has loaded its
		// settings; steve's join still uses op mode, and only alex's, after the reload, uses
		// console mode.
		console.boot();
		edit("modes.yml", "FirstJoinCommandsMode: op", "FirstJoinCommandsMode: console");
		String out = console.run("join steve\nop steve\nsteve: /firstjoincommandsreload\njoin alex");
		assertTrue(out.contains("steve issued server command: /me joined for the first time as steve"));
		assertTrue(out.contains("to steve: \u00a7a[\u00a76FirstJoinCommands\u00a7a]\u00a7e Configuration successfully reloaded!\n"));
		// No usage line reaches steve, so the command handler did not return false.
		assertFalse(out.contains("to steve: /firstjoincommandsreload"));
		assertTrue(out.contains("CONSOLE issued server command: /me joined for the first time as alex"));
	}

	@Test
	public void onlyAnOperatorPlayerMayReload() throws IOException {
		// alex lacks operator rights, and the bare console line runs the command as CONSOLE, which
		// the plugin refuses.
		String out = console.start("join alex\nalex: /firstjoincommandsreload\nfirstjoincommandsreload");
		assertTrue(out.contains("to alex: \u00a7cYou do not have permission to reload FirstJoinCommands!"));
		assertTrue(out.contains("to CONSOLE: [FirstJoinCommands] You can not run this from Console!"));
		assertFalse(out.contains("Configuration successfully reloaded!"));
	}

	@Test
	public void theFirstJoinWritesThePlayersDataFile() throws IOException {
		console.start("join steve");
		UUID uuid = Bukkit.getOnlinePlayers().iterator().next().getUniqueId();
		File file = ((Main) console.server.getPluginManager().getPlugin("FirstJoinCommands")).getPlayerFile(uuid);
		assertEquals(FOLDER.resolve("UserData").resolve(uuid + ".yml").toFile().getAbsoluteFile(), file.getAbsoluteFile());
		YamlConfiguration data = YamlConfiguration.loadConfiguration(file);
		// A first join leaves both the death and the kill flag false and sets world true.
		assertFalse(data.getBoolean("death.HasDiedBefore:") || data.getBoolean("kill.HasKilledBefore:"));
		assertTrue(data.getBoolean("world"));
	}
}
