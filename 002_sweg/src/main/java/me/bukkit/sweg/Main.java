/*
 * Runs config-listed commands as the player: "FirstJoinCommands" on a first join, "JoinCommands"
 * on later joins, and "LeaveCommands" on quit, with %player% replaced by the player's name.
 * onEnable registers this object as the listener and writes the default config to disk, so the
 * lists exist before any event fires.
 */
package me.bukkit.sweg;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
  public static Main plugin;
  public final Logger logger = Logger.getLogger("Minecraft");
 
  public void onEnable() {
    PluginDescriptionFile p = getDescription();
    this.logger.info(p.getName() + " V" + p.getVersion() + " Has been enabled!");
    // Without this registration, none of the handlers below would ever be called.
    Bukkit.getServer().getPluginManager().registerEvents(this, this);
    getLogger().info("FirstJoinCommands is now loaded!");
    getConfig().options().copyDefaults(true);
    // Writes the bundled config.yml only when no config file exists yet.
    saveDefaultConfig();
    saveConfig();
  }
 
 	public void onDisable() {
    	PluginDescriptionFile p = getDescription();
    	this.logger.info(p.getName() + " V" + p.getVersion() + " Has been disabled!");
    	getLogger().info("FirstJoinCommands is now disabled!");
  }

	@EventHandler
	public void onFirstPlayerJoin(PlayerJoinEvent e) {
		for (String s : getConfig().getStringList("FirstJoinCommands")) {
			// A missing or empty list runs nothing.
			if (!e.getPlayer().hasPlayedBefore()) {
				// Runs with the player's own permissions; for example, "spawn %player%" for player
				// Alex becomes "spawn Alex".
				e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()));
			}
		}
	}

  @EventHandler
  public void onJoinCommand(PlayerJoinEvent e) {
	  for (String s : this.getConfig().getStringList("JoinCommands")) {
			// This is the opposite test from the first-join handler, so each join runs exactly one
			// of the two lists.
			if (e.getPlayer().hasPlayedBefore()) {
                		e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()));
		}
	  }
  }

 
  @EventHandler
  public void onLeaveCommand(PlayerQuitEvent e) {
		  for (String s : this.getConfig().getStringList("LeaveCommands"))
		    e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()));
  }
}
