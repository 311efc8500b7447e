/*
 * Sends configurable join messages for one player. A rank string picks which message lists are
 * read from the messages file, and config flags decide whether they are shown. Each line goes
 * through the RGB converter, then PlaceholderAPI, then a %Player% replacement, in that order.
 * Lines for the joining player are sent to that player alone, while "Players" lines are broadcast
 * to the whole server with the prefix added and '&' colour codes translated. RunChat does all the
 * work and reads the plugin's files again on each call.
 */
package jd.JoinDeluxe.Events;

import java.util.List;

import jd.JoinDeluxe.JoinDeluxe;
import jd.JoinDeluxe.JoinDeluxeMessagesRGB;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class JoinEventChat {
	
	/**
	 * Matched exactly and case-sensitively against the switch labels, so any other value sends no
	 * rank message.
	 */
	String rank;
	Player player;
	/**
	 * When true, the first-join broadcast runs after the rank switch, whatever the rank is.
	 */
	boolean first_Join;
	public JoinDeluxe joindeluxe;
	
	public JoinEventChat(JoinDeluxe joindeluxe, String rank, Player player, boolean first_Join) {
		this.joindeluxe = joindeluxe;
		this.player = player;
		this.rank = rank;
		this.first_Join = first_Join;
	}
	
	
	
	public void RunChat() {
		
		FileConfiguration lang = joindeluxe.getLang();
		FileConfiguration config = joindeluxe.getConfig();
		FileConfiguration messages = joindeluxe.getMessages();
		String prefix = lang.getString("Lang.prefix");
		String pathconfig_Default = "Config." + "Options-Messages.Message-chat.Message-default";
		String pathconfig_vip = "Config." + "Options-Messages.Message-chat.Message-vip";
		String pathconfig_admin = "Config." + "Options-Messages.Message-chat.Message-admin";
		String pathconfig_owner = "Config." + "Options-Messages.Message-chat.Message-owner";
		String pathplayers_Default = "Config." + "Options-Messages.Message-Players.Message-default";
		String pathplayers_vip = "Config." + "Options-Messages.Message-Players.Message-vip";
		String pathplayers_admin = "Config." + "Options-Messages.Message-Players.Message-admin";
		String pathplayers_owner = "Config." + "Options-Messages.Message-Players.Message-owner";

		// Converted once here and put before every broadcast line; messages sent only to the
		// player get no prefix.
		prefix = (JoinDeluxeMessagesRGB.getMessages(prefix));

		
		// Each rank case needs its Message-chat flag to equal the string "true", so each key must
		// exist because its value is compared with equals. The matching Message-Players flag is
		// checked only inside that case, so a broadcast for a rank needs both flags. Example:
		// Message-vip "true" with Message-Players.Message-vip "false" gives the player the Vip
		// lines and broadcasts nothing.
		switch(rank){
		case"Owner":
			if(config.getString(pathconfig_owner).equals("true")) {
			List<String> message_owner = messages.getStringList("Messages-join.Message-chat.Owner");
			for (String text: message_owner) {
				// The RGB conversion runs before placeholder expansion, so text that
				// PlaceholderAPI inserts is not passed through the converter.
				text = (JoinDeluxeMessagesRGB.getMessages(text));
				text = PlaceholderAPI.setPlaceholders(player, text);
			    text = text.replaceAll("%Player%", player.getName());
				// Sent as-is, without translateAlternateColorCodes, so colour in player-only lines
				// depends on the RGB converter.
				player.sendMessage(text);
			}
			
			if(config.getString(pathplayers_owner).equals("true")) {
			List<String> message_Players = messages.getStringList("Messages-join.Message-chat.Message-Players.message-owner");
			for (String text: message_Players) {
				text = (JoinDeluxeMessagesRGB.getMessages(text));
				text = PlaceholderAPI.setPlaceholders(player, text);
			    text = text.replaceAll("%Player%", player.getName());
				// The prefix is joined before the '&' translation, so codes in both the prefix and
				// the line are translated.
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix + text));
			}
			}
			
			}
		break;
		case"Admin":
			if(config.getString(pathconfig_admin).equals("true")) {
			List<String> message_admin = messages.getStringList("Messages-join.Message-chat.Admin");
			for (String text: message_admin) {
				text = (JoinDeluxeMessagesRGB.getMessages(text));
				text = PlaceholderAPI.setPlaceholders(player, text);
			    text = text.replaceAll("%Player%", player.getName());
				player.sendMessage(text);
			}
			
			if(config.getString(pathplayers_admin).equals("true")) {
			List<String> message_Players = messages.getStringList("Messages-join.Message-chat.Message-Players.message-admin");
			for (String text: message_Players) {
				text = (JoinDeluxeMessagesRGB.getMessages(text));
				text = PlaceholderAPI.setPlaceholders(player, text);
			    text = text.replaceAll("%Player%", player.getName());
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix + text));
			}
			}
			
			}
		break;
		case"Vip":
			if(config.getString(pathconfig_vip).equals("true")) {
			List<String> message_vip = messages.getStringList("Messages-join.Message-chat.Vip");
			for (String text: message_vip) {
				text = (JoinDeluxeMessagesRGB.getMessages(text));
				text = PlaceholderAPI.setPlaceholders(player, text);
			    text = text.replaceAll("%Player%", player.getName());
				player.sendMessage(text);
			}
			
			if(config.getString(pathplayers_vip).equals("true")) {
			List<String> message_Players = messages.getStringList("Messages-join.Message-chat.Message-Players.message-vip");
			for (String text: message_Players) {
				text = (JoinDeluxeMessagesRGB.getMessages(text));
				text = PlaceholderAPI.setPlaceholders(player, text);
			    text = text.replaceAll("%Player%", player.getName());
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix + text));
			}
			}
			
			}
		break;
		case"Default":
			if(config.getString(pathconfig_Default).equals("true")) {
			List<String> message_Default = messages.getStringList("Messages-join.Message-chat.Default");
			for (String text: message_Default) {
				text = (JoinDeluxeMessagesRGB.getMessages(text));
				text = PlaceholderAPI.setPlaceholders(player, text);
			    text = text.replaceAll("%Player%", player.getName());
				player.sendMessage(text);
			}
			
			if(config.getString(pathplayers_Default).equals("true")) {
			List<String> message_Players = messages.getStringList("Messages-join.Message-chat.Message-Players.message-default");
			for (String text: message_Players) {
				text = (JoinDeluxeMessagesRGB.getMessages(text));
				text = PlaceholderAPI.setPlaceholders(player, text);
			    text = text.replaceAll("%Player%", player.getName());
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix + text));
			}
			}
			}
		break;
		// Unlike the rank cases, no config flag gates this list, and it has no broadcast of its
		// own; the broadcast comes from first_Join below.
		case "First-join":
			List<String> message_First = messages.getStringList("Messages-join.Message-chat.First-join");
			for (String text: message_First) {
				text = (JoinDeluxeMessagesRGB.getMessages(text));
				text = PlaceholderAPI.setPlaceholders(player, text);
			    text = text.replaceAll("%Player%", player.getName());
				player.sendMessage(text);
			}
		break;
		}

		// Independent of rank. A "Vip" player with first_Join true gets both the Vip messages and
		// this broadcast, and an unmatched rank still gets this broadcast.
		if(first_Join) {
			List<String> message_Players = messages.getStringList("Messages-join.Message-chat.Message-Players.message-first");
			for (String text: message_Players) {
				text = (JoinDeluxeMessagesRGB.getMessages(text));
				text = PlaceholderAPI.setPlaceholders(player, text);
			    text = text.replaceAll("%Player%", player.getName());
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix + text));
			}
		}
		
		

	}

}
