/*
 * Sends a rank-specific join title and subtitle to one player as soon as RunTitle() is called.
 * RunTitle() checks the rank's on/off flag in the main config and reads the two texts from the
 * messages file. It passes each text through JoinDeluxeMessagesRGB.getMessages and PlaceholderAPI,
 * fills in %Player% and turns square brackets into spaces. It then sends them with the sendTitle
 * form chosen by the server version string. Unlike the sound class, nothing is scheduled, so the
 * title goes out in the same tick as the call.
 */
package jd.JoinDeluxe.Events;

import jd.JoinDeluxe.JoinDeluxe;
import jd.JoinDeluxe.JoinDeluxeMessagesRGB;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds the rank and player for a single title. No state changes after construction, so RunTitle()
 * can be called repeatedly, and each call re-reads both files.
 */
public class JoinEventTitle {
    String rank;
    Player player;
    
    public JoinDeluxe joindeluxe;
    
    /**
     * Only stores its arguments. The title is sent only when RunTitle() is called.
     */
    public JoinEventTitle(JoinDeluxe joindeluxe, String rank, Player player){
        this.joindeluxe = joindeluxe;
        this.rank = rank;
        this.player = player;
    }
    
    /**
     * Sends nothing when the rank matches none of the five cases or when the rank's flag is not
     * the exact string "true".
     */
    public void RunTitle(){
     
	  // The on/off flags come from the main config, while the title and subtitle texts come from
	  // the messages file.
	  FileConfiguration config = joindeluxe.getConfig();
      FileConfiguration messages = joindeluxe.getMessages();
 
      //TITLE-CONFIG-PATH
      String pathconfig_Default = "Config.Options-Messages.Message-title.Message-default";
      String pathconfig_vip = "Config.Options-Messages.Message-title.Message-vip";
      String pathconfig_admin = "Config.Options-Messages.Message-title.Message-admin";
      String pathconfig_owner = "Config.Options-Messages.Message-title.Message-owner";
      String pathconfig_first = "Config.Options-Messages.Message-title.Message-fistjoin";
      
      // Case-sensitive, and it uses the same rank strings as JoinEventSounds. Each case reads a
      // title key and a Subtitle- key under Messages-join.Message-title.
      switch(rank) {
                    case "Default":
                        if(config.getString(pathconfig_Default).equals("true")){
                         String title_Default = messages.getString("Messages-join.Message-title.Default");
                           String subtitle_Default = messages.getString("Messages-join.Message-title.Subtitle-Default");
                          // getMessages runs before PlaceholderAPI, so text inserted later by
                          // placeholders or by the player name does not go through it.
                          title_Default = JoinDeluxeMessagesRGB.getMessages(title_Default);
                          subtitle_Default = JoinDeluxeMessagesRGB.getMessages(subtitle_Default);
                          // PlaceholderAPI fills in the placeholders it knows for this player. Any
                          // %Player% still present is handled afterwards by the replaceAll calls.
                          title_Default = me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, title_Default);
                          subtitle_Default = me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, subtitle_Default);
                          // replaceAll takes a regular expression, but "%Player%" holds no special
                          // characters, so it matches literally and every occurrence is replaced.
                          title_Default = title_Default.replaceAll("%Player%", player.getName());
                          subtitle_Default = subtitle_Default.replaceAll("%Player%", player.getName());
                          // Each [ and ] becomes a space, so "[VIP] Name" turns into " VIP  Name".
                          // Here the step runs after %Player% is filled in, while the other cases
                          // strip brackets first. The two orders differ only for a name that
                          // contains brackets.
                          title_Default = title_Default.replace('[',' ').replace(']',' ');
                          subtitle_Default = subtitle_Default.replace('[',' ').replace(']',' ');
                          // Servers whose version string contains "1.10" or "1.9" get the
                          // two-argument sendTitle with its default timings. Every other version
                          // gets explicit timings.
                          if(Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.9")){
                                 player.sendTitle(title_Default, subtitle_Default);
                           }else{
                                 // Timings are in ticks: fade in 10, stay 70, fade out 20. At 20
                                 // ticks per second that is about 0.5 s, 3.5 s and 1 s.
                                 player.sendTitle(title_Default, subtitle_Default, 10, 70, 20);
                           }
                         
                        }
                        break;
                        
                    case "Vip":
                        if(config.getString(pathconfig_vip).equals("true")){
                         String title_vip = messages.getString("Messages-join.Message-title.Vip");
                         String subtitle_vip = messages.getString("Messages-join.Message-title.Subtitle-Vip");
                         title_vip = JoinDeluxeMessagesRGB.getMessages(title_vip);
                          subtitle_vip = JoinDeluxeMessagesRGB.getMessages(subtitle_vip);
                        title_vip = me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, title_vip);
                         subtitle_vip = me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, subtitle_vip);
                         // Brackets are stripped before %Player% is filled in, so a bracket in the
                         // player name would survive here but not in the Default case.
                         title_vip = title_vip.replace('[',' ').replace(']',' ');
                         subtitle_vip = subtitle_vip.replace('[',' ').replace(']',' ');
                         title_vip = title_vip.replaceAll("%Player%", player.getName());
                          subtitle_vip = subtitle_vip.replaceAll("%Player%", player.getName());
                          // Same version split as the Default case. The texts are already fully
                          // built, so both sendTitle forms show identical content.
                          if(Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.9")){
                                 player.sendTitle(title_vip, subtitle_vip);
                         }else{
                                 player.sendTitle(title_vip, subtitle_vip, 10, 70, 20);
                        }
                      
                        }
                        break;
                        
                    case "Admin":
                        if(config.getString(pathconfig_admin).equals("true")){
                          String title_admin = messages.getString("Messages-join.Message-title.Admin");
                          String subtitle_admin = messages.getString("Messages-join.Message-title.Subtitle-Admin");
                          title_admin = JoinDeluxeMessagesRGB.getMessages(title_admin);
                           subtitle_admin = JoinDeluxeMessagesRGB.getMessages(subtitle_admin);
                           // The player passed to PlaceholderAPI is the joining player, so
                           // player-specific placeholders resolve for that player and not for the
                           // server.
                           title_admin = me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, title_admin);
                          subtitle_admin = me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, subtitle_admin);
                          title_admin = title_admin.replace('[',' ').replace(']',' ');
                          subtitle_admin = subtitle_admin.replace('[',' ').replace(']',' ');
                          title_admin = title_admin.replaceAll("%Player%", player.getName());
                          subtitle_admin = subtitle_admin.replaceAll("%Player%", player.getName());
                           if(Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.9")){
                                  player.sendTitle(title_admin, subtitle_admin);
                          }else{
                                  player.sendTitle(title_admin, subtitle_admin ,10, 70, 20);
                          }
                      
                        }
                        break;
                        
                    case "Owner":
                        if(config.getString(pathconfig_owner).equals("true")){
                         // The Owner texts go through the same four steps in the same order as Vip
                         // and Admin, so the same message file entry renders the same way for
                         // those ranks.
                         String title_owner = messages.getString("Messages-join.Message-title.Owner");
                         String subtitle_owner = messages.getString("Messages-join.Message-title.Subtitle-Owner");
                         title_owner = JoinDeluxeMessagesRGB.getMessages(title_owner);
                         subtitle_owner = JoinDeluxeMessagesRGB.getMessages(subtitle_owner);
                        title_owner = me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, title_owner);
                         subtitle_owner = me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, subtitle_owner);
                         title_owner = title_owner.replace('[',' ').replace(']',' ');
                          subtitle_owner = subtitle_owner.replace('[',' ').replace(']',' ');
                         title_owner = title_owner.replaceAll("%Player%", player.getName());
                         subtitle_owner = subtitle_owner.replaceAll("%Player%", player.getName());
                         if(Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.9")){
                                player.sendTitle(title_owner, subtitle_owner);
                        }else{
                                player.sendTitle(title_owner, subtitle_owner, 10, 70, 20);
                        }
                        
                        }
                        break;
                        
                    case "Firstjoin":
                        // The Firstjoin flag is read from the key held in pathconfig_first. Its
                        // message keys are First-join and Subtitle-First rather than the rank
                        // name.
                        if(config.getString(pathconfig_first).equals("true")){          
                          String title_first = messages.getString("Messages-join.Message-title.First-join");
                          String subtitle_first = messages.getString("Messages-join.Message-title.Subtitle-First");
                           title_first = JoinDeluxeMessagesRGB.getMessages(title_first);
                           subtitle_first = JoinDeluxeMessagesRGB.getMessages(subtitle_first);
                          title_first = me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, title_first);
                          subtitle_first = me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, subtitle_first);
                          title_first = title_first.replace('[',' ').replace(']',' ');
                          subtitle_first = subtitle_first.replace('[',' ').replace(']',' ');
                          title_first = title_first.replaceAll("%Player%", player.getName());
                          subtitle_first = subtitle_first.replaceAll("%Player%", player.getName());
                         if(Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.9")){
                                  player.sendTitle(title_first, subtitle_first);
                         }else{
                                  // Same timings as the other ranks: the first-join title stays
                                  // about 3.5 seconds between its fades.
                                  player.sendTitle(title_first, subtitle_first, 10, 70, 20);
                         }
                        
                        }
                        break;
                        
    }
              
}
}
