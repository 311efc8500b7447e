/*
 * Stand-in for the AuthMe plug-in, which the stand-in server always loads: not a sign-in service.
 * A player's /login with any password logs them in and fires LoginEvent.
 */
package fr.xephi.authme;

import fr.xephi.authme.events.LoginEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AuthMe extends JavaPlugin {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player) || args.length == 0) {
            return false;
        }
        Bukkit.getServer().getPluginManager().callEvent(new LoginEvent((Player) sender));
        return true;
    }
}
