/*
 * Fires the TntShooter when a player interacts while holding it. The handler accepts only a stick
 * whose display name and lore match what TntShooter sets. It then spawns one fireball and five
 * primed TNT at the player's own position and gives the player fire resistance.
 */
package me.bukkit.sweg;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

public final class TntShooterApi implements Listener {
@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		World world = player.getWorld();
		// Entities spawn at the player's position.
		Location location = event.getPlayer().getLocation();
		// Checking the material first means item meta is read only from sticks.
		if(player.getInventory().getItemInHand().getType() == Material.STICK) {
			ItemStack stick = player.getInventory().getItemInHand();
			ItemMeta stickmeta = stick.getItemMeta();
			// Calling equalsIgnoreCase on the constant returns false for a stick with no display
			// name, so plain sticks are ignored.
			if((ChatColor.RED + "TntShooter").equalsIgnoreCase(stickmeta.getDisplayName())) {
				if(stickmeta.getLore().contains(ChatColor.BOLD + "The Magical TntShooter")) {
					// All six entities share one location, so each spawn lands at the player's
					// feet.
					world.spawnEntity(location, EntityType.FIREBALL);
					world.spawnEntity(location, EntityType.PRIMED_TNT);
					world.spawnEntity(location, EntityType.PRIMED_TNT);
					world.spawnEntity(location, EntityType.PRIMED_TNT);
					world.spawnEntity(location, EntityType.PRIMED_TNT);
					world.spawnEntity(location, EntityType.PRIMED_TNT);
					if (player != null) {
						PotionEffectType effect = PotionEffectType.FIRE_RESISTANCE;
						// The call passes 15000 as the duration and 1 as the amplifier, which is
						// level II because amplifiers start at 0.
						player.addPotionEffect(effect.createEffect(15000, 1));
						Location locate = player.getLocation();
						locate.getWorld();
						
					}
				}
			}
			
		}
	}

}
