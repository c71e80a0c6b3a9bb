/*
 * Bukkit plugin that logs its enable and disable states and handles a "shutup" command. The
 * command sends a multicolored shut-up message to every online player and then confirms to the
 * sender.
 */
package me.bukkit.sweg.shutup;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Shared server logger, separate from getLogger(), which prefixes messages with the plugin
	 * name.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static Main plugin;

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = getDescription();
		this.logger.info(pdfFile.getName() + " V" + pdfFile.getVersion()
				+ " Has been enabled!");
		// The plugin registers itself as its own listener, so it and the listener are the same
		// object.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		getLogger().info("Shutup is now loaded!");
	}

	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = getDescription();
		this.logger.info(pdfFile.getName() + " V" + pdfFile.getVersion()
				+ " Has been disabled!");
		getLogger().info("Shutup is now disabled!");
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("shutup")) {
			for (Player you : Bukkit.getOnlinePlayers()) {
				// Each player in the online-players collection is checked with isOnline() again
				// before the message is sent.
				if (you.isOnline())
					you.sendMessage(ChatColor.DARK_RED + "!!!" + ChatColor.RED + " You"
							+ ChatColor.WHITE + " All" + ChatColor.GOLD + " Gotta" + ChatColor.AQUA + " Shut"
							+ ChatColor.YELLOW + " The" + ChatColor.BLUE + " Hell" + ChatColor.BOLD + ChatColor.GREEN
							+ " Up!" + ChatColor.DARK_RED + " !!!");
			}
			sender.sendMessage(ChatColor.RED
					+ "You have told everyone to shutup! Hopefully they listen.");
			return true;
		} else {
			sender.sendMessage(ChatColor.RED + "You do not have permission to yell shutup!");
			// Returning false makes Bukkit show the command's usage text from plugin.yml, along
			// with the message above.
			return false;
		}
	}
}
