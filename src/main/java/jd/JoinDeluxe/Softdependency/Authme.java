package jd.JoinDeluxe.Softdependency;

import fr.xephi.authme.events.LoginEvent;

import java.util.List;

import jd.JoinDeluxe.Events.JoinEventActionBar;
import jd.JoinDeluxe.Events.JoinEventChat;
import jd.JoinDeluxe.Events.JoinEventCommands;
import jd.JoinDeluxe.Events.JoinEventSounds;
import jd.JoinDeluxe.Events.JoinEventTitle;
import jd.JoinDeluxe.JoinDeluxe;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Runs the join effects when AuthMe reports a login, so they follow authentication.
 */
public class Authme implements Listener {
	
	//Creating instance for the plugin main class
		public JoinDeluxe joindeluxe;
		
		public Authme(JoinDeluxe joindeluxe) {
			this.joindeluxe = joindeluxe;
		}
		
		//Executes the following when player has logged in
		@EventHandler
		public void onAuth(LoginEvent event) {
			//Get files from plugin
			FileConfiguration config = joindeluxe.getConfig();
			FileConfiguration cooldownconfig = joindeluxe.getCooldown();
			//Get player
			Player player = event.getPlayer();
			//pathcof firstjoin
			String pathconfig_first = "Config.Options-Messages.Message-chat.Message-fistjoin";
			// Nothing runs unless Config.Dependencies.Authme is exactly "true". First join means
			// there is no Players.<name> entry in the cooldown file. The entry is keyed by name,
			// so a renamed player counts as new. First join stays on for any value other than
			// exactly "false".
			FileConfiguration messages = joindeluxe.getMessages();
			//Getting the authme information
			String pathconfig_authme = "Config.Dependencies.Authme";
			//Checking if Authme is true or no
			if (!(config.getString(pathconfig_authme).equals("true"))) return;
			//If the player is not in the cooldown config and first join is enabled, execute the first join
			if (!(cooldownconfig.contains("Players." + player.getName())) && !(config.getString(pathconfig_first).equals("false"))) {
					//Get config files
					List<String> actionbar_first = messages.getStringList("Messages-join.Message-action-bar.First-join");
					
					//Excecuting actionbar
					JoinEventActionBar a = new JoinEventActionBar(joindeluxe, 0, actionbar_first.size(), player, "Firstjoin");
					// A first join gets only these first-join effects; the rank blocks below run
					// only on later logins.
					a.execution();
					
					//Excecuting chat
					JoinEventChat c = new JoinEventChat(joindeluxe, "First-join", player, true);
					// true marks the first-join call; every rank call below passes false.
					c.RunChat();
					
					//Executing title
					JoinEventTitle t = new JoinEventTitle(joindeluxe, "Firstjoin", player);
					t.RunTitle();
					
					//Executing sounds
					JoinEventSounds s = new JoinEventSounds(joindeluxe, "Firstjoin", player);
					s.execution();
					
					//Set the time to the cooldown file
					String pathtime = "Players." + player.getName();
					// This class only checks whether the key exists, so the stored value is 0
					// rather than the current time.
					long millis = 0;
					cooldownconfig.set(pathtime, millis);
					// Saved before the commands run, so the player is already recorded even if a
					// command step fails.
					joindeluxe.saveCooldown();
					
					//Call command class
					JoinEventCommands cm = new JoinEventCommands(joindeluxe, "Firstjoin", player);
					cm.RunCommand();
			} else {
				//Excecute code for every rank in the plugin
				
				//If the user doesn't have permission, then don't send a message
				if (event.getPlayer().hasPermission("joindeluxe.default") && !player.isOp() && !event.getPlayer().hasPermission("joindeluxe.*") && !event.getPlayer().hasPermission("joindeluxe.admin") && !event.getPlayer().hasPermission("joindeluxe.vip")) {
					// Same rank rules as the leave chat: default runs only without vip, admin,
					// joindeluxe.* or op. Vip runs only without admin. Op or
					// joindeluxe.* gets only the owner set.
					List<String> actionbar_default = messages.getStringList("Messages-join.Message-action-bar.Default");
					
					//Calling the actionbar Class
					JoinEventActionBar a = new JoinEventActionBar(joindeluxe, 0, actionbar_default.size(), player, "Default");
					a.execution();
					
					//Calling the Chat class
					JoinEventChat c = new JoinEventChat(joindeluxe, "Default", player, false);
					c.RunChat();
					
					//Calling the Title class
					JoinEventTitle t = new JoinEventTitle(joindeluxe, "Default", player);
					t.RunTitle();
				
					//Calling the Sounds class
					JoinEventSounds s = new JoinEventSounds(joindeluxe, "Default", player);
					s.execution();
					
					//Executing Command
					JoinEventCommands cm = new JoinEventCommands(joindeluxe, "Default", player);
					cm.RunCommand();
				}
				//If the user doesn't have permission, then don't send a message
				if (event.getPlayer().hasPermission("joindeluxe.vip") && !player.isOp() && !event.getPlayer().hasPermission("joindeluxe.*") && !event.getPlayer().hasPermission("joindeluxe.admin")) {
					List<String> actionbar_vip = messages.getStringList("Messages-join.Message-action-bar.Vip");
					
					//Calling the Actionbar class
					JoinEventActionBar a = new JoinEventActionBar(joindeluxe, 0, actionbar_vip.size(), player, "Vip");
					a.execution();
					
					//Calling the Chat class
					JoinEventChat c = new JoinEventChat(joindeluxe, "Vip", player, false);
					c.RunChat();
					
					//Calling the Title class
					JoinEventTitle t = new JoinEventTitle(joindeluxe, "Vip", player);
					t.RunTitle();
					
					//Here we call the Sounds class
					JoinEventSounds s = new JoinEventSounds(joindeluxe, "Vip", player);
					s.execution();
					
					//Exceuting Command classs
					JoinEventCommands cm = new JoinEventCommands(joindeluxe, "Vip", player);
					cm.RunCommand();
				}
				//If the user doesn't have permission, then don't send a message
				if (event.getPlayer().hasPermission("joindeluxe.admin") && !player.isOp() && !event.getPlayer().hasPermission("joindeluxe.*")) {
					List<String> actionbar_admin = messages.getStringList("Messages-join.Message-action-bar.Admin");
					
					//Calling the Action bar class
					JoinEventActionBar a = new JoinEventActionBar(joindeluxe, 0, actionbar_admin.size(), player, "Admin");
					a.execution();
					
					//Calling the Chat class
					JoinEventChat c = new JoinEventChat(joindeluxe, "Admin", player, false);
					c.RunChat();
					
					//Calling the Title class
					JoinEventTitle t = new JoinEventTitle(joindeluxe, "Admin", player);
					t.RunTitle();
					
					//Calling the Sounds class
					JoinEventSounds s = new JoinEventSounds(joindeluxe, "Admin", player);
					s.execution();
					
					//Calling the Command class
					JoinEventCommands cm = new JoinEventCommands(joindeluxe, "Admin", player);
					cm.RunCommand();
				}
				//If the user doesn't have permission, then don't send a message
				if (player.isOp() || event.getPlayer().hasPermission("joindeluxe.*")) {
					List<String> actionbar_owner = messages.getStringList("Messages-join.Message-action-bar.Owner");
					
					//Calling the Actionbar class
					JoinEventActionBar a = new JoinEventActionBar(joindeluxe, 0, actionbar_owner.size(), player, "Owner");
					a.execution();
					
					//Calling the Chat class
					JoinEventChat c = new JoinEventChat(joindeluxe, "Owner", player, false);
					c.RunChat();
					
					//Calling the Title class
					JoinEventTitle t = new JoinEventTitle(joindeluxe, "Owner", player);
					t.RunTitle();
					
					//Calling the Sounds class
					JoinEventSounds s = new JoinEventSounds(joindeluxe, "Owner", player);
					s.execution();
					
					//Calling the command class
					JoinEventCommands cm = new JoinEventCommands(joindeluxe, "Owner", player);
					cm.RunCommand();
				}
			}
		}
}
