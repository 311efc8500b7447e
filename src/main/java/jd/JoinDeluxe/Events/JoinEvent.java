/*
 * Runs the join effects for each player who joins, as long as the Authme dependency option reads
 * "false"; otherwise it does nothing. A player with no entry under Players in the cooldown file
 * gets the first-join effects, provided the first-join chat option is not "false". Those effects
 * are the action bar, chat message, title, sounds and commands, after which the player is recorded
 * with the value 0 so the next join takes the rank path. Every other join picks a rank from
 * permissions and operator status and runs the same five effect types for it. The rank name passed
 * to each helper selects which config and message sections it uses.
 */
package jd.JoinDeluxe.Events;

import java.util.List;

import jd.JoinDeluxe.JoinDeluxe;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {
    /**
     * Plugin instance that supplies the config, messages and cooldown files and is handed to every
     * effect helper.
     */
    public JoinDeluxe joindeluxe;

    public JoinEvent(JoinDeluxe joindeluxe)
    {
        this.joindeluxe = joindeluxe;
    }
    @EventHandler
    public void join(PlayerJoinEvent event)
    {


        FileConfiguration config = joindeluxe.getConfig();
        FileConfiguration cooldownconfig = joindeluxe.getCooldown();
        Player player = event.getPlayer();
        String pathconfig_first = "Config.Options-Messages.Message-chat.Message-fistjoin";
        FileConfiguration messages = joindeluxe.getMessages();
        String pathconfig_authme = "Config.Dependencies.Authme";
        // Only the exact string "false" lets join effects run; any other value ends the handler at
        // the return below.
        if(config.getString(pathconfig_authme).equals("false"))
        {
            //first join the server or does not exist in the cooldown file
            if(cooldownconfig.contains("Players." + player.getName())== false && !config.getString(pathconfig_first).equals("false") ){
                List<String> actionbar_first = messages.getStringList("Messages-join.Message-action-bar.First-join");
                // The action bar helper gets the number of first-join lines so its repeating task
                // knows when to stop.
                JoinEventActionBar a = new JoinEventActionBar(joindeluxe,0,actionbar_first.size(),player,"Firstjoin");
                a.execution();
                JoinEventChat c = new JoinEventChat(joindeluxe,"First-join",player,true);
                c.RunChat();
                JoinEventTitle t = new JoinEventTitle(joindeluxe,"Firstjoin",player);
                t.RunTitle();
                JoinEventSounds s = new JoinEventSounds(joindeluxe,"Firstjoin",player);
                s.execution();
                // The entry is written and saved before the commands run, and its presence is what
                // makes later joins skip this branch.
                String pathtime ="Players." + player.getName();
                long millis = 0;
                cooldownconfig.set(pathtime, millis);
                joindeluxe.saveCooldown();
                JoinEventCommands cm = new JoinEventCommands(joindeluxe,"Firstjoin",player);
                cm.RunCommand();

            }else{
                //exists in the cooldown file or the first-join message is disabled


                //default
                if(event.getPlayer().hasPermission("joindeluxe.default") && player.isOp() == false && event.getPlayer().hasPermission("joindeluxe.*") == false && event.getPlayer().hasPermission("joindeluxe.admin")==false  &&  event.getPlayer().hasPermission("joindeluxe.vip")== false)
                {
                    List<String> actionbar_default = messages.getStringList("Messages-join.Message-action-bar.Default");
                    JoinEventActionBar a = new JoinEventActionBar(joindeluxe,0,actionbar_default.size(),player,"Default");
                    a.execution();
                    JoinEventChat c = new JoinEventChat(joindeluxe,"Default",player,false);
                    c.RunChat();
                    JoinEventTitle t = new JoinEventTitle(joindeluxe,"Default",player);
                    t.RunTitle();
                    JoinEventSounds s = new JoinEventSounds(joindeluxe,"Default",player);
                    s.execution();
                    JoinEventCommands cm = new JoinEventCommands(joindeluxe,"Default",player);
                    cm.RunCommand();



                }
                //vip

                if(event.getPlayer().hasPermission("joindeluxe.vip") && player.isOp()==false && event.getPlayer().hasPermission("joindeluxe.*") == false && event.getPlayer().hasPermission("joindeluxe.admin")==false)
                {
                    List<String> actionbar_vip = messages.getStringList("Messages-join.Message-action-bar.Vip");
                    JoinEventActionBar a = new JoinEventActionBar(joindeluxe,0,actionbar_vip.size(),player,"Vip");
                    a.execution();
                    JoinEventChat c = new JoinEventChat(joindeluxe,"Vip",player,false);
                    c.RunChat();
                    JoinEventTitle t = new JoinEventTitle(joindeluxe,"Vip",player);
                    t.RunTitle();
                    JoinEventSounds s = new JoinEventSounds(joindeluxe,"Vip",player);
                    s.execution();
                    JoinEventCommands cm = new JoinEventCommands(joindeluxe,"Vip",player);
                    cm.RunCommand();

                }

                //ADMIN

                if(event.getPlayer().hasPermission("joindeluxe.admin") && player.isOp()==false  && event.getPlayer().hasPermission("joindeluxe.*") == false )
                {
                    List<String> actionbar_admin = messages.getStringList("Messages-join.Message-action-bar.Admin");
                    JoinEventActionBar a = new JoinEventActionBar(joindeluxe,0,actionbar_admin.size(),player,"Admin");
                    a.execution();
                    JoinEventChat c = new JoinEventChat(joindeluxe,"Admin",player,false);
                    c.RunChat();
                    JoinEventTitle t = new JoinEventTitle(joindeluxe,"Admin",player);
                    t.RunTitle();
                    JoinEventSounds s = new JoinEventSounds(joindeluxe,"Admin",player);
                    s.execution();
                    JoinEventCommands cm = new JoinEventCommands(joindeluxe,"Admin",player);
                    cm.RunCommand();

                }

                // OWNER
                if(player.isOp() || event.getPlayer().hasPermission("joindeluxe.*") ){
                    List<String> actionbar_owner = messages.getStringList("Messages-join.Message-action-bar.Owner");
                    JoinEventActionBar a = new JoinEventActionBar(joindeluxe,0,actionbar_owner.size(),player,"Owner");
                    a.execution();
                    JoinEventChat c = new JoinEventChat(joindeluxe,"Owner",player,false);
                    c.RunChat();
                    JoinEventTitle t = new JoinEventTitle(joindeluxe,"Owner",player);
                    t.RunTitle();
                    JoinEventSounds s = new JoinEventSounds(joindeluxe,"Owner",player);
                    s.execution();
                    JoinEventCommands cm = new JoinEventCommands(joindeluxe,"Owner",player);
                    cm.RunCommand();

                }

            }

        }else{

            return;
        }



    }

}
