// Stand-in for the Bukkit API: a block, used only as a parameter type.
package org.bukkit.block;

public interface Block {
}
