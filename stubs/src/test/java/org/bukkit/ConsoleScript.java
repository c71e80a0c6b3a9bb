// For the plugins' tests, beside the stand-in: starts a stand-in server that loads the plugin of the
// module under test from target/classes, as the start command loads a jar, and runs console lines on it.
package org.bukkit;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class ConsoleScript {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	public Server server;

	/** A new start finds no files from an earlier one. */
	public ConsoleScript() throws IOException {
		if (Files.exists(Paths.get("plugins")))
			try (Stream<Path> paths = Files.walk(Paths.get("plugins"))) {
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
	}

	/** Starts a server that enables the plugin. */
	public void boot() throws IOException {
		out.reset();
		server = new Server(new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes"));
	}

	/** Runs the lines, then stops the server; returns all it printed since it started. */
	public String run(String lines) throws IOException {
		server.run(new BufferedReader(new StringReader(lines)));
		return out.toString("UTF-8");
	}

	public String start(String lines) throws IOException {
		boot();
		return run(lines);
	}

	public static void edit(Path file, String from, String to) throws IOException {
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		assertTrue(text.contains(from));
		Files.write(file, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	public static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}
}
