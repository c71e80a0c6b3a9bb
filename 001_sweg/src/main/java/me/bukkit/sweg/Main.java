/*
 * Runs a wand plugin: chat commands list wands whose names come from the config, and four crafting
 * commands trade inventory items for a named, enchanted wand item. Four left-click handlers make
 * those wands work. A wand is recognised by its material plus a display name built from a chat
 * colour and the configured name, so each crafting branch and its handler must build that name the
 * same way. On a use, a handler takes one ammo item, applies the effect, puts the player in a
 * cooldown list and schedules a task that takes them out again. onEnable must run first, because
 * it registers the listeners, the permissions and the config defaults that the other methods read.
 */
package me.bukkit.sweg;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener
{
	public static Main plugin;
	/**
	 * Named server logger, used only for the version lines in onEnable and onDisable. The other
	 * status lines go through the plugin's own getLogger().
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Separate listener instance that onEnable registers with the plugin manager, alongside this
	 * class.
	 */
	public final TntShooter bl = new TntShooter();
	
	/**
	 * Cooldown lists, one per wand. A player in a list is refused that wand. A handler adds the
	 * player after a successful use, and a delayed task removes them. Event handlers and tasks
	 * from scheduleSyncDelayedTask both run on the main server thread, so the lists are only
	 * touched from that thread.
	 */
	ArrayList<Player> tntshootercd = new ArrayList<>();
	ArrayList<Player> urbanhealercd = new ArrayList<>();
	ArrayList<Player> revivalstonecd = new ArrayList<>();
	ArrayList<Player> dubguncd = new ArrayList<>();

	/**
	 * Registers the listeners and permissions, then builds the config defaults and writes them to
	 * disk. Every later config lookup relies on the keys set up here.
	 */
	public void onEnable()
	{
		PluginDescriptionFile p = this.getDescription();
		this.logger.info(p.getName() + " V" + p.getVersion() + " Has been enabled!");
		new TntShooter();
		new TntShooterApi();
		new Permissions();
		
		PluginManager pm = getServer().getPluginManager();
		// Registers the separate listener instance; this class registers itself further down.
		pm.registerEvents(bl, this);
		
		// Each permission object is taken from a fresh Permissions instance. onDisable removes the
		// same eight fields, so both lists must be changed together when a permission is added or
		// dropped.
		pm.addPermission(new Permissions().canPreformCommand );
		pm.addPermission(new Permissions().canListCommand);
		pm.addPermission(new Permissions().useTntShooter);
		pm.addPermission(new Permissions().useRevivalStone);
		pm.addPermission(new Permissions().useUrbanHealer);
		pm.addPermission(new Permissions().useDubGun);
		pm.addPermission(new Permissions().useGui);
		pm.addPermission(new Permissions().listPermissions);
		
		// Registers this plugin as its own listener, which activates OnInteraction,
		// OnInteraction2, OnInteraction3 and OnInteraction4.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);

		getLogger().info("UltraMagicRecked is now loaded!");

		// Calling addDefault again on the same path replaces the earlier default. The numeric
		// defaults set in this block for the wand-name keys are later replaced by the string
		// defaults further down, and those strings are what a freshly written config holds.
		getConfig().addDefault("Prefix", getConfig().getInt("Prefix"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("RevivalStone", getConfig().getInt("RevivalStone"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("TntShooter", getConfig().getInt("TntShooter"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("FireMissle", getConfig().getInt("FireMissle"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("SheepShot", getConfig().getInt("SheepShot"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("Gravitator", getConfig().getInt("Gravitator"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("GlidingWings", getConfig().getInt("GlidingWings"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("NuclearMissle", getConfig().getInt("NuclearMissle"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("FlameBreath", getConfig().getInt("FlameBreath"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("UrbanHealer", getConfig().getInt("UrbanHealer"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("WaveSummoner", getConfig().getInt("WaveSummoner"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("DubGun", getConfig().getInt("Dubgun"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("TimeCow", getConfig().getInt("TimeCow"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("RainbowDestroyer", getConfig().getInt("RainbowDestroyer"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("VolcanoCow", getConfig().getInt("VolcanoCow"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("CowMalipulator", getConfig().getInt("CowMalipulator"));
		getConfig().options().copyDefaults(true);
		// The Active flags decide whether each click handler does anything. The Durability flags
		// decide whether the held wand stack is removed after one use.
		getConfig().addDefault("TntShooterActive", true);
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("UrbanHealerActive", true);
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("RevivalStoneActive", true);
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("DubGunActive", true);
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("RevivalStoneDurability", true);
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("TntShooterDurability", true);
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("UrbanHealerDurability", true);
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("DubGunDurability", true);
		getConfig().options().copyDefaults(true);
		// Texts sent when a crafting command finds too few materials in the inventory; each
		// crafting branch reads its own key.
		getConfig().addDefault("TntShooterNotEnoughItemsMessage", getConfig().getInt("TntShooterNotEnoughItemsMessage"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("UrbanHealerNotEnoughItemsMessage", getConfig().getInt("TntShooterNotEnoughItemsMessage"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("RevivalStoneNotEnoughItemsMessage", getConfig().getInt("TntShooterNotEnoughItemsMessage"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("DubGunNotEnoughItemsMessage", getConfig().getInt("TntShooterNotEnoughItemsMessage"));
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("HellBringer", getConfig().getInt("HellBringer"));
		getConfig().options().copyDefaults(true);
		// These wand names serve three purposes: they are listed by /wands, matched against its
		// argument, and used as item display names. Changing one in the config means wands crafted
		// under the old name no longer match their handler.
		getConfig().addDefault("TntShooter", "TntShooter");
		getConfig().addDefault("FireMissle", "FireMissle");
		getConfig().addDefault("RevivalStone", "RevivalStone");
		getConfig().addDefault("UrbanHealer", "UrbanHealer");
		getConfig().addDefault("Gravitator", "Gravitator");
		getConfig().addDefault("GlidingWings", "GlidingWings");
		getConfig().addDefault("WaveSummoner", "WaveSummoner");
		getConfig().addDefault("FlameBreath", "FlameBreath");
		getConfig().addDefault("NuclearMissle", "NuclearMissle");
		getConfig().addDefault("HellBringer", "HellBringer");
		getConfig().addDefault("SheepShot", "SheepShot");
		getConfig().addDefault("DubGun", "DubGun");
		getConfig().addDefault("TimeCow", "TimeCow");
		getConfig().addDefault("RainbowDestroyer", "RainbowDestroyer");
		getConfig().addDefault("VolcanoCow", "VolcanoCow");
		getConfig().addDefault("CowMalipulator", "CowMalipulator");
		getConfig().addDefault("Prefix", "UltraMagicRecked");
		getConfig().addDefault("TntShooterNotEnoughItemsMessage", "You do not have the specified items to craft the TntShooter! Sorry!");
		getConfig().addDefault("UrbanHealerNotEnoughItemsMessage", "You do not have the specified items to craft the UrbanHealer! Sorry!");
		getConfig().addDefault("RevivalStoneNotEnoughItemsMessage", "You do not have the specified items to craft the RevivalStone! Sorry!");
		getConfig().addDefault("DubGunNotEnoughItemsMessage", "You do not have the specified items to craft the DubGun! Sorry!");
		getConfig().options().copyDefaults(true);
		// saveDefaultConfig writes the bundled config.yml only when no file exists yet. saveConfig
		// then writes the current values, with the copied defaults filled in for any missing keys.
		saveDefaultConfig();
		saveConfig();
	}

	/**
	 * Logs the shutdown and unregisters the eight permissions that onEnable added, using the same
	 * fields in the same Permissions class.
	 */
	public void onDisable()
	{
		PluginDescriptionFile p = this.getDescription();
		this.logger.info(p.getName() + " V" + p.getVersion() + " Has been disabled!");
		getServer().getPluginManager().removePermission(new Permissions().canPreformCommand);
		getServer().getPluginManager().removePermission(new Permissions().canListCommand);
		getServer().getPluginManager().removePermission(new Permissions().useTntShooter);
		getServer().getPluginManager().removePermission(new Permissions().useUrbanHealer);
		getServer().getPluginManager().removePermission(new Permissions().useRevivalStone);
		getServer().getPluginManager().removePermission(new Permissions().useDubGun);
		getServer().getPluginManager().removePermission(new Permissions().useGui);
		getServer().getPluginManager().removePermission(new Permissions().listPermissions);
		
		getLogger().info("UltraMagicRecked is now disabled!");
	}

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// Only players get into this block, so a console sender running /wands gets no reply at
		// all, not even the subcommand text.
		if (cmd.getName().equalsIgnoreCase("Wands") && (sender instanceof Player))
				
		{
			// This permission covers only the wand list. The argument handling below runs for any
			// player, so a player without the permission sees the denial line and then still gets
			// the subcommand output.
			if(sender.hasPermission(new Permissions().canPreformCommand))
			{
				Player player = (Player) sender;
				player.sendMessage(ChatColor.RED + "This is a list of the wands.");
				player.sendMessage(ChatColor.BLACK + "-----------------------------------");
				player.sendMessage(ChatColor.AQUA + getConfig().getString("RevivalStone"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("TntShooter"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("FireMissle"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("SheepShot"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("Gravitator"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("GlidingWings"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("NuclearMissle"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("FlameBreath"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("WaveSummoner"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("HellBringer"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("UrbanHealer"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("DubGun"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("TimeCow"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("RainbowDestroyer"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("VolcanoCow"));
				player.sendMessage(ChatColor.AQUA + getConfig().getString("CowMalipulator"));
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "You do not have permission to list the wands!");
			}
			
			// Each test is independent and case-insensitive against the configured name. With the
			// default config, "/wands dubgun" matches the DubGun entry. If two config names were
			// identical, both descriptions would print. "Items" and "Commands" are fixed words,
			// not config values.
			if (args.length == 1)
			{
				if (args[0].equalsIgnoreCase(getConfig().getString("TntShooter")))
				{ 
					sender.sendMessage(ChatColor.DARK_RED + "The " + getConfig().getString("TntShooter") + " can be used for the following:");
					sender.sendMessage(ChatColor.DARK_GREEN + "-Destroy Enemies");
					sender.sendMessage(ChatColor.DARK_GREEN + "-Shoot Fireballs");
					sender.sendMessage(ChatColor.DARK_GREEN + "-PVP");
					sender.sendMessage(ChatColor.DARK_GREEN + "-Minigames");
					
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("RevivalStone")))
				{
					sender.sendMessage(ChatColor.DARK_RED + "The " + getConfig().getString("RevivalStone") + " can be used for the following:");
					sender.sendMessage(ChatColor.DARK_GREEN + "-Reviviving The Player Upon Low Enough Health");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("FireMissle")))
				{
					sender.sendMessage(ChatColor.DARK_BLUE + "We are sorry but this wand is not availible yet");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("SheepShot")))
				{
					sender.sendMessage(ChatColor.DARK_RED + "The " + getConfig().getString("SheepShot") + " can be used for the following:");
					sender.sendMessage(ChatColor.DARK_GREEN + "-Shooting Sheep At Enemies");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("Gravitator")))
				{
					sender.sendMessage(ChatColor.DARK_BLUE + "We are sorry but this wand is not availible yet");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("GlidingWings")))
				{
					sender.sendMessage(ChatColor.DARK_BLUE + "We are sorry but this wand is not availible yet");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("NuclearMissle")))
				{
					sender.sendMessage(ChatColor.DARK_BLUE + "We are sorry but this wand is not availible yet");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("FlameBreath")))
				{
					sender.sendMessage(ChatColor.DARK_BLUE + "We are sorry but this wand is not availible yet");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("WaveSummoner")))
				{
					sender.sendMessage(ChatColor.DARK_RED + "The " + getConfig().getString("WaveSummoner") + " can be used for the following:");
					sender.sendMessage(ChatColor.DARK_GREEN + "-Ambushing Your Enemies With A Wave Wall");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("HellBringer")))
				{
					sender.sendMessage(ChatColor.DARK_BLUE + "We are sorry but this wand is not availible yet");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("VolcanoCow")))
				{
					sender.sendMessage(ChatColor.DARK_BLUE + "We are sorry but this wand is not availible yet");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("CowMalipulator")))
				{
					sender.sendMessage(ChatColor.DARK_BLUE + "We are sorry but this wand is not availible yet");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("UrbanHealer")))
				{
					sender.sendMessage(ChatColor.DARK_RED + "The " + getConfig().getString("UrbanHealer") + " can be used for the following:");
					sender.sendMessage(ChatColor.DARK_GREEN + "-Healing The Player Using It");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("TimeCow")))
				{
					sender.sendMessage(ChatColor.DARK_RED + "The " + getConfig().getString("TimeCow") + " can be used for the following:");
					sender.sendMessage(ChatColor.DARK_GREEN + "-Creating Time Continuums To Suck Your Enemies Into");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("DubGun")))
				{
					sender.sendMessage(ChatColor.DARK_RED + "The " + getConfig().getString("DubGun") + " can be used for the following:");
					sender.sendMessage(ChatColor.DARK_GREEN + "-Play The Dubstep Of Your Dreams");
				}
				if (args[0].equalsIgnoreCase(getConfig().getString("RainbowDestroyer")))
				{
					sender.sendMessage(ChatColor.DARK_RED + "The " + getConfig().getString("RainbowDestroyer") + " can be used for the following:");
					sender.sendMessage(ChatColor.DARK_GREEN + "-Use Rainbows To Destroy Your Enemies");
				}
				// Fixed text that must agree with the crafting branches below: 5 TNT, 5 diamonds,
				// 5 emerald blocks and 3 diamond blocks, and with the ammo each click handler
				// consumes.
				if (args[0].equalsIgnoreCase("Items"))
				{
					sender.sendMessage(ChatColor.DARK_AQUA + "The items are listed below with the ammo:");
					sender.sendMessage(ChatColor.GOLD + "Tntshooter- 5 TNT");
					sender.sendMessage(ChatColor.GOLD + "Ammo- 1 Ghast Tear");
					sender.sendMessage(ChatColor.GOLD + "UrbanHealer- 5 Diamond");
					sender.sendMessage(ChatColor.GOLD + "Ammo- 1 Blaze Powder");
					sender.sendMessage(ChatColor.GOLD + "RevivalStone- 5 Emerald Blocks");
					sender.sendMessage(ChatColor.GOLD + "Ammo- 1 Diamond");
					sender.sendMessage(ChatColor.GOLD + "DubGun- 3 Diamond Blocks");
					sender.sendMessage(ChatColor.GOLD + "Ammo- 1 Emerald");
				}
				// Listing the commands has its own permission, separate from the one for listing
				// the wands.
				if (args[0].equalsIgnoreCase("Commands"))
				{
					if(sender.hasPermission(new Permissions().canListCommand))
					{
						sender.sendMessage(ChatColor.RED + "Commands");
						sender.sendMessage(ChatColor.BLACK + "-----------------------------------");
						sender.sendMessage(ChatColor.GREEN + "/wands");
						sender.sendMessage(ChatColor.GREEN + "/wands commands");
						sender.sendMessage(ChatColor.GREEN + "/wands items");
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("TntShooter"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("RevivalStone"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("SheepShot"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("GlidingWings"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("WaveSummoner"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("HellBringer"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("Gravitator"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("NuclearMissle"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("FlameBreath"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("UrbanHealer"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("DubGun"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("TimeCow"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("RainbowDestroyer"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("VolcanoCow"));
						sender.sendMessage(ChatColor.GREEN + "/wands " + getConfig().getString("CowMalipulator"));
						sender.sendMessage(ChatColor.GREEN + "/craftTntShooter");
						sender.sendMessage(ChatColor.GREEN + "/craftUrbanHealer");
						sender.sendMessage(ChatColor.GREEN + "/craftRevivalStone");
						sender.sendMessage(ChatColor.GREEN + "/craftDubGun");
					}
					else
					{
						sender.sendMessage(ChatColor.RED + "You do not have permission to list the commands!");
					}
				}
			}
		}
		
		// Builds the wand first, then trades materials for it. Unlike the /wands block, a
		// non-player sender reaches the else branch and gets the permission message.
		if (cmd.getName().equalsIgnoreCase("CraftTntShooter"))
		{
			if ((sender instanceof Player) && sender.hasPermission(new Permissions().useTntShooter))
			{
				Player player = (Player) sender;
				// The wand is a stick named in red plus the configured name. OnInteraction
				// compares against exactly this material and name.
				ItemStack TntShooter = new ItemStack(Material.STICK, 1);
				ItemMeta TntShooterMeta = TntShooter.getItemMeta();
				TntShooterMeta.setDisplayName(ChatColor.RED + getConfig().getString("TntShooter"));
				// The third argument, true, allows the enchantment regardless of level
				// restrictions. The enchantment appears only on this crafted item.
				TntShooterMeta.addEnchant(Enchantment.DURABILITY, 1, true);
				ArrayList<String> lore = new ArrayList<>();
				// The lore is display text only; whether the wand is used up is decided by the
				// TntShooterDurability flag in the click handler.
				lore.add(ChatColor.BOLD + "The Magical " + getConfig().getString("TntShooter") + " 1 uses");
				TntShooterMeta.setLore(lore);
				TntShooter.setItemMeta(TntShooterMeta);
				sender.sendMessage(ChatColor.BOLD + "Crafting the" +  getConfig().getString("TntShooter") + " of doom.");
				ItemStack item = new ItemStack(Material.TNT, 5);
				if (player.hasPermission(new Permissions().useTntShooter))

				{
					// contains with an amount counts across all slots. For example, 3 TNT in one
					// slot and 2 in another passes. removeItem then takes 5 TNT from whichever
					// stacks hold it.
					if (player.getInventory().contains(Material.TNT, 5))
					{
						player.getInventory().removeItem(item);
						player.getInventory().addItem(TntShooter);
					}
					else
					{
						sender.sendMessage(ChatColor.RED + getConfig().getString("TntShooterNotEnoughItemsMessage"));
					}
				}
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "You do not have permission to craft the " + getConfig().getString("TntShooter") + "! Sorry!");
			}
		}
		// setResourcePack only sends the pack request to the client. The second message is sent
		// right after the request, without waiting for the download.
		if (cmd.getName().equalsIgnoreCase("dubgun") && (sender instanceof Player))
		{
		Player player = (Player) sender;
		player.sendMessage(ChatColor.RED + "" + "Download" + "  " + ChatColor.RED + "ResourcePack, please wait");
		player.setResourcePack("https://downloads.example/dubgun.zip");
		player.sendMessage((ChatColor.RED + "" + "Download" + "  " + ChatColor.RED + "Completed!"));

		}
		// Same flow as the TNT shooter: a blaze rod in red with the DubGun name, in exchange for 3
		// diamond blocks. OnInteraction4 accepts exactly this material and colour.
		if (cmd.getName().equalsIgnoreCase("CraftDubGun"))
		{
			if ((sender instanceof Player) && sender.hasPermission(new Permissions().useDubGun))
			{
				Player player = (Player) sender;
				ItemStack DubGun = new ItemStack(Material.BLAZE_ROD, 1);
				ItemMeta DubGunMeta = DubGun.getItemMeta();
				DubGunMeta.setDisplayName(ChatColor.RED + getConfig().getString("DubGun"));
				DubGunMeta.addEnchant(Enchantment.DURABILITY, 1, true);
				ArrayList<String> lore = new ArrayList<>();
				lore.add(ChatColor.BOLD + "The Magical " + getConfig().getString("DubGun") + " 1 uses");
				DubGunMeta.setLore(lore);
				DubGun.setItemMeta(DubGunMeta);
				sender.sendMessage(ChatColor.BOLD + "Crafting the" +  getConfig().getString("DubGun") + " of dubstep.");
				ItemStack item = new ItemStack(Material.DIAMOND_BLOCK, 3);
				if (player.hasPermission(new Permissions().useDubGun))
				{
					// Passes when the diamond blocks total 3 or more across all slots; removeItem
					// then takes exactly 3.
					if (player.getInventory().contains(Material.DIAMOND_BLOCK, 3))
					{
						player.getInventory().removeItem(item);
						player.getInventory().addItem(DubGun);
					}
					else
					{
						sender.sendMessage(ChatColor.RED + getConfig().getString("DubGunNotEnoughItemsMessage"));
					}
				}
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "You do not have permission to craft the " + getConfig().getString("DubGun") + "! Sorry!");
			}
		}
		// Same flow: a redstone item in red with the UrbanHealer name, in exchange for 5 diamonds.
		// OnInteraction2 matches this material and colour.
		if (cmd.getName().equalsIgnoreCase("CraftUrbanHealer"))
		{
			if ((sender instanceof Player) && sender.hasPermission(new Permissions().useUrbanHealer))
			{
				Player player = (Player) sender;
				ItemStack UrbanHealer = new ItemStack(Material.REDSTONE, 1);
				ItemMeta UrbanHealerMeta = UrbanHealer.getItemMeta();
				UrbanHealerMeta.setDisplayName(ChatColor.RED + getConfig().getString("UrbanHealer"));
				UrbanHealerMeta.addEnchant(Enchantment.DURABILITY, 1, true);
				ArrayList<String> lore = new ArrayList<>();
				lore.add(ChatColor.BOLD + "The Godly " + getConfig().getString("UrbanHealer") + " 1 uses");
				UrbanHealerMeta.setLore(lore);
				UrbanHealer.setItemMeta(UrbanHealerMeta);
				sender.sendMessage(ChatColor.BOLD + "Crafting the " + getConfig().getString("UrbanHealer") + " of life.");
				ItemStack item = new ItemStack(Material.DIAMOND, 5);
				if (player.hasPermission(new Permissions().useUrbanHealer))
				{
					if (player.getInventory().contains(Material.DIAMOND, 5))
					{
						player.getInventory().removeItem(item);
						player.getInventory().addItem(UrbanHealer);
					}
					else
					{
						sender.sendMessage(ChatColor.RED + getConfig().getString("UrbanHealerNotEnoughItemsMessage"));
					}
				}
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "You do not have permission to craft the " + getConfig().getString("UrbanHealer") + " Sorry!");
			}
		}

		// Same flow, except that this wand is named in aqua rather than red, and OnInteraction3
		// compares with the aqua prefix. Material is clay brick; cost is 5 emerald blocks.
		if (cmd.getName().equalsIgnoreCase("CraftRevivalStone"))
		{
			if ((sender instanceof Player) && sender.hasPermission(new Permissions().useRevivalStone))
			{
				Player player = (Player) sender;
				ItemStack RevivalStone = new ItemStack(Material.CLAY_BRICK, 1);
				ItemMeta RevivalStoneMeta = RevivalStone.getItemMeta();
				RevivalStoneMeta.setDisplayName(ChatColor.AQUA + getConfig().getString("RevivalStone"));
				RevivalStoneMeta.addEnchant(Enchantment.DURABILITY, 1, true);
				ArrayList<String> lore = new ArrayList<>();
				lore.add(ChatColor.BOLD + "The Heavenly " + getConfig().getString("RevivalStone") + " 1 uses");
				RevivalStoneMeta.setLore(lore);
				RevivalStone.setItemMeta(RevivalStoneMeta);
				sender.sendMessage(ChatColor.BOLD + "Crafting the " +  getConfig().getString("RevivalStone") + " of the Heavens.");
				ItemStack item = new ItemStack(Material.EMERALD_BLOCK, 5);
				if (player.hasPermission(new Permissions().useRevivalStone))

				{
					if (player.getInventory().contains(Material.EMERALD_BLOCK, 5))
					{
						player.getInventory().removeItem(item);
						player.getInventory().addItem(RevivalStone);
					}
					else
					{
						sender.sendMessage(ChatColor.RED + getConfig().getString("RevivalStoneNotEnoughItemsMessage"));
					}
				}
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "You do not have permission to craft the " + getConfig().getString("RevivalStone") + " Sorry!");
			}
		}
		// The node names listed here are fixed strings, not read from the Permissions objects, so
		// they must be kept in step by hand.
		if (cmd.getName().equalsIgnoreCase("Permissions"))
		{
			if((sender instanceof Player) && sender.hasPermission(new Permissions().listPermissions))
			{

			sender.sendMessage(ChatColor.BOLD + "Permissions");
			sender.sendMessage(ChatColor.BLACK + "-----------------------------------");
			sender.sendMessage(ChatColor.AQUA + "ultramagicrecked.permissions.list");
			sender.sendMessage(ChatColor.AQUA + "ultramagicrecked.wands.commands.list");
			sender.sendMessage(ChatColor.AQUA + "ultramagicrecked.use.TntShooter");
			sender.sendMessage(ChatColor.AQUA + "ultramagicrecked.wands.list");
			sender.sendMessage(ChatColor.AQUA + "ultramagicrecked.use.UrbanHealer");
			sender.sendMessage(ChatColor.AQUA + "ultramagicrecked.use.WaveSummoner");
			sender.sendMessage(ChatColor.AQUA + "ultramagicrecked.use.DubGun");
			sender.sendMessage(ChatColor.AQUA + "ultramagicrecked.use.RevivalStone");
			
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "You do not have permission to list the permissions!");
			}
		}
		// Returning true for every command, matched or not, stops Bukkit from showing the usage
		// text from plugin.yml.
		return true;

	}
	
	
	@EventHandler
	public void OnInteraction(PlayerInteractEvent event){

		final Player p = event.getPlayer();
		ItemStack i = p.getItemInHand();
		ItemMeta im = i.getItemMeta();


		// All four handlers see every interaction. This one reacts only to LEFT_CLICK_AIR with a
		// stick whose name equals red plus the configured TntShooter name, so clicks on blocks do
		// nothing.
		if(event.getAction()==Action.LEFT_CLICK_AIR && i.getType() == Material.STICK && im.hasDisplayName()
				&& im.getDisplayName().equalsIgnoreCase(ChatColor.RED + getConfig().getString("TntShooter"))) 
		{
			if(getConfig().getBoolean("TntShooterActive"))
			{ 
				// Lookup relies on Player equality, so the same online player object is matched
				// until the scheduled task removes it.
				if(tntshootercd.contains(event.getPlayer()))
				{
					event.getPlayer().sendMessage(ChatColor.RED + "You can not use this again yet!");
					return;
				}
				else
				{
						
					final ItemStack it = new ItemStack(Material.GHAST_TEAR,1); 
					// contains without an amount passes for a single ghast tear, and removeItem
					// takes exactly one.
					if(p.getInventory().contains(Material.GHAST_TEAR))
					{ 
						p.getInventory().removeItem(it);
						p.getWorld().playEffect(p.getLocation(), Effect.GHAST_SHRIEK, 0);
						
					    // The player enters the cooldown before the delayed removal is scheduled.
					    // Every click until that task runs goes to the "can not use this again
					    // yet" branch.
					    tntshootercd.add(p.getPlayer());
					    
						p.getLocation().getDirection().normalize().multiply(2);
						// launchProjectile spawns the fireball at the player and sends it in the
						// direction they are looking.
						p.launchProjectile(Fireball.class);
						
						// With the flag on, removeItem matches the held wand and takes it out, so
						// the wand works once. With it off, the wand stays and only ammo limits
						// its use.
						if(getConfig().getBoolean("TntShooterDurability")){
						p.getInventory().removeItem(i);}

					// The task captures the event and removes the same player after 100 ticks. It
					// runs on the main thread, as the handlers do.
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, (new Runnable(){
						@Override
						public void run(){					    
							tntshootercd.remove(event.getPlayer());
						}
					}), 100);}
					else {
					p.sendMessage(ChatColor.RED + "You don't have ghast tears to fire the "+ getConfig().getString("TntShooter") + "!");
					} } } else p.sendMessage(ChatColor.RED + "The " + getConfig().getString("TntShooter") + " is disabled sorry!");}} 
	
	@EventHandler
	public void OnInteraction4(PlayerInteractEvent event){

		final Player p = event.getPlayer();
		ItemStack i = p.getItemInHand();
		ItemMeta im = i.getItemMeta();
		Location loc = p.getLocation();


		if(event.getAction()==Action.LEFT_CLICK_AIR && i.getType() == Material.BLAZE_ROD && im.hasDisplayName()
				&& im.getDisplayName().equalsIgnoreCase(ChatColor.RED + getConfig().getString("DubGun"))) 
		{
			if(getConfig().getBoolean("DubGunActive"))
			{ 
				// Same cooldown lookup as the TNT shooter, but using dubguncd.
				if(dubguncd.contains(event.getPlayer()))
				{
					event.getPlayer().sendMessage(ChatColor.RED + "You can not use this again yet!");
					return;
				}
				else
				{
						
					final ItemStack it = new ItemStack(Material.EMERALD,1); 
					// One emerald anywhere in the inventory is enough; removeItem takes exactly
					// one.
					if(p.getInventory().contains(Material.EMERALD))
					{ 
						p.getInventory().removeItem(it);
						p.getWorld().playEffect(p.getLocation(), Effect.BOW_FIRE, 0);
						
					    dubguncd.add(p.getPlayer());
					    
						p.getLocation().getDirection().normalize().multiply(2);
						
						// Each call spawns a separate arrow from the same position and look
						// direction, so the fifteen arrows leave as one volley.
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						p.launchProjectile(Arrow.class);
						
						// This handler is entered only when the name matches the configured DubGun
						// name. With the default name "DubGun", this check fails and the next one
						// passes, so a default shot plays the green record. Player.playEffect
						// sends the effect to this player only.
						if(im.getDisplayName().equalsIgnoreCase(ChatColor.RED + "Bangarang"))
						{
							p.playEffect(loc, Effect.RECORD_PLAY, Material.RECORD_4);
							im.setDisplayName(ChatColor.RED + "Bangarang");
						
						}

						if(im.getDisplayName().equalsIgnoreCase(ChatColor.RED + getConfig().getString("DubGun")))
						{
							im.setDisplayName(ChatColor.RED + "Bangarang");
							p.playEffect(loc, Effect.RECORD_PLAY, Material.GREEN_RECORD);
						}
						
						// With the flag on, the held dub gun is removed after a single volley.
						if(getConfig().getBoolean("DubGunDurability")){
						p.getInventory().removeItem(i);}

					// Removes the player from dubguncd after 40 ticks, a shorter cooldown than the
					// other wands.
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, (new Runnable(){
						@Override
						public void run(){					    
							dubguncd.remove(event.getPlayer());
						}
					}), 40);}
					else {
					p.sendMessage(ChatColor.RED + "You don't have enough emerald to fire the "+ getConfig().getString("DubGun") + "!");
					} } } else p.sendMessage(ChatColor.RED + "The " + getConfig().getString("DubGun") + " is disabled sorry!");}
		if(event.getAction()==Action.LEFT_CLICK_AIR && i.getType() == Material.NETHER_STAR && im.hasDisplayName()
				&& im.getDisplayName().equalsIgnoreCase(ChatColor.RED + getConfig().getString("DubGun"))) 
		{
			getConfig().getBoolean("DubGunActive");
		}
			
	}

	
	@EventHandler
	public void OnInteraction2(PlayerInteractEvent event){

		final Player p = event.getPlayer();
		ItemStack i = p.getItemInHand();
		ItemMeta im = i.getItemMeta();
		// The effect is built on every interaction, even when the click is for another wand. The
		// amplifier starts at zero, so 10 means level 11, with the duration argument set to 400.
		PotionEffect regen = PotionEffectType.REGENERATION.createEffect(400, 10);

		if(event.getAction()==Action.LEFT_CLICK_AIR && i.getType() == Material.REDSTONE && im.hasDisplayName()
				&& im.getDisplayName().equalsIgnoreCase(ChatColor.RED + getConfig().getString("UrbanHealer"))) 
		{ if(getConfig().getBoolean("UrbanHealerActive"))
		{ 
			if(urbanhealercd.contains(event.getPlayer()))
			{
				event.getPlayer().sendMessage(ChatColor.RED + "You can not use this again yet!");
				return;
			}
			else
			{

				final ItemStack it = new ItemStack(Material.BLAZE_POWDER,1); 
				// A single blaze powder anywhere in the inventory is enough; exactly one is taken.
				if(p.getInventory().contains(Material.BLAZE_POWDER))
				{ 
					p.getInventory().removeItem(it);
					p.getWorld().playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1f);
					p.getWorld().playEffect(p.getLocation(), Effect.POTION_BREAK, 0);
					urbanhealercd.add(p.getPlayer());
					// The true flag makes this effect replace any regeneration the player already
					// has, rather than being ignored.
					p.addPotionEffect(regen, true);
					// With the flag on, the held healer is removed after one use.
					if(getConfig().getBoolean("UrbanHealerDurability")){
					p.getInventory().removeItem(i);}
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, (new Runnable(){
						@Override
						public void run(){					    
							urbanhealercd.remove(event.getPlayer());
						}
					}), 100);}
				else {
					p.sendMessage(ChatColor.RED + "You don't have blaze powder to use the "+ getConfig().getString("UrbanHealer") + "!");
				} } } else p.sendMessage(ChatColor.RED + "The " + getConfig().getString("UrbanHealer") + " is disabled sorry!");}

	}

	@EventHandler
	public void OnInteraction3(PlayerInteractEvent event){

		final Player p = event.getPlayer();
		ItemStack i = p.getItemInHand();
		ItemMeta im = i.getItemMeta();

		// The aqua prefix here must match the colour used in the CraftRevivalStone branch; the
		// other wands are compared in red.
		if(event.getAction()==Action.LEFT_CLICK_AIR && i.getType() == Material.CLAY_BRICK && im.hasDisplayName()
				&& im.getDisplayName().equalsIgnoreCase(ChatColor.AQUA + getConfig().getString("RevivalStone"))) 
		{
			if(getConfig().getBoolean("RevivalStoneActive"))
			{ 
				if(revivalstonecd.contains(event.getPlayer()))
				{
					event.getPlayer().sendMessage(ChatColor.RED + "You can not use this again yet!");
					return;
				}
				{
					// There is no else before this block; the return above is what skips it while
					// the player is on cooldown.
					final ItemStack it = new ItemStack(Material.DIAMOND,1); 
					if(p.getInventory().contains(Material.DIAMOND))
					{ 
						p.getInventory().removeItem(it);
						p.getWorld().playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1f);
						p.getWorld().playEffect(p.getLocation(), Effect.POTION_BREAK, 0);
						revivalstonecd.add(p.getPlayer());
						// 20.0 is the default full health of ten hearts; the value is fixed and is
						// not read from the player's maximum health.
						p.setHealth(20.0);
						// With the flag on, the held stone is removed after one use.
						if(getConfig().getBoolean("RevivalStoneDurability")){
						p.getInventory().removeItem(i);}
						// Removes the player from revivalstonecd after 200 ticks, twice as long as
						// the TNT shooter and urban healer cooldowns.
						Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, (new Runnable(){
							@Override
							public void run(){					    
								revivalstonecd.remove(event.getPlayer());
							}
						}), 200);}
					else {
						p.sendMessage(ChatColor.RED + "You don't have Diamonds to use the "+ getConfig().getString("RevivalStone") + "!");
					} } } else p.sendMessage(ChatColor.RED + "The " + getConfig().getString("RevivalStone") + " is disabled sorry!");}

	}}
