package jd.JoinDeluxe.EventsExit;

import java.util.List;

import jd.JoinDeluxe.JoinDeluxe;
import jd.JoinDeluxe.JoinDeluxeMessagesRGB;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Sends the configured leave messages when a player quits. One handler broadcasts chat lines and
 * the other starts action-bar tasks. Both pick the rank from permissions and op status.
 */
public class ExitEvent implements Listener {
	
	//Creating the instance for the main class
	public JoinDeluxe joindeluxe;
	
	public ExitEvent(JoinDeluxe joindeluxe) {
		this.joindeluxe = joindeluxe;
	}
	
	
	/**
	 * The empty quit message is set before the config check. The default leave line therefore
	 * stays hidden even when the chat section is missing and nothing else is sent.
	 */
	@EventHandler
	public void onChatLeave(PlayerQuitEvent event) {
		//Disabling default quit message and add it to the config instead
		event.setQuitMessage("");
		//Getting config files
		FileConfiguration lang = joindeluxe.getLang();
		FileConfiguration config = joindeluxe.getConfig();
		//Getting player
		Player player = event.getPlayer();
		//Getting paths from the lang.yml
		String prefix = lang.getString("Lang.prefix");
		//If the following path doesn't exist the user cant configure the message
		if (!(config.contains("Config.Options-Messages.Message-chat"))) return;
		//The paths to check
		String pathconfig_user = "Config.Options-Messages.Message-chat.Message-default";
		// Rank rules: default fires only without vip, admin, joindeluxe.* and op. Vip fires only
		// without admin. Op or joindeluxe.* gets only the owner lines. Each
		// rank key must be present, and only the exact value "true" enables it.
		String pathconfig_vip = "Config.Options-Messages.Message-chat.Message-vip";
		String pathconfig_admin = "Config.Options-Messages.Message-chat.Message-admin";
		String pathconfig_owner = "Config.Options-Messages.Message-chat.Message-owner";
		//If the user doesn't have permission, then don't send a message
		if (event.getPlayer().hasPermission("joindeluxe.default") && !player.isOp() && !event.getPlayer().hasPermission("joindeluxe.*") && !event.getPlayer().hasPermission("joindeluxe.admin") && !event.getPlayer().hasPermission("joindeluxe.vip")) {
			//If true, then send the following message
			if (config.getString(pathconfig_user).equals("true")) {
				//Get config files
				FileConfiguration messages = joindeluxe.getMessages();
				//Get message
				List<String> message_user = messages.getStringList("Messages-leave.Message-chat.Default");
				for (String text : message_user) {
					//Set chat's color (RGB)
					text = JoinDeluxeMessagesRGB.getMessages(text);
					prefix = JoinDeluxeMessagesRGB.getMessages(prefix);
					//Add Placeholders
					text = PlaceholderAPI.setPlaceholders(player, text);
					// Colour is applied before placeholders are filled, so text inserted by
					// PlaceholderAPI or the player name is not passed through getMessages.
					// replaceAll takes a regex; %Player% has no special characters and matches
					// literally.
					text = text.replaceAll("%Player%", player.getName());
					// Every online player receives each line with the prefix in front; an empty
					// list sends nothing.
					Bukkit.broadcastMessage(prefix + text);
				}
			}
		}
		//If the user doesn't have permission, then don't send a message
		if (event.getPlayer().hasPermission("joindeluxe.vip") && !player.isOp() && !event.getPlayer().hasPermission("joindeluxe.*") && !event.getPlayer().hasPermission("joindeluxe.admin")) {
			//If true, then send the following message
			if (config.getString(pathconfig_vip).equals("true")) {
				//Get config files
				FileConfiguration messages = joindeluxe.getMessages();
				//Get message
				List<String> message_vip = messages.getStringList("Messages-leave.Message-chat.Vip");
				for (String text : message_vip) {
					//Set chat color (RGB)
					text = JoinDeluxeMessagesRGB.getMessages(text);
					prefix = JoinDeluxeMessagesRGB.getMessages(prefix);
					//Add placeholder
					text = PlaceholderAPI.setPlaceholders(player, text);
					text = text.replaceAll("%Player%", player.getName());
					Bukkit.broadcastMessage(prefix + text);
				}
			}
		}
		//If the user doesn't have permission, then don't send a message
		if (event.getPlayer().hasPermission("joindeluxe.admin") && !player.isOp() && !event.getPlayer().hasPermission("joindeluxe.*")) {
			//If true, then send the following message
			if (config.getString(pathconfig_admin).equals("true")) {
				//Get config files
				FileConfiguration messages = joindeluxe.getMessages();
				//Get message
				List<String> message_admin = messages.getStringList("Messages-leave.Message-chat.Admin");
				for (String text : message_admin) {
					//Set chat's color (RGB)
					text = JoinDeluxeMessagesRGB.getMessages(text);
					prefix = JoinDeluxeMessagesRGB.getMessages(prefix);
					//Add placeholder
					text = PlaceholderAPI.setPlaceholders(player, text);
					text = text.replaceAll("%Player%", player.getName());
					Bukkit.broadcastMessage(prefix + text);
				}
			}
		}
		//If the user doesn't have permission, then don't send a message
		if (player.isOp() || event.getPlayer().hasPermission("joindeluxe.*")) {
			//If true, then send the following message
			if (config.getString(pathconfig_owner).equals("true")) {
				//Get config files
				FileConfiguration messages = joindeluxe.getMessages();
				//Get message
				List<String> message_owner = messages.getStringList("Messages-leave.Message-chat.Owner");
				for (String text : message_owner) {
					//Set chat color (RGB)
					text = JoinDeluxeMessagesRGB.getMessages(text);
					prefix = JoinDeluxeMessagesRGB.getMessages(prefix);
					//add placeholder
					text = PlaceholderAPI.setPlaceholders(player, text);
					text = text.replaceAll("%Player%", player.getName());
					Bukkit.broadcastMessage(prefix + text);
				}
			}
		}
	}
	
	/**
	 * Handles the same quit event as the chat handler, but this path leaves the quit message
	 * alone.
	 */
	@EventHandler
	public void onActionbarLeave(PlayerQuitEvent event) {
		//Getting config files
		FileConfiguration config = joindeluxe.getConfig();
		//Getting player
		Player player = event.getPlayer();
		//If the following path doesn't exist the user cant configure the message
		if (!(config.contains("Config.Options-Messages.Message-Players"))) return;
		//The paths to check
		String pathconfig_user = "Config.Options-Messages.Message-Players.Action-bar-leave-default";
		// Unlike the chat handler, the default check here does not exclude vip, admin or
		// joindeluxe.*. A player with several rank permissions starts several tasks, and their
		// lines show at the same time.
		String pathconfig_vip = "Config.Options-Messages.Message-Players.Action-bar-leave-vip";
		String pathconfig_admin = "Config.Options-Messages.Message-Players.Action-bar-leave-admin";
		String pathconfig_owner = "Config.Options-Messages.Message-Players.Action-bar-leave-owner";
		//If the user doesn't have permission, then don't send a message
		if (event.getPlayer().hasPermission("joindeluxe.default") && !player.isOp()) {
			//If true, then send the following message
			if (config.getString(pathconfig_user).equals("true")) {
				//Get config files
				FileConfiguration messages = joindeluxe.getMessages();
				//Get message
				List<String> actionbar_user = messages.getStringList("Messages-leave.Message-action-bar.Default");
				// The size is fixed here, but the task re-reads the list on each run, so the list
				// must not shrink before the task ends. An empty list ends the task on its first
				// run.
				ExitEventTask e = new ExitEventTask(joindeluxe, 0, actionbar_user.size(), "Default", player);
				e.execution();
			}
		}
		//If the user doesn't have permission, then don't send a message
		if (event.getPlayer().hasPermission("joindeluxe.vip") && !player.isOp() && !event.getPlayer().hasPermission("joindeluxe.admin")) {
			//If true, then send the following message
			if (config.getString(pathconfig_vip).equals("true")) {
				//Get config files
				FileConfiguration messages = joindeluxe.getMessages();
				//Get message
				List<String> actionbar_vip = messages.getStringList("Messages-leave.Message-action-bar.Vip");
				ExitEventTask e = new ExitEventTask(joindeluxe, 0, actionbar_vip.size(), "Vip", player);
				e.execution();
			}
		}
		//If the user doesn't have permission, then don't send a message
		if (event.getPlayer().hasPermission("joindeluxe.admin") && !player.isOp()) {
			//If true, then send the following message
			if (config.getString(pathconfig_admin).equals("true")) {
				//Get config files
				FileConfiguration messages = joindeluxe.getMessages();
				//Get message
				List<String> actionbar_admin = messages.getStringList("Messages-leave.Message-action-bar.Admin");
				ExitEventTask e = new ExitEventTask(joindeluxe, 0, actionbar_admin.size(), "Admin", player);
				e.execution();
			}
		}
		//If the user doesn't have permission, then don't send a message
		if (player.isOp() || event.getPlayer().hasPermission("joindeluxe.*")) {
			//If true, then send the following message
			if (config.getString(pathconfig_owner).equals("true")) {
				//Get config files
				FileConfiguration messages = joindeluxe.getMessages();
				//Get message
				List<String> actionbar_owner = messages.getStringList("Messages-leave.Message-action-bar.Owner");
				ExitEventTask e = new ExitEventTask(joindeluxe, 0, actionbar_owner.size(), "Owner", player);
				e.execution();
			}
		}
	}

}
