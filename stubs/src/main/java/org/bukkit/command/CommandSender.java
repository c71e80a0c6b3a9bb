// Stand-in for the Bukkit API: whoever runs a command, a player or the console.
package org.bukkit.command;

import org.bukkit.permissions.Permission;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(Permission permission);
}
