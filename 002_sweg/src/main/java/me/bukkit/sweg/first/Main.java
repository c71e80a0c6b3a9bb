/*
 * Runs lists of configured commands when players join, quit, die, kill another player or change
 * worlds. onEnable loads the main config and seven YAML files under plugins/FirstJoinCommands;
 * every handler then reads them: enable.yml switches each category on or off, disablespecific.yml
 * lists the worlds where a category is skipped, and modes.yml picks how each command is issued (as
 * the player, from the console, or as chat). Per-player files in the UserData folder, named by
 * UUID, record first death, first kill and visited worlds; onPlayerJoinData creates them and the
 * death, kill and world-change handlers read and update them. In each command, %player%, %ip% and
 * %playername% are replaced with the player's name, host address and display name.
 */
package me.bukkit.sweg.first;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin and its own event listener, so all handlers share the configuration
 * fields below.
 */
public class Main extends JavaPlugin implements Listener{
	 /**
	  * Set in onEnable; getPlayerFile reads it, so that method works only after the plugin has
	  * been enabled.
	  */
	 public static Main plugin;
  
	 /**
	  * Logs the enable and disable banners to the logger named "Minecraft", alongside the plugin's
	  * own logger.
	  */
	 public final Logger logger = Logger.getLogger("Minecraft");
	  public Object[] stringList;
	 
	 /**
	  * File handles for the custom YAML files, each paired with the FileConfiguration of the same
	  * name plus "f" below; both are assigned only in onEnable.
	  */
	 File FirstJoinWorlds;
	 File EveryJoinWorlds;
	 File Enable;
	 File SpecificPlayerJoin;
	 File SpecificPlayerLeave;
	 File Mode;
	 File DisableSpecific;
	 
	 /**
	  * In-memory copies that every handler reads; each saveX method writes one back to its File,
	  * and reloadCustom re-reads all of them in place.
	  */
	 FileConfiguration FirstJoinWorldsf;
	 FileConfiguration EveryJoinWorldsf; 
	 FileConfiguration Enablef;
	 FileConfiguration SpecificPlayerJoinf;
	 FileConfiguration SpecificPlayerLeavef;
	 FileConfiguration Modef;
	 FileConfiguration DisableSpecificf;
	 
	 

	  /**
	   * Each file block follows the same order: load the file (a missing file yields an empty
	   * config), add defaults, turn on copyDefaults, then save, so missing keys are written out
	   * while values already in the file are kept.
	   */
	  public void onEnable() {
	    plugin = this;
	    PluginDescriptionFile p = getDescription();
	    this.logger.info(p.getName() + " V" + p.getVersion() + " Has been enabled!");
	    getLogger().info("FirstJoinCommands is now loaded!");

	    // Registers every @EventHandler method of this class with the server.
	    Bukkit.getPluginManager().registerEvents(this, this);

	    // Merges the defaults of the bundled config.yml; handlers read the command lists
	    // (FirstJoinCommands, JoinCommands, KillCommands and so on) from this main config through
	    // getConfig.
	    getConfig().options().copyDefaults(true);
	    saveDefaultConfig();
	    
	    // Paths are relative to the server's working directory rather than built from
	    // getDataFolder, so they are fixed strings.
	    FirstJoinWorlds = new File("plugins/FirstJoinCommands/firstjoinworlds.yml");
	    FirstJoinWorldsf = YamlConfiguration.loadConfiguration(FirstJoinWorlds);
	    // Keys in this file are world names, each mapping to the list of commands for a player's
	    // first arrival in that world.
	    FirstJoinWorldsf.addDefault("exampleworld", Arrays.asList("me example first", ""));
	    FirstJoinWorldsf.options().copyDefaults(true);
	    saveFirstJoinWorlds();
	    
	    EveryJoinWorlds = new File("plugins/FirstJoinCommands/everyjoinworlds.yml");
	    EveryJoinWorldsf = YamlConfiguration.loadConfiguration(EveryJoinWorlds);
	    EveryJoinWorldsf.addDefault("exampleworld", Arrays.asList("me example every", ""));
	    EveryJoinWorldsf.options().copyDefaults(true);
	    saveEveryJoinWorlds();
	    
	    SpecificPlayerJoin = new File("plugins/FirstJoinCommands/specificplayerjoin.yml");
	    SpecificPlayerJoinf = YamlConfiguration.loadConfiguration(SpecificPlayerJoin);
	    // Keys are lowercased player names; the handlers look them up with
	    // getName().toLowerCase(), so entries must be written in lower case.
	    SpecificPlayerJoinf.addDefault("steve", Arrays.asList("me example specific join", ""));
	    // The "players" list decides who gets a lookup at all; a name needs an entry both here and
	    // as its own key for commands to run.
	    SpecificPlayerJoinf.addDefault("players", Arrays.asList("steve", ""));
	    SpecificPlayerJoinf.options().copyDefaults(true);
	    saveSpecificPlayerJoinCommands();
	    
	    // The file name is spelled "specficplayerleave.yml"; changing the string would point the
	    // plugin at a different file than the one servers already hold.
	    SpecificPlayerLeave = new File("plugins/FirstJoinCommands/specficplayerleave.yml");
	    SpecificPlayerLeavef = YamlConfiguration.loadConfiguration(SpecificPlayerLeave);
	    SpecificPlayerLeavef.addDefault("steve", Arrays.asList("me example specific leave", ""));
	    SpecificPlayerLeavef.addDefault("players", Arrays.asList("steve", ""));
	    SpecificPlayerLeavef.options().copyDefaults(true);
	    saveSpecificPlayerLeaveCommands();
	    
	    DisableSpecific = new File("plugins/FirstJoinCommands/disablespecific.yml");
	    DisableSpecificf = YamlConfiguration.loadConfiguration(DisableSpecific);
	    
	    // Each key names a category and holds the world names where that category is skipped; the
	    // keys must match the exact strings the handlers pass to getStringList, for example
	    // "EveryJoinWorldsCommands" and "FirstJoinWorldsCommands".
	    DisableSpecificf.addDefault("FirstJoinCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.addDefault("JoinCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.addDefault("LeaveCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.addDefault("FirstDeathCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.addDefault("DeathCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.addDefault("FirstKillCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.addDefault("KillCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.addDefault("OpLeaveCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.addDefault("OpJoinCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.addDefault("SpecificPlayerJoinCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.addDefault("SpecificPlayerLeaveCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.addDefault("EveryJoinWorldsCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.addDefault("FirstJoinWorldsCommands", Arrays.asList("exampleworld", ""));
	    DisableSpecificf.options().copyDefaults(true);
	    saveDisableSpecific();
	    
	    Mode = new File("plugins/FirstJoinCommands/modes.yml");
	    Modef = YamlConfiguration.loadConfiguration(Mode);
	    // Handlers compare these values case-insensitively with "op", "console" and "player"; any
	    // other value makes that category issue nothing.
	    Modef.addDefault("FirstJoinCommandsMode", "op");
	    Modef.addDefault("JoinCommandsMode", "op");
	    Modef.addDefault("LeaveCommandsMode", "op");
	    Modef.addDefault("FirstDeathCommandsMode", "op");
	    Modef.addDefault("DeathCommandsMode", "op");
	    Modef.addDefault("FirstKillCommandsMode", "op");
	    Modef.addDefault("KillCommandsMode", "op");
	    Modef.addDefault("OpLeaveCommandsMode", "op");
	    Modef.addDefault("OpJoinCommandsMode", "op");
	    Modef.addDefault("SpecificPlayerJoinCommandsMode", "op");
	    Modef.addDefault("SpecificPlayerLeaveCommandsMode", "op");
	    Modef.addDefault("EveryJoinWorldsMode", "op");
	    Modef.addDefault("FirstJoinWorldsMode", "op");
	    Modef.options().copyDefaults(true);
	    saveMode();
	    
	    
	    Enable = new File("plugins/FirstJoinCommands/enable.yml");
	    Enablef = YamlConfiguration.loadConfiguration(Enable);
	    // Handlers read these flags with getBoolean; every category defaults to enabled.
	    Enablef.addDefault("FirstJoinCommandsEnabled", true);
	    Enablef.addDefault("JoinCommandsEnabled", true);
	    Enablef.addDefault("LeaveCommandsEnabled", true);
	    Enablef.addDefault("FirstDeathCommandsEnabled", true);
	    Enablef.addDefault("DeathCommandsEnabled", true);
	    Enablef.addDefault("FirstKillCommandsEnabled", true);
	    Enablef.addDefault("KillCommandsEnabled", true);
	    Enablef.addDefault("OpLeaveCommandsEnabled", true);
	    Enablef.addDefault("OpJoinCommandsEnabled", true);
	    Enablef.addDefault("SpecificPlayerJoinCommandsEnabled", true);
	    Enablef.addDefault("SpecificPlayerLeaveCommandsEnabled", true);
	    Enablef.addDefault("EveryJoinWorldsEnabled", true);
	    Enablef.addDefault("FirstJoinWorldsEnabled", true);
	    Enablef.options().copyDefaults(true);
	    saveEnable();
	  }
	     
	  /**
	   * Only logs; none of the custom files is saved here.
	   */
	  public void onDisable() {
	    PluginDescriptionFile p = getDescription();
	    this.logger.info(p.getName() + " V" + p.getVersion() + " Has been disabled!");
	    getLogger().info("FirstJoinCommands is now disabled!");
	  }
	  
	  /**
	   * Writes the in-memory config to its file; any exception is printed and swallowed, so
	   * onEnable carries on with the next file.
	   */
	  public void saveFirstJoinWorlds() {
		    try {
		    	FirstJoinWorldsf.save(FirstJoinWorlds);
		      } catch (Exception e) {
		    	 
		    	  e.printStackTrace();
		      }
		    }
	  public void saveDisableSpecific() {
		    try {
		    	DisableSpecificf.save(DisableSpecific);
		      } catch (Exception e) {
		    	  e.printStackTrace();
		      }
		    }
	  public void saveSpecificPlayerLeaveCommands() {
		    try {
		    	SpecificPlayerLeavef.save(SpecificPlayerLeave);
		      } catch (Exception e) {
		    	  e.printStackTrace();
		      }
		    }
	  public void saveSpecificPlayerJoinCommands() {
		    try {
		    	SpecificPlayerJoinf.save(SpecificPlayerJoin);
		      } catch (Exception e) {
		    	  e.printStackTrace();
		      }
		    }
	  public void saveEveryJoinWorlds() {
		    try {
		    	EveryJoinWorldsf.save(EveryJoinWorlds);
		      } catch (Exception e) {
		    	  e.printStackTrace();
		      }
		    }
	  public void saveMode() {
		    try {
		    	Modef.save(Mode);
		      } catch (Exception e) {
		    	  e.printStackTrace();
		      }
		    }
	  public void saveEnable() {
		    try {
		    	Enablef.save(Enable);
		      } catch (Exception e) {
		    	  e.printStackTrace();
		      }
		    }
	  /**
	   * Re-reads the seven custom files in this order; the first one that fails to read or parse
	   * stops the sequence, and the files after it are not reloaded.
	   */
	  public void reloadCustom() {
		  try {
			  EveryJoinWorldsf.load(EveryJoinWorlds);
			  FirstJoinWorldsf.load(FirstJoinWorlds);
			  Enablef.load(Enable);
			  SpecificPlayerJoinf.load(SpecificPlayerJoin);
			  SpecificPlayerLeavef.load(SpecificPlayerLeave);
			  Modef.load(Mode);
			  DisableSpecificf.load(DisableSpecific);
		} catch (IOException | InvalidConfigurationException e) {
			
			e.printStackTrace();
		}
	  }
	  
	  /**
	   * Always returns true, so Bukkit never shows the command's usage text. Only a player sender
	   * of firstjoincommandsreload reaches the permission check; a console sender, or any other
	   * command name, gets the console message instead.
	   */
	  public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
	    Player player = sender instanceof Player ? (Player)sender : null;
	    if ((command.getName().equalsIgnoreCase("firstjoincommandsreload")) && ((sender instanceof Player))) { 
	      if (player.hasPermission("firstjoincommands.reload")) {
	  	    // reloadConfig re-reads config.yml and reloadCustom re-reads the seven other files, so
	  	    // edits to any of them take effect without a restart.
	  	    reloadConfig();
	  	  reloadCustom() ;
	  	  
	  		player.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "FirstJoinCommands" + ChatColor.GREEN + "]" + ChatColor.YELLOW + " Configuration successfully reloaded!");
	  	    
	      
	      } else {
	      player.sendMessage(ChatColor.RED + "You do not have permission to reload FirstJoinCommands!");
	    }
	      	    	    
	    }
	    else{
	      Bukkit.getConsoleSender().sendMessage("[FirstJoinCommands] You can not run this from Console!");
	    }
		return true;
	  }
	  
	  /**
	   * For a player with no earlier play on the server, runs each FirstJoinCommands entry,
	   * provided the category is enabled and the player's world is not listed for it. The
	   * conditions are checked inside the loop, so an empty list does nothing at all.
	   */
	  @SuppressWarnings("deprecation")
	@EventHandler
	  public void onFirstPlayerJoin(PlayerJoinEvent e){		  
		  // The host address string replaces %ip% in every command below.
		  InetSocketAddress IPAdressPlayer = e.getPlayer().getAddress();
		  String sIp = IPAdressPlayer.getAddress().getHostAddress();
		  for(String s : getConfig().getStringList("FirstJoinCommands")){
		  if(e.getPlayer().hasPlayedBefore() == false && Enablef.getBoolean("FirstJoinCommandsEnabled") && !DisableSpecificf.getStringList("FirstJoinCommands").contains(e.getPlayer().getWorld().getName())){
			  
				  if(Modef.getString("FirstJoinCommandsMode").equalsIgnoreCase("op")){
				  // In "op" mode, performCommand runs the text as a command issued by the player,
				  // with the player's own permissions and no leading slash.
				  e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
				  if(Modef.getString("FirstJoinCommandsMode").equalsIgnoreCase("console")){
					  // In "console" mode the text is dispatched as the console sender.
					  Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
				  if(Modef.getString("FirstJoinCommandsMode").equalsIgnoreCase("player")){
					  // In "player" mode the text is sent with chat, as if the player had typed
					  // it; it becomes a command only if it starts with a slash.
					  e.getPlayer().chat(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));
					  
				  }
			  }
			  
			  
		  }
		 
	  }
	  
	  /**
	   * Counterpart of onFirstPlayerJoin: fires only for players who have played before, so on any
	   * join exactly one of the two lists applies.
	   */
	  @SuppressWarnings("deprecation")
	@EventHandler
	  public void onJoinCommand(PlayerJoinEvent e){
		  InetSocketAddress IPAdressPlayer = e.getPlayer().getAddress();
		  String sIp = IPAdressPlayer.getAddress().getHostAddress();
		  
		  for(String s : getConfig().getStringList("JoinCommands")){
			 
			  if(e.getPlayer().hasPlayedBefore() == true && Enablef.getBoolean("JoinCommandsEnabled") && !DisableSpecificf.getStringList("JoinCommands").contains(e.getPlayer().getWorld().getName())){
				
				  if(Modef.getString("JoinCommandsMode").equalsIgnoreCase("op")){
				  e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
				  if(Modef.getString("JoinCommandsMode").equalsIgnoreCase("console")){
				  Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));} 
				  if(Modef.getString("JoinCommandsMode").equalsIgnoreCase("player")){
				  e.getPlayer().chat(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName())); 
				  
				  }
				  }
		  }
	  }
	  
	  
	  /**
	   * Acts only when the killer is a player, and reads the killer's UUID file rather than the
	   * victim's. The key "kill.HasKilledBefore:" includes the trailing colon and must match what
	   * onPlayerJoinData writes. A killer with no file reads as false, so the killer's first
	   * recorded kill runs FirstKillCommands and every later kill runs KillCommands.
	   */
	  @SuppressWarnings("deprecation")
	@EventHandler
	    public void onPlayerKill(PlayerDeathEvent e) {
	      Player p = e.getEntity();
	      if ((p.getKiller() instanceof Player)) {
	        Player k = p.getKiller();
	        UUID killeruuid = k.getUniqueId();
	        
	        // Finds the data folder by looking up the plugin named "FirstJoinCommands";
	        // File(parent, child) resolves the separator-prefixed child under the parent, giving
	        // <data folder>/UserData/<uuid>.yml, the same path getPlayerFile builds.
	        File userdata = new File(Bukkit.getServer().getPluginManager().getPlugin("FirstJoinCommands").getDataFolder(), 
	    			    File.separator + "UserData");
	    		File f = new File(userdata, File.separator + killeruuid + ".yml");
	    		FileConfiguration playerData = YamlConfiguration.loadConfiguration(f);
	    		try {
	    			if(playerData.getBoolean("kill.HasKilledBefore:") == false){
	    				InetSocketAddress IPAdressPlayer = k.getAddress();
	    				String sIp = IPAdressPlayer.getAddress().getHostAddress();
	    				for(String s : getConfig().getStringList("FirstKillCommands")){
	    				// The world checked against the disabled list is the victim's world, while
	    				// the placeholders take the killer's name and address.
	    				if(Enablef.getBoolean("FirstKillCommandsEnabled") && !DisableSpecificf.getStringList("FirstKillCommands").contains(p.getWorld().getName())){
	    				  	 if(Modef.getString("FirstKillCommandsMode").equalsIgnoreCase("op")){
	    					k.performCommand(s.replace("%player%", k.getName()).replace("%ip%", sIp).replace("%playername%", k.getDisplayName()));}
	    				  	 if(Modef.getString("FirstKillCommandsMode").equalsIgnoreCase("console")){
	        				  Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", k.getName()).replace("%ip%", sIp).replace("%playername%", k.getDisplayName()));}
	    				  	 if(Modef.getString("FirstKillCommandsMode").equalsIgnoreCase("player")){
	        				  k.chat(s.replace("%player%", k.getName()).replace("%ip%", sIp).replace("%playername%", k.getDisplayName())); 
	    					}
	    				}
	    				}
	    				 // Set after the loop whatever happened inside it, so even a disabled
	    				 // category or an empty list uses up the first kill.
	    				 playerData.set("kill.HasKilledBefore:", true);
	    			}
	    			else{
	    				InetSocketAddress IPAdressPlayer = k.getAddress();
	    				String sIp = IPAdressPlayer.getAddress().getHostAddress();
	    				for(String s : getConfig().getStringList("KillCommands")){
	    					if(Enablef.getBoolean("KillCommandsEnabled") && !DisableSpecificf.getStringList("KillCommands").contains(p.getWorld().getName())){
	    					if(Modef.getString("KillCommandsMode").equalsIgnoreCase("op")){
	    					k.performCommand(s.replace("%player%", k.getName()).replace("%ip%", sIp).replace("%playername%", k.getDisplayName()));}
	    					if(Modef.getString("KillCommandsMode").equalsIgnoreCase("console")){
							   Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", k.getName()).replace("%ip%", sIp).replace("%playername%", k.getDisplayName()));}
	    					if(Modef.getString("KillCommandsMode").equalsIgnoreCase("player")){
	    					k.chat(s.replace("%player%", k.getName()).replace("%ip%", sIp).replace("%playername%", k.getDisplayName()));
	    					}
	    				}
	    			}
	    			}
	    			
	       			// Saves in both branches; after a repeat kill the flag is unchanged but the
	       			// file is still rewritten.
	       			playerData.save(f);
	       			}
	    		
	    		 catch (IOException exc) {
	    			exc.printStackTrace();
	    		}
	        
	        
	      }
	    }
	  /**
	   * Looks only at op status, so an op gets these commands on every join, first or not, on top
	   * of the first-join or join list.
	   */
	  @SuppressWarnings("deprecation")
	@EventHandler
	  public void onOpJoinCommand(PlayerJoinEvent e){
		  InetSocketAddress IPAdressPlayer = e.getPlayer().getAddress();
		  String sIp = IPAdressPlayer.getAddress().getHostAddress();
		  
		  for(String s : getConfig().getStringList("OpJoinCommands")){
			 
			  if(e.getPlayer().isOp() && Enablef.getBoolean("OpJoinCommandsEnabled") && !DisableSpecificf.getStringList("OpJoinCommands").contains(e.getPlayer().getWorld().getName())){
				
				  if(Modef.getString("OpJoinCommandsMode").equalsIgnoreCase("op")){
				  e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
				  if(Modef.getString("OpJoinCommandsMode").equalsIgnoreCase("console")){
				  Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));} 
				  if(Modef.getString("OpJoinCommandsMode").equalsIgnoreCase("player")){
				  e.getPlayer().chat(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName())); 
				  
				  }
				  }
		  }
	  }
	  
	  /**
		 * Join Event
		 */
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onPlayerJoinData(PlayerJoinEvent ev) {

			// Runs at HIGHEST priority, so after this class's join handlers at default priority.
			// It writes a file only when none exists, seeding both flags as false and recording
			// the join world as visited, so onFirstChange later treats that world as already seen.
			Player player = ev.getPlayer();
			UUID playeruuid = player.getUniqueId();
			World pw = player.getWorld();

			File userdata = new File(Bukkit.getServer().getPluginManager().getPlugin("FirstJoinCommands").getDataFolder(), 
				    File.separator + "UserData");
			File f = new File(userdata, File.separator + playeruuid + ".yml");
			FileConfiguration playerData = YamlConfiguration.loadConfiguration(f);
			
			if (!f.exists()) {
				// If the player does not have a data file, creates one with default
				// values
				
				try {
					playerData.createSection("death");
					playerData.set("death.HasDiedBefore:", false);
					playerData.createSection("kill");
					playerData.set("kill.HasKilledBefore:", false);
					// Stores the world name as a top-level key; onFirstChange tests membership
					// with contains on the world name.
					playerData.set(pw.getName(), true);
					playerData.save(f);
				} catch (IOException exc) {
					exc.printStackTrace();
				}
			
			}
		}

		/**
		 * Function to get player file
		 * 
		 * @param playeruuid
		 * @return the players data file
		 */
		public File getPlayerFile(UUID playeruuid) {

			// Builds <data folder>/UserData/<uuid>.yml from the static plugin field; the event
			// handlers build the same path themselves.
			File playerFile = new File(plugin.getDataFolder() + File.separator + "UserData", playeruuid + ".yml");

			return playerFile;

		}
	 
		/**
		 * Same first-versus-repeat pattern as kills, on the dying player's own file and the
		 * "death.HasDiedBefore:" flag. At HIGH priority it runs after onPlayerKill, which writes
		 * to the killer's file instead.
		 */
		@SuppressWarnings("deprecation")
		@EventHandler(priority = EventPriority.HIGH)
	    public void onPlayerDeath(PlayerDeathEvent event) {
			Player player = event.getEntity();
			UUID playeruuid = player.getUniqueId();
			
			File userdata = new File(Bukkit.getServer().getPluginManager().getPlugin("FirstJoinCommands").getDataFolder(), 
				    File.separator + "UserData");
			File f = new File(userdata, File.separator + playeruuid + ".yml");
			FileConfiguration playerData = YamlConfiguration.loadConfiguration(f);
			
			try {
				if(playerData.getBoolean("death.HasDiedBefore:") == false){
					InetSocketAddress IPAdressPlayer = player.getAddress();
					String sIp = IPAdressPlayer.getAddress().getHostAddress();
					for(String s : getConfig().getStringList("FirstDeathCommands")){
					// Enablement and the world check are tested per entry, so with the category
					// off the loop still walks the list but issues nothing.
					if(Enablef.getBoolean("FirstDeathCommandsEnabled") && !DisableSpecificf.getStringList("FirstDeathCommands").contains(player.getWorld().getName())){
					
					 if(Modef.getString("FirstDeathCommandsMode").equalsIgnoreCase("op")){
					
					player.performCommand(s.replace("%player%", player.getName()).replace("%ip%", sIp).replace("%playername%", player.getDisplayName()));}
					 if(Modef.getString("FirstDeathCommandsMode").equalsIgnoreCase("console")){
						 Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", player.getName()).replace("%ip%", sIp).replace("%playername%", player.getDisplayName()));}
					 if(Modef.getString("FirstDeathCommandsMode").equalsIgnoreCase("player")){
						  player.chat(s.replace("%player%", player.getName()).replace("%ip%", sIp).replace("%playername%", player.getDisplayName()));
						  
					 }
					}
				}
					 // Sets and saves the flag right away in its own try, so a failed save is
					 // reported here; the outer save then writes the same content a second time.
					 try {
						playerData.set("death.HasDiedBefore:", true);
						 playerData.save(f);
					} catch (IOException e) {
						
						e.printStackTrace();
					}
				
			}
			else{
				InetSocketAddress IPAdressPlayer = player.getAddress();
				String sIp = IPAdressPlayer.getAddress().getHostAddress();
				// Repeat deaths change no flag, so this branch only issues commands before the
				// shared save below.
				for(String s : getConfig().getStringList("DeathCommands")){
				if(Enablef.getBoolean("DeathCommandsEnabled") && !DisableSpecificf.getStringList("DeathCommands").contains(player.getWorld().getName())){
				
				 if(Modef.getString("DeathCommandsMode").equalsIgnoreCase("op")){
				
				player.performCommand(s.replace("%player%", player.getName()).replace("%ip%", sIp).replace("%playername%", player.getDisplayName()));}
				 if(Modef.getString("DeathCommandsMode").equalsIgnoreCase("console")){
					 Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", player.getName()).replace("%ip%", sIp).replace("%playername%", player.getDisplayName()));}
				 if(Modef.getString("DeathCommandsMode").equalsIgnoreCase("player")){
					  player.chat(s.replace("%player%", player.getName()).replace("%ip%", sIp).replace("%playername%", player.getDisplayName()));
					  
				 }
				}
			}
				
			}
			
			playerData.save(f);
		} catch (IOException exc) {
			exc.printStackTrace();
		}
			
		}
	  
	  /**
	   * Fires on every quit, with no first-time or op condition; the player's current world
	   * decides the disabled-world check.
	   */
	  @SuppressWarnings("deprecation")
	@EventHandler
	  public void onLeaveCommand(PlayerQuitEvent e){
		  InetSocketAddress IPAdressPlayer = e.getPlayer().getAddress();
		  String sIp = IPAdressPlayer.getAddress().getHostAddress();
		 
			  for(String s : getConfig().getStringList("LeaveCommands")){
				if(Enablef.getBoolean("LeaveCommandsEnabled") && !DisableSpecificf.getStringList("LeaveCommands").contains(e.getPlayer().getWorld().getName())){
					
				 if(Modef.getString("LeaveCommandsMode").equalsIgnoreCase("op")){
					
					e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
			    if(Modef.getString("LeaveCommandsMode").equalsIgnoreCase("console")){
				  Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
			    if(Modef.getString("LeaveCommandsMode").equalsIgnoreCase("player")){
				  e.getPlayer().chat(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));
				  
			    }
				}
			  }
			return;  
			  
		}
	 /**
	  * Returns only the top-level keys of the section at path, in the set's iteration order; path
	  * must name a section, since otherwise getConfigurationSection yields null and the call
	  * throws.
	  */
	 public List<String> getList(String path){
		    Set<String> set = getConfig().getConfigurationSection(path).getKeys(false);
		    List<String> list = new ArrayList<String>(set);
		    return list;
		  }
	  /**
	   * getWorld already returns the destination world here. A world already in the player's file
	   * runs its every-join list and returns; otherwise the world is recorded and saved first,
	   * then its first-join list runs. Example: a player who joined in "world" enters "nether" for
	   * the first time: "nether" is not stored, so it is set true and saved and the "nether"
	   * first-join list runs; a later trip to "nether" or back to "world" runs the every-join list
	   * instead.
	   */
	  @SuppressWarnings("deprecation")
	@EventHandler
	  public void onFirstChange(PlayerChangedWorldEvent e){
		  InetSocketAddress IPAdressPlayer = e.getPlayer().getAddress();
		  String sIp = IPAdressPlayer.getAddress().getHostAddress();
		  World w = e.getPlayer().getWorld();
		  UUID playeruuid = e.getPlayer().getUniqueId();
		  File userdata = new File(Bukkit.getServer().getPluginManager().getPlugin("FirstJoinCommands").getDataFolder(), 
				    File.separator + "UserData");
			File f = new File(userdata, File.separator + playeruuid + ".yml");
			FileConfiguration playerData = YamlConfiguration.loadConfiguration(f);
			
			
			try{
				// A world already stored in the player's data file has been visited before
				if(playerData.contains(w.getName())){
					EveryJoinWorldsf.contains(w.getName());
					// getStringList gives an empty list for a world with no entry, so worlds
					// missing from everyjoinworlds.yml run nothing.
					for(String s : EveryJoinWorldsf.getStringList(w.getName())){
						if(Enablef.getBoolean("EveryJoinWorldsEnabled") && !DisableSpecificf.getStringList("EveryJoinWorldsCommands").contains(e.getPlayer().getWorld().getName())){
							
							 if(Modef.getString("EveryJoinWorldsMode").equalsIgnoreCase("op")){
								
								e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
						    if(Modef.getString("EveryJoinWorldsMode").equalsIgnoreCase("console")){
							  Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
						    if(Modef.getString("EveryJoinWorldsMode").equalsIgnoreCase("player")){
							  e.getPlayer().chat(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));
							  
						    }
						}
					}	
					return;
				}
				else{
					
					try {
						// Recorded before any command runs, so a failure in the command loop still
						// leaves the world marked as visited.
						playerData.set(w.getName(), true);
						playerData.save(f);
					} catch (IOException e1) {
						e1.printStackTrace();
					} 
				}
			
				// Reached only on a first visit; worlds without a key in firstjoinworlds.yml run
				// nothing.
				if(FirstJoinWorldsf.contains(w.getName())){
					for(String s : FirstJoinWorldsf.getStringList(w.getName())){
						if(Enablef.getBoolean("FirstJoinWorldsEnabled") && !DisableSpecificf.getStringList("FirstJoinWorldsCommands").contains(e.getPlayer().getWorld().getName())){
							
							 if(Modef.getString("FirstJoinWorldsMode").equalsIgnoreCase("op")){
								
								e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
						    if(Modef.getString("FirstJoinWorldsMode").equalsIgnoreCase("console")){
							  Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
						    if(Modef.getString("FirstJoinWorldsMode").equalsIgnoreCase("player")){
							  e.getPlayer().chat(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));
							  
						    }
						}
					}	
					return;
				}
				
				
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		  
		  
	  }
	  /**
	   * Runs on quit for players listed in the leave file's "players" list. Example: "Steve" is
	   * lowercased to "steve", matches the default entry, and the "steve" key's commands run.
	   */
	  @SuppressWarnings("deprecation")
	@EventHandler
	  public void onYouLeaveCommand(PlayerQuitEvent e){
		  InetSocketAddress IPAdressPlayer = e.getPlayer().getAddress();
		  String sIp = IPAdressPlayer.getAddress().getHostAddress();
		  
		  // Both the membership test and the key lookup use the lowercased name, so mixed-case
		  // entries in the file never match.
		  if(SpecificPlayerLeavef.getStringList("players").contains(e.getPlayer().getName().toLowerCase())){
			  for(String s : SpecificPlayerLeavef.getStringList(e.getPlayer().getName().toLowerCase())){
					if(Enablef.getBoolean("SpecificPlayerLeaveCommandsEnabled") && !DisableSpecificf.getStringList("SpecificPlayerLeaveCommands").contains(e.getPlayer().getWorld().getName())){
						
						 if(Modef.getString("SpecificPlayerLeaveCommandsMode").equalsIgnoreCase("op")){
							
							e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
					    if(Modef.getString("SpecificPlayerLeaveCommandsMode").equalsIgnoreCase("console")){
						  Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
					    if(Modef.getString("SpecificPlayerLeaveCommandsMode").equalsIgnoreCase("player")){
						  e.getPlayer().chat(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));
						  
					    }
					}
				  }
			  
			return;  
				
			  }
	  	}
	  	/**
	  	 * The join counterpart, reading specificplayerjoin.yml; it fires on every join of a listed
	  	 * player, not just the first.
	  	 */
	  	@SuppressWarnings("deprecation")
		@EventHandler
	  	public void onYouJoinCommand(PlayerJoinEvent e){
	  		InetSocketAddress IPAdressPlayer = e.getPlayer().getAddress();
	  		String sIp = IPAdressPlayer.getAddress().getHostAddress();
	  		
	  		// Needs the lowercased name both in the "players" list and as its own key, as in the
	  		// leave handler.
	  		if(SpecificPlayerJoinf.getStringList("players").contains(e.getPlayer().getName().toLowerCase())){
				  for(String s : SpecificPlayerJoinf.getStringList(e.getPlayer().getName().toLowerCase())){
						if(Enablef.getBoolean("SpecificPlayerJoinCommandsEnabled") && !DisableSpecificf.getStringList("SpecificPlayerJoinCommands").contains(e.getPlayer().getWorld().getName())){
							
							 if(Modef.getString("SpecificPlayerJoinCommandsMode").equalsIgnoreCase("op")){
								
								e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
						    if(Modef.getString("SpecificPlayerJoinCommandsMode").equalsIgnoreCase("console")){
							  Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
						    if(Modef.getString("SpecificPlayerJoinCommandsMode").equalsIgnoreCase("player")){
							  e.getPlayer().chat(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));
							  
						    }
						}
					  }
				  
				return;  
	  				
	  			  }
	  		
	  	}
	  	
	  	/**
	  	 * Op status is checked once before the loop, at the time of quitting; the OpLeaveCommands
	  	 * list comes from the main config.
	  	 */
	  	@SuppressWarnings("deprecation")
		@EventHandler
	  	public void onOpLeaveCommand(PlayerQuitEvent e){
	  		InetSocketAddress IPAdressPlayer = e.getPlayer().getAddress();
			  String sIp = IPAdressPlayer.getAddress().getHostAddress();
			  
			  if(e.getPlayer().isOp()){
				  for(String s : getConfig().getStringList("OpLeaveCommands")){
						// Enablement and the world check still run per entry, so disabling the
						// category skips every entry while the list is walked.
						if(Enablef.getBoolean("OpLeaveCommandsEnabled") && !DisableSpecificf.getStringList("OpLeaveCommands").contains(e.getPlayer().getWorld().getName())){
							
						 if(Modef.getString("OpLeaveCommandsMode").equalsIgnoreCase("op")){
						
							e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
					    if(Modef.getString("OpLeaveCommandsMode").equalsIgnoreCase("console")){
						  Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));}
					    if(Modef.getString("OpLeaveCommandsMode").equalsIgnoreCase("player")){
						  e.getPlayer().chat(s.replace("%player%", e.getPlayer().getName()).replace("%ip%", sIp).replace("%playername%", e.getPlayer().getDisplayName()));
						  
					    }
						}
					  }
				return;  
					  
				  }
			}
	  }
