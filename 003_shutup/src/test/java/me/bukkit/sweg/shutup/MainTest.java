/*
 * Checks /shutup run once by steve and once from the console: each run sends the coloured line
 * once to every online player, none to carl who quit, and the confirmation only to whoever ran it.
 */
package me.bukkit.sweg.shutup;

import static org.bukkit.ConsoleScript.count;
import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.bukkit.ConsoleScript;
import org.junit.Test;

public class MainTest {
	private static final String SHUTUP = "\u00a74!!!\u00a7c You\u00a7f All\u00a76 Gotta\u00a7b Shut\u00a7e The\u00a79 Hell\u00a7l\u00a7a Up!\u00a74 !!!";

	@Test
	public void shutupTellsEachOnlinePlayerOnce() throws IOException {
		String out = new ConsoleScript().start("join steve\njoin alex\njoin bob\njoin carl\nquit carl\nsteve: /shutup\nshutup");
		assertEquals(2, count(out, "to steve: " + SHUTUP));
		assertEquals(2, count(out, "to alex: " + SHUTUP));
		assertEquals(2, count(out, "to bob: " + SHUTUP));
		assertEquals(0, count(out, "to carl: "));
		assertEquals(1, count(out, "to steve: \u00a7cYou have told everyone to shutup! Hopefully they listen."));
		assertEquals(1, count(out, "to CONSOLE: \u00a7cYou have told everyone to shutup! Hopefully they listen."));
		// A false return would send the usage, so this shows both runs returned true.
		assertEquals(0, count(out, "to steve: /shutup") + count(out, "to CONSOLE: /shutup"));
	}
}
