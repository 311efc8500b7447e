/*
 * Runs rank-based join rewards. For the given rank it checks a config flag, then asks Cooldown
 * whether the player may have the reward. If so, it records the current time, tells the player,
 * and runs the configured commands from the console. If the cooldown is still running, the player
 * instead gets the cooldown message with %time% filled in. The "Firstjoin" rank skips the cooldown
 * entirely. The config, lang and cooldown files come from the JoinDeluxe instance, and the
 * cooldown file is saved straight after each new timestamp is written.
 */
package jd.JoinDeluxe.Events;

import java.util.List;

import jd.JoinDeluxe.Cooldown;
import jd.JoinDeluxe.JoinDeluxe;
import jd.JoinDeluxe.JoinDeluxeMessagesRGB;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class JoinEventCommands {
	
	
	
	/**
	 * Chooses the switch case. This class expects "Firstjoin", while the chat class expects
	 * "First-join", so each caller must pass the label its class matches.
	 */
	String rank;
	Player player;
	public JoinDeluxe joindeluxe;
	
	public JoinEventCommands(JoinDeluxe joindeluxe,String rank, Player player) {
		this.joindeluxe = joindeluxe;
		this.player = player;
		this.rank = rank;

	}
	
	
	
	public void RunCommand() {
		FileConfiguration lang = joindeluxe.getLang();
		FileConfiguration config = joindeluxe.getConfig();
		FileConfiguration configcooldown = joindeluxe.getCooldown();
		// A new Cooldown is built on each call, and its answer is read against the timestamp
		// stored under pathtime in the cooldown file.
		Cooldown cd = new Cooldown(joindeluxe);
		// One timestamp per player name is shared by all ranks. Example: a player named Steve
		// always uses Players.Steve.cooldown, whatever rank key is passed to getCooldown.
		String pathtime = "Players."+player.getName()+".cooldown";
		String prefix = lang.getString("Lang.prefix");
		String message_Reward = lang.getString("Lang.message_Reward");
		String message_cooldown = lang.getString("Lang.cooldown");
		String pathconfig_Firstjoin = "Config." + "Options-Players.Commands-Fistjoin";
		String pathconfig_Default = "Config." + "Options-Players.Commands-default";
		String pathconfig_vip = "Config." + "Options-Players.Commands-vip";
		String pathconfig_admin = "Config." + "Options-Players.Commands-admin";
		String pathconfig_owner = "Config." + "Options-Players.Commands-owner";
				

		prefix = (JoinDeluxeMessagesRGB.getMessages(prefix));

		
		switch(rank){
		
		// Runs only when Commands-owner equals the string "true"; the key must exist because its
		// value is compared with equals.
		case"Owner":
			if(config.getString(pathconfig_owner).equals("true")) {
			List<String> commands_owner = config.getStringList("Config.Options-Players.Commands.Owner");
			String cooldown = cd.getCooldown(player, "owner");
			// The code treats "-1" as ready; any other returned string is shown to the player as
			// the remaining time.
			if(cooldown.equals("-1")) {
				// The time is stored and saved before any command is dispatched, so the cooldown
				// starts even if the commands do nothing.
				long myTime = System.currentTimeMillis();
				configcooldown.set(pathtime, myTime);
				joindeluxe.saveCooldown();
			// message_Reward is reassigned in place, but only one case runs per call, so it is
			// converted once.
			message_Reward = (JoinDeluxeMessagesRGB.getMessages(message_Reward));
			
			message_Reward = PlaceholderAPI.setPlaceholders(player, message_Reward);
			
		    message_Reward = message_Reward.replaceAll("%Player%", player.getName());
			// The prefix is joined here without any '&' translation, unlike the chat broadcasts.
			player.sendMessage(prefix + message_Reward);
			for (String text: commands_owner) {

				text = PlaceholderAPI.setPlaceholders(player, text);
				
			    text = text.replaceAll("%Player%", player.getName());
				
				// Only the Owner list echoes each command to the console before running it.
				Bukkit.getConsoleSender().sendMessage(text);
				// Dispatched as the console sender, so the commands run with console permissions,
				// not the player's.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), text);
			}
			
			} else {
				// Here placeholders are expanded before the RGB conversion, which is the reverse
				// of the reward message order.
				message_cooldown = PlaceholderAPI.setPlaceholders(player, message_cooldown);
				
				message_cooldown = (JoinDeluxeMessagesRGB.getMessages(message_cooldown));
				message_cooldown = message_cooldown.replaceAll("%Player%", player.getName());
				// Example: if getCooldown returns "30", "Wait %time%" becomes "Wait 30".
				message_cooldown = message_cooldown.replaceAll("%time%", cooldown);
				
				player.sendMessage(prefix + message_cooldown);
				
			}
			
			
			}
		break;
		// Admin, Vip and Default repeat the Owner steps, each with its own flag, command list and
		// getCooldown key, but without the console echo.
		case"Admin":
			if(config.getString(pathconfig_admin).equals("true")) {
			List<String> commands_admin = config.getStringList("Config.Options-Players.Commands.Admin");
			String cooldown = cd.getCooldown(player, "admin");
			if(cooldown.equals("-1")) {
				long myTime = System.currentTimeMillis();
				configcooldown.set(pathtime, myTime);
				joindeluxe.saveCooldown();
			message_Reward = (JoinDeluxeMessagesRGB.getMessages(message_Reward));
			
			message_Reward = PlaceholderAPI.setPlaceholders(player, message_Reward);
			
		    message_Reward = message_Reward.replaceAll("%Player%", player.getName());
			player.sendMessage(prefix + message_Reward);
			for (String text: commands_admin) {

				text = PlaceholderAPI.setPlaceholders(player, text);
				
			    text = text.replaceAll("%Player%", player.getName());
				
				
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), text);
			}
			} else {
				message_cooldown = PlaceholderAPI.setPlaceholders(player, message_cooldown);
				
				message_cooldown = (JoinDeluxeMessagesRGB.getMessages(message_cooldown));
				message_cooldown = message_cooldown.replaceAll("%Player%", player.getName());
				message_cooldown = message_cooldown.replaceAll("%time%", cooldown);
				
				player.sendMessage(prefix + message_cooldown);
				
			}
			
			}
		break;
		case"Vip":
			if(config.getString(pathconfig_vip).equals("true")) {
			List<String> commands_vip = config.getStringList("Config.Options-Players.Commands.Vip");
			String cooldown = cd.getCooldown(player, "vip");
			if(cooldown.equals("-1")) {
				long myTime = System.currentTimeMillis();
				configcooldown.set(pathtime, myTime);
				joindeluxe.saveCooldown();
			message_Reward = (JoinDeluxeMessagesRGB.getMessages(message_Reward));
			
			message_Reward = PlaceholderAPI.setPlaceholders(player, message_Reward);
			
		    message_Reward = message_Reward.replaceAll("%Player%", player.getName());
			player.sendMessage(prefix + message_Reward);
			for (String text: commands_vip) {

				text = PlaceholderAPI.setPlaceholders(player, text);
				
			    text = text.replaceAll("%Player%", player.getName());
				
				
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), text);
			}
			} else {
				message_cooldown = PlaceholderAPI.setPlaceholders(player, message_cooldown);
				
				message_cooldown = (JoinDeluxeMessagesRGB.getMessages(message_cooldown));
				message_cooldown = message_cooldown.replaceAll("%Player%", player.getName());
				message_cooldown = message_cooldown.replaceAll("%time%", cooldown);
				
				player.sendMessage(prefix + message_cooldown);
				
			}
			
			
			}
		break;
		case"Default":
			if(config.getString(pathconfig_Default).equals("true")) {
			List<String> commands_Default = config.getStringList("Config.Options-Players.Commands.Default");
			String cooldown = cd.getCooldown(player, "default");
			if(cooldown.equals("-1")) {
				long myTime = System.currentTimeMillis();
				configcooldown.set(pathtime, myTime);
				joindeluxe.saveCooldown();
			message_Reward = (JoinDeluxeMessagesRGB.getMessages(message_Reward));
			
			message_Reward = PlaceholderAPI.setPlaceholders(player, message_Reward);
			
		    message_Reward = message_Reward.replaceAll("%Player%", player.getName());
			player.sendMessage(prefix + message_Reward);
			
			for (String text: commands_Default) {

				text = PlaceholderAPI.setPlaceholders(player, text);
				
			    text = text.replaceAll("%Player%", player.getName());
				
				
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), text);
			}
			} else {
				message_cooldown = PlaceholderAPI.setPlaceholders(player, message_cooldown);
				
				message_cooldown = (JoinDeluxeMessagesRGB.getMessages(message_cooldown));
				message_cooldown = message_cooldown.replaceAll("%Player%", player.getName());
				message_cooldown = message_cooldown.replaceAll("%time%", cooldown);
				
				player.sendMessage(prefix + message_cooldown);
				
			}
			}
		break;
		// No cooldown check or timestamp write happens here, so this reward runs on every call
		// with this rank while Commands-Fistjoin is "true".
		case "Firstjoin":
			if(config.getString(pathconfig_Firstjoin).equals("true")) {
			List<String> commands_Firstjoin = config.getStringList("Config.Options-Players.Commands.Fistjoin");
			message_Reward = (JoinDeluxeMessagesRGB.getMessages(message_Reward));
			
			message_Reward = PlaceholderAPI.setPlaceholders(player, message_Reward);
			
		    message_Reward = message_Reward.replaceAll("%Player%", player.getName());
			player.sendMessage(prefix + message_Reward);
			
			for (String text: commands_Firstjoin) {

				text = PlaceholderAPI.setPlaceholders(player, text);
				
			    text = text.replaceAll("%Player%", player.getName());
				// Placeholders and %Player% are resolved for this player before dispatch. Example:
				// "give %Player% diamond 1" gives the joining player one diamond.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), text);
			}
			}
			
		break;
		}
	}

}
