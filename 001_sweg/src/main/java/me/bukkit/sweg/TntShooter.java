/*
 * Turns two TNT from a player's inventory into a named, lored stick when the CraftTntShooter
 * command is handled. The name and lore it sets are what TntShooterApi later matches to fire the
 * wand.
 */
package me.bukkit.sweg;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TntShooter implements Listener { 
	public boolean onCommand (CommandSender sender,Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("CraftTntShooter")) {
			if(sender instanceof Player) {
				Player player = (Player) sender;
				ItemStack item = new ItemStack(Material.TNT, 2);
				// The check passes when the matching stacks add up to at least two, so two single
				// TNT in separate slots also count.
				if(player.getInventory().contains(Material.TNT, 2)) {
					// The removal takes the two TNT from whatever stacks hold them, because the
					// ItemStack is matched by type and amount.
					player.getInventory().removeItem(item);
					ItemStack stick = new ItemStack(Material.STICK, 1);
					ItemMeta stickmeta = stick.getItemMeta();
					// The red colour code is part of the stored name, and TntShooterApi compares
					// against this exact string.
					stickmeta.setDisplayName(ChatColor.RED + "TntShooter");
					stickmeta.setLore(Arrays.asList(ChatColor.BOLD + "The Magical TntShooter"));
					stick.setItemMeta(stickmeta);
					player.getInventory().addItem(stick);
				}
				else {
					player.sendMessage(ChatColor.RED + "You do not have all the required materials to make the TntShooter.");
				}
			}
		}
		return false;
	}

}
