/*
 * Shows a rank's list of action-bar lines to one player, one line per run of a repeating
 * synchronous task. The task starts 80 ticks after execution is called and then runs every 18
 * ticks. The fields x and lines act as a counter: each run sends line x and advances it, and the
 * run that finds x equal to lines cancels the task. Every run rereads the messages and config and
 * checks the rank's action-bar option. Only if the option reads "true" does it send the line,
 * after colour conversion, PlaceholderAPI placeholders and the %Player% replacement.
 */
package jd.JoinDeluxe.Events;

import java.util.List;

import jd.JoinDeluxe.JoinDeluxe;
import jd.JoinDeluxe.JoinDeluxeMessagesRGB;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class JoinEventActionBar {
    /**
     * Index of the next line to show; it is read and advanced only inside the scheduled task.
     */
    int x;
    /**
     * Set from the scheduler's return value; the task reads it to cancel itself, and the 80 tick
     * delay means it is assigned before the first run.
     */
    int taskID;
    /**
     * Count of lines in the rank's list when the object was built, used as the stop value for x.
     */
    int lines;
    /**
     * Must be one of the exact case-sensitive names in the switch below; any other value sends
     * nothing, and the task still stops after lines runs.
     */
    String rank;
    Player player;
    public JoinDeluxe joindeluxe;

    public JoinEventActionBar(JoinDeluxe joindeluxe,int x,int lines,Player player,String rank)
    {
        this.joindeluxe = joindeluxe;
        this.x = x;
        this.lines = lines;
        this.player = player;
        this.rank = rank;
    }
    public void execution()
    {
        BukkitScheduler sh = Bukkit.getServer().getScheduler();

        taskID = sh.scheduleSyncRepeatingTask(joindeluxe, new Runnable() {
            public void run() {

                // Lines are indexed from 0, so x equal to lines means all lines have been shown.
                if(x == lines)
                {
                    Bukkit.getScheduler().cancelTask(taskID);
                }else{
                    FileConfiguration messages = joindeluxe.getMessages();
                    FileConfiguration config = joindeluxe.getConfig();
                    String pathconfig_default = "Config.Options-Messages.Message-action-bar.Message-default";
                    String pathconfig_vip = "Config.Options-Messages.Message-action-bar.Message-vip";
                    String pathconfig_admin = "Config.Options-Messages.Message-action-bar.Message-admin";
                    String pathconfig_owner = "Config.Options-Messages.Message-action-bar.Message-owner";
                    String pathconfig_first = "Config.Options-Messages.Message-action-bar.Message-fistjoin";
                 switch(rank)
                 {
                     case "Default":
                         if(config.getString(pathconfig_default).equals("true"))
                         {
                             List<String> actionbar_default = messages.getStringList("Messages-join.Message-action-bar.Default");
                             String text = actionbar_default.get(x);
                             text = JoinDeluxeMessagesRGB.getMessages(text);
                             // Placeholders are filled after colour conversion, so text added by
                             // PlaceholderAPI is not converted; %Player% is replaced last.
                             text = PlaceholderAPI.setPlaceholders(player,text);
                             text = text.replaceAll("%Player%",player.getName());
                             player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));

                         }else{
                             // A disabled option cancels at once, though x is still advanced below
                             // before this run ends.
                             Bukkit.getScheduler().cancelTask(taskID);
                         }
                         break;
                     case "Vip":
                         // When the Vip option is not "true", this case sends nothing but leaves
                         // the task running, so it keeps counting until x reaches lines.
                         if(config.getString(pathconfig_vip).equals("true"))
                         {
                             List<String> actionbar_vip = messages.getStringList("Messages-join.Message-action-bar.Vip");
                             String text = actionbar_vip.get(x);
                             text = JoinDeluxeMessagesRGB.getMessages(text);
                             text = PlaceholderAPI.setPlaceholders(player,text);
                             text = text.replaceAll("%Player%",player.getName());
                             player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));

                         }
                         break;
                     case "Admin":
                         if(config.getString(pathconfig_admin).equals("true"))
                         {
                             List<String> actionbar_admin = messages.getStringList("Messages-join.Message-action-bar.Admin");
                             String text = actionbar_admin.get(x);
                             text = JoinDeluxeMessagesRGB.getMessages(text);
                             text = PlaceholderAPI.setPlaceholders(player,text);
                             text = text.replaceAll("%Player%",player.getName());
                             player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
                         }else{
                             Bukkit.getScheduler().cancelTask(taskID);
                         }
                         break;
                     case "Owner":
                         if(config.getString(pathconfig_owner).equals("true"))
                         {
                             List<String> actionbar_owner = messages.getStringList("Messages-join.Message-action-bar.Owner");
                             String text = actionbar_owner.get(x);
                             text = JoinDeluxeMessagesRGB.getMessages(text);
                             text = PlaceholderAPI.setPlaceholders(player,text);
                             text = text.replaceAll("%Player%",player.getName());
                             player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
                         }else{
                             Bukkit.getScheduler().cancelTask(taskID);
                         }
                         break;
                     case "Firstjoin":
                         if(config.getString(pathconfig_first).equals("true"))
                         {
                             List<String> actionbar_first = messages.getStringList("Messages-join.Message-action-bar.First-join");
                             String text = actionbar_first.get(x);
                             text = JoinDeluxeMessagesRGB.getMessages(text);
                             text = PlaceholderAPI.setPlaceholders(player,text);
                             text = text.replaceAll("%Player%",player.getName());
                             player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
                         }else{
                             Bukkit.getScheduler().cancelTask(taskID);
                         }
                         break;
                 }

                    // Advances even on a run that has just cancelled the task, which has no effect
                    // since no further run happens.
                    x=x+1;
                }

            }
        }, 80L,18L);
    }



}
