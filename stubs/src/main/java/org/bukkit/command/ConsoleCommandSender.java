// Stand-in for the Bukkit API: the server console, which holds every permission.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.permissions.Permission;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("to CONSOLE: " + message);
	}

	@Override
	public boolean hasPermission(Permission permission) {
		return true;
	}
}
