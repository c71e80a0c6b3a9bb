// Stand-in for the Bukkit API: an online or offline player of the stand-in server. An operator holds
// every permission, another player none; what happens to the player is printed by the server.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	private final String name;
	private final InetSocketAddress address;
	private final PlayerInventory inventory = new PlayerInventory();
	// Set by the stand-in server's console lines.
	public World world = new World("world");
	public boolean op, online, playedBefore;
	public Player killer;

	public Player(String name, int port) {
		this.name = name;
		this.address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	/** The same for a name on every start, as an offline-mode server derives it. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public Player getPlayer() {
		return this;
	}

	public Player getKiller() {
		return killer;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public boolean isOp() {
		return op;
	}

	public boolean isOnline() {
		return online;
	}

	@Override
	public boolean hasPermission(Permission permission) {
		// Bukkit grants a permission whose default is true to players who are not operators.
		return op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("to " + name + ": " + message);
	}

	public boolean performCommand(String commandLine) {
		return Bukkit.dispatchCommand(this, commandLine);
	}

	public void chat(String text) {
		// No chat or command event is fired, unlike Bukkit, whose listeners see both.
		if (text.startsWith("/"))
			performCommand(text.substring(1));
		else
			Bukkit.broadcastMessage("<" + name + "> " + text);
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, new Vector(0, 0, 1));
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void launchProjectile(Class<?> projectile) {
		// Only prints; Bukkit spawns the projectile and returns it.
		Bukkit.getServer().print(name + " launched projectile " + projectile.getSimpleName());
	}

	public void addPotionEffect(PotionEffect effect) {
		Bukkit.getServer().print(name + " got " + effect);
	}

	public void addPotionEffect(PotionEffect effect, boolean force) {
		addPotionEffect(effect);
	}

	public void setHealth(double health) {
		// Bukkit throws for health below zero or above the maximum.
		Bukkit.getServer().print(name + "'s health is now " + health);
	}

	public <T> void playEffect(Location location, Effect effect, T data) {
		Bukkit.getServer().print(name + " alone gets effect " + effect + " " + data);
	}

	public void setResourcePack(String url) {
		Bukkit.getServer().print(name + " is offered the resource pack " + url);
	}
}
