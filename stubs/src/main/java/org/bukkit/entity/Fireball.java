// Stand-in for the Bukkit API: the fireball projectile, used as a class literal.
package org.bukkit.entity;

public interface Fireball {
}
