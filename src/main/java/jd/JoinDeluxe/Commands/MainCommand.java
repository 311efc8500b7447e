/*
 * Handles the plugin's main command, whose only subcommand is reload: it rereads the config,
 * messages, cooldown, lang and sounds files through the plugin instance. Console senders skip any
 * permission check and get fixed English replies. Players need the joindeluxe.admin or
 * joindeluxe.owner permission, or operator status. Their replies come from the lang file, with
 * colours converted, %Player% replaced by their name and the prefix in front.
 */
package jd.JoinDeluxe.Commands;

import jd.JoinDeluxe.JoinDeluxe;
import jd.JoinDeluxe.JoinDeluxeMessagesRGB;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor {

    public JoinDeluxe joindeluxe;
    public MainCommand(JoinDeluxe joindeluxe)
    {
        this.joindeluxe = joindeluxe;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {
        // All lang strings are read before any reload, so a player's reload reply still uses the
        // text loaded before the files were reread.
        FileConfiguration lang = joindeluxe.getLang();
        String prefix = lang.getString("Lang.prefix");
        String noPermissions = lang.getString("Lang.noPermissions");
        String reload = lang.getString("Lang.commandReload");
        String commandNoExist = lang.getString("Lang.commandNoExist");
        String commandBasic = lang.getString("Lang.commandBasic");
        // Console and command blocks take this branch; only the first argument is checked and any
        // further arguments are ignored.
        if(!(sender instanceof Player))
        {
            if(args.length > 0)
            {
                if(args[0].equalsIgnoreCase("reload"))
                {
                    joindeluxe.reloadConfig();
                    joindeluxe.reloadMessages();
                    joindeluxe.reloadCooldown();
                    joindeluxe.reloadLang();
                    joindeluxe.reloadSounds();
                    Bukkit.getConsoleSender().sendMessage("[JoinDeluxe] The files are successfully reloaded.");
                }
                else{
                    Bukkit.getConsoleSender().sendMessage("[JoinDeluxe] The command you executed does not exist");
                }

            }else{
                Bukkit.getConsoleSender().sendMessage("[JoinDeluxe] Use /JoinDeluxe reload to reload the plugin files.");
            }
            // Returning true in every path stops Bukkit from printing the command's usage text.
            return true;
        }
        // The prefix is converted only for players, since console replies do not use it.
        prefix = JoinDeluxeMessagesRGB.getMessages(prefix);
        Player player = (Player) sender;
        // Any one of the three grants access; the reload steps below run in the same order as in
        // the console branch.
        if(player.hasPermission("joindeluxe.admin") || player.hasPermission("joindeluxe.owner") || player.isOp())
        {
            if(args.length > 0)
            {
                if(args[0].equalsIgnoreCase("reload"))
                {
                    joindeluxe.reloadConfig();
                    joindeluxe.reloadMessages();
                    joindeluxe.reloadCooldown();
                    joindeluxe.reloadLang();
                    joindeluxe.reloadSounds();

                    // Colours are converted before the placeholder is swapped, so the player name
                    // itself is never passed through the conversion.
                    reload = JoinDeluxeMessagesRGB.getMessages(reload);
                    reload = reload.replaceAll("%Player%",player.getName());
                    player.sendMessage(prefix + reload);


                }else{
                    commandNoExist = JoinDeluxeMessagesRGB.getMessages(commandNoExist);
                    commandNoExist = commandNoExist.replaceAll("%Player%",player.getName());
                    player.sendMessage(prefix  + commandNoExist);

                }
            }else{
                commandBasic = JoinDeluxeMessagesRGB.getMessages(commandBasic);
                commandBasic = commandBasic.replaceAll("%Player%",player.getName());
                player.sendMessage(prefix + commandBasic);

            }
        }else{
            noPermissions = JoinDeluxeMessagesRGB.getMessages(noPermissions);
            noPermissions = noPermissions.replaceAll("%Player%",player.getName());
            player.sendMessage(prefix + noPermissions);
        }
        return true;
    }
}
