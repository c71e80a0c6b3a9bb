package me.bukkit.sweg.shutup;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
	private static final String SHUTUP = "\u00a74!!!\u00a7c You\u00a7f All\u00a76 Gotta\u00a7b Shut\u00a7e The\u00a79 Hell\u00a7l\u00a7a Up!\u00a74 !!!";

	private static String start(String script) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes"));
		server.run(new BufferedReader(new StringReader(script)));
		return out.toString("UTF-8");
	}

	private static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void shutupTellsEachOnlinePlayerOnce() throws IOException {
		String out = start("join steve\njoin alex\njoin bob\njoin carl\nquit carl\nsteve: /shutup\nshutup");
		assertEquals(2, count(out, "to steve: " + SHUTUP));
		assertEquals(2, count(out, "to alex: " + SHUTUP));
		assertEquals(2, count(out, "to bob: " + SHUTUP));
		assertEquals(0, count(out, "to carl: "));
		assertEquals(1, count(out, "to steve: \u00a7cYou have told everyone to shutup! Hopefully they listen."));
		assertEquals(1, count(out, "to CONSOLE: \u00a7cYou have told everyone to shutup! Hopefully they listen."));
		assertEquals(0, count(out, "to steve: /shutup") + count(out, "to CONSOLE: /shutup"));
	}
}
