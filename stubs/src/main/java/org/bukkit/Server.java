// Stand-in for a Minecraft server of the 1.8 era that runs Bukkit plugins. It loads the plugin jars
// named on its command line, then takes console lines from standard input (the README lists them)
// and prints one line for each thing the plugins make happen.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Player> players = new LinkedHashMap<>();

	public static void main(String[] args) throws IOException {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		for (String jar : args)
			server.load(new File(jar));
		server.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Becomes the server that Bukkit answers with; log records go to out, one line each. */
	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers())
			root.removeHandler(handler);
		root.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[" + record.getLoggerName() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public void print(String line) {
		out.println(line);
	}

	public void report(Throwable error) {
		error.printStackTrace(out);
	}

	/** Loads a plugin jar, or a folder of classes with its plugin.yml, and enables it. */
	public void load(File file) {
		try {
			JavaPlugin plugin = JavaPlugin.load(file);
			pluginManager.getPlugins().add(plugin);
			plugin.onEnable();
		} catch (Throwable e) {
			print("Could not load " + file);
			report(e);
		}
	}

	/** Takes console lines until "stop" or the end of the input, then disables every plugin. */
	public void run(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null && !(line = line.trim()).equals("stop");)
			if (!line.isEmpty())
				console(line);
		for (JavaPlugin plugin : pluginManager.getPlugins())
			try {
				plugin.onDisable();
			} catch (Throwable e) {
				report(e);
			}
	}

	private void console(String line) {
		String[] words = line.split(" +");
		try {
			if (words[0].endsWith(":")) {
				online(words[0].substring(0, words[0].length() - 1)).chat(line.substring(words[0].length()).trim());
				return;
			}
			Player player = words.length > 1 ? players.get(words[1]) : null;
			switch (words[0]) {
			case "join":
				if (player == null)
					players.put(words[1], player = new Player(words[1], 50000 + players.size()));
				if (player.online)
					throw new IllegalArgumentException(words[1] + " is online already");
				player.online = true;
				print(player.getName() + " joined the game");
				pluginManager.callEvent(new PlayerJoinEvent(player));
				break;
			case "quit":
				pluginManager.callEvent(new PlayerQuitEvent(online(words[1])));
				player.online = false;
				player.playedBefore = true;
				print(player.getName() + " left the game");
				break;
			case "op":
				online(words[1]).op = true;
				print("Made " + words[1] + " a server operator");
				break;
			case "give":
				online(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3])));
				break;
			case "hold":
				online(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
				break;
			case "click":
				pluginManager.callEvent(new PlayerInteractEvent(online(words[1]), Action.LEFT_CLICK_AIR));
				break;
			case "world":
				online(words[1]).world = new World(words[2]);
				pluginManager.callEvent(new PlayerChangedWorldEvent(player));
				break;
			case "kill":
				online(words[1]).killer = words.length > 2 ? online(words[2]) : null;
				print(player.getName() + " died");
				pluginManager.callEvent(new PlayerDeathEvent(player));
				break;
			case "wait":
				scheduler.advance(Long.parseLong(words[1]));
				break;
			case "inv":
				PlayerInventory inventory = online(words[1]).getInventory();
				ItemStack[] slots = inventory.getContents();
				print(words[1] + " holds slot " + inventory.getHeldItemSlot());
				for (int slot = 0; slot < slots.length; slot++)
					if (slots[slot] != null)
						print("slot " + slot + ": " + slots[slot]);
				break;
			default:
				dispatchCommand(console, line);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			print("Can't do \"" + line + "\": " + e);
		}
	}

	private Player online(String name) {
		Player player = players.get(name);
		if (player == null || !player.online)
			throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for (Player player : players.values())
			if (player.online)
				online.add(player);
		return online;
	}

	/** Every online player and the console get the message once. */
	public int broadcastMessage(String message) {
		Collection<Player> online = getOnlinePlayers();
		for (Player player : online)
			player.sendMessage(message);
		console.sendMessage(message);
		return online.size();
	}

	/** Runs the command of the plugin that declares it; the sender gets its usage when it answers false. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		// Every dispatched command is logged here, the console's too; in CraftBukkit
		// dispatchCommand logs nothing, and this line comes only from a command a player types.
		print(sender.getName() + " issued server command: /" + commandLine);
		String[] words = commandLine.trim().split(" +");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getDescription().getCommand(words[0]);
			if (command != null) {
				try {
					// No permission check runs first and the usage goes out as written; Bukkit's
					// PluginCommand tests the command's permission and replaces <command> in the
					// usage with the label.
					if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
						sender.sendMessage(command.getUsage());
				} catch (Throwable e) {
					report(e);
					sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}
}
