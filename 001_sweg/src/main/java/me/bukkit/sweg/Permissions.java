/*
 * Declares one Bukkit Permission object per node string, grouped as command, wand-use, listing and
 * GUI nodes, all under the same "ultramagicrecked" prefix. The fields are instance fields, so each
 * Permissions object builds its own set.
 */
package me.bukkit.sweg;

import org.bukkit.permissions.Permission;

public class Permissions {

   //commands
   public Permission canPreformCommand = new Permission("ultramagicrecked.wands.list");
   public Permission canListCommand = new Permission("ultramagicrecked.wands.commands.list");
    
   //item use
   public Permission useTntShooter = new Permission("ultramagicrecked.use.TntShooter");
   public Permission useUrbanHealer = new Permission("ultramagicrecked.use.UrbanHealer");
   public Permission useRevivalStone = new Permission("ultramagicrecked.use.RevivalStone");
   public Permission useDubGun = new Permission("ultramagicrecked.use.DubGun");
   
   //extras
   public Permission listPermissions = new Permission("ultramagicrecked.permissions.list");
   
   //gui
   public Permission useGui = new Permission("ultramagicrecked.gui");
}
