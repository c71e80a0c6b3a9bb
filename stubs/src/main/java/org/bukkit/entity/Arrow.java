// Stand-in for the Bukkit API: the arrow projectile, used as a class literal.
package org.bukkit.entity;

public interface Arrow {
}
