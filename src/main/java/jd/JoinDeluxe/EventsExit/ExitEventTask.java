/*
 * Plays a rank's leave action-bar lines one at a time to every online player, using a repeating
 * synchronous scheduler task. The constructor stores the rank, the leaving player, a start index
 * and a line count. Each call to execution starts one such task. Each run re-reads the rank's list
 * from the plugin's messages file, shows entry x, then advances x until it equals the line count.
 */
package jd.JoinDeluxe.EventsExit;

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

public class ExitEventTask {
	
	//Variables
	int x;
	/**
	 * Set from the scheduler's return value so the runnable can cancel its own repetition.
	 */
	int taskID;
	/**
	 * Number of entries to show; the caller passes the list size, and x is the index of the next
	 * entry.
	 */
	int lines;
	String rank;
	Player player;
	
	//Creates the instance for the JoinDeluxe main class
	public JoinDeluxe joindeluxe;
	
	//Here we get the variables and instance from JoinDeluxe
	public ExitEventTask(JoinDeluxe joindeluxe, int x, int lines, String rank, Player player) {
		this.joindeluxe = joindeluxe;
		this.x = x;
		this.lines = lines;
		this.rank = rank;
		this.player = player;
	}
	
	//Making the task for the Actionbar
	public void execution() {
		BukkitScheduler sh = Bukkit.getServer().getScheduler();
		// First run comes with no delay, then one every 10 ticks, so each line stays up for 10
		// ticks.
		taskID = sh.scheduleSyncRepeatingTask(joindeluxe, new Runnable() {
			public void run() {
				//If the lines are the same as X, then cancel task since all lines have been progressed
				if (x == lines) {
					Bukkit.getScheduler().cancelTask(taskID);
				} else {
					FileConfiguration messages = joindeluxe.getMessages();
					//Based on the rank, show that message; any other rank uses the default message
					switch(rank) {
						// "Default" and any unmatched rank string land here and read the Default
						// list.
						default:
							List<String> actionbar_default = messages.getStringList("Messages-leave.Message-action-bar.Default");
							// The list is fetched again each run, so x indexes its current
							// contents.
							String text = actionbar_default.get(x);
							text = JoinDeluxeMessagesRGB.getMessages(text);
							text = PlaceholderAPI.setPlaceholders(player, text);
							text = text.replaceAll("%Player%", player.getName());
							for (Player p : Bukkit.getOnlinePlayers()) {
								// Converts legacy colour codes into components so the action bar
								// keeps the colours applied above.
								p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
							}
							break;
						case "Vip":
							List<String> actionbar_vip = messages.getStringList("Messages-leave.Message-action-bar.Vip");
							text = actionbar_vip.get(x);
							text = JoinDeluxeMessagesRGB.getMessages(text);
							text = PlaceholderAPI.setPlaceholders(player, text);
							text = text.replaceAll("%Player%", player.getName());
							for (Player p : Bukkit.getOnlinePlayers()) {
								p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
							}
							break;
						case "Admin":
							List<String> actionbar_admin = messages.getStringList("Messages-leave.Message-action-bar.Admin");
							text = actionbar_admin.get(x);
							text = JoinDeluxeMessagesRGB.getMessages(text);
							text = PlaceholderAPI.setPlaceholders(player, text);
							text = text.replaceAll("%Player%", player.getName());
							for (Player p : Bukkit.getOnlinePlayers()) {
								p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
							}
							break;
						case "Owner":
							List<String> actionbar_owner = messages.getStringList("Messages-leave.Message-action-bar.Owner");
							text = actionbar_owner.get(x);
							text = JoinDeluxeMessagesRGB.getMessages(text);
							text = PlaceholderAPI.setPlaceholders(player, text);
							text = text.replaceAll("%Player%", player.getName());
							for (Player p : Bukkit.getOnlinePlayers()) {
								p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
							}
							break;
					}
					//Add a indice to the x Variable
					x++;
				}
			}
		} ,0L, 10L);
	}

}
