/*
 * Plays one configured join sound to a single player about two seconds after execution() is
 * called, using a repeating Bukkit task that stops itself. On its first pass the task reads the
 * sounds file, picks the section that matches rank, and plays that sound if the section's Enable
 * value is the string "true". The second pass cancels the task. The counter x and the stored
 * taskID are shared between execution() and the Runnable, so a second execution() call on the same
 * instance finds x already at 1, and its task cancels on its first pass without playing.
 */
package jd.JoinDeluxe.Events;

import jd.JoinDeluxe.JoinDeluxe;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Plays the join sound set for one rank in the sounds file to one player. The fields sound, Volume
 * and Pitch are overwritten on each run, and x counts the passes that were started.
 */
public class JoinEventSounds {
    String rank;
    Player player;
    String sound;
    
    /**
     * Starts at 0. The Runnable raises it to 1 on its first pass and never beyond that, so it
     * alone decides whether a pass plays or cancels.
     */
    int x;
    /**
     * Kept as a field because the Runnable is built before scheduleSyncRepeatingTask returns the
     * ID. The first run comes 40 ticks later, and by then the field has been set.
     */
    int taskID;
    float Volume = 0;
    float Pitch = 0;
    
    public JoinDeluxe joindeluxe;
    
    /**
     * Only stores its arguments. Nothing is scheduled until execution() is called.
     */
    public JoinEventSounds(JoinDeluxe joindeluxe, String rank, Player player){
        this.joindeluxe = joindeluxe;
        this.rank = rank;
        this.player = player;
    }
    
    public void execution(){
        BukkitScheduler sh = Bukkit.getServer().getScheduler();
        // The delay is 40 ticks and the period is 20 ticks. At the normal 20 ticks per second, the
        // sound plays about 2 seconds after the call and the task is cancelled about 1 second
        // later, at tick 60.
        taskID = sh.scheduleSyncRepeatingTask(joindeluxe,new Runnable(){
            @Override
            public void run(){
             // Plays the sound once, then cancels itself on the next run
             if(x == 1){
            	 // Second pass. A branch that played the sound leaves the task running, so this is
            	 // where a successful play ends.
            	 Bukkit.getScheduler().cancelTask(taskID);
                }else{
                 // Counted before the switch, so a pass that throws on a bad sounds entry still
                 // ends the task on the next run.
                 x++;
			// Read again on the pass itself, so the values used are whatever the sounds file holds
			// at tick 40, not at construction.
			FileConfiguration config_sounds = joindeluxe.getSounds();
                 
                 String pathconfig_Firstjoin = "Sounds.Firstjoin.Enable";
                 String pathconfig_Default = "Sounds.Default.Enable";
                 String pathconfig_vip = "Sounds.Vip.Enable";
                 String pathconfig_admin = "Sounds.Admin.Enable";
                 String pathconfig_owner = "Sounds.Owner.Enable";
                 
                 // Case-sensitive match on the rank string. A rank outside these five cases plays
                 // nothing here, and the next pass cancels the task.
                 switch(rank) {
                        case "Firstjoin":
                            // Only the exact string "true" enables the sound. Any other value
                            // takes the else branch and cancels the task at once.
                            if(config_sounds.getString(pathconfig_Firstjoin).equals("true")){
                                 sound = config_sounds.getString("Sounds.Firstjoin.Sound");
                                 // Volume and Pitch both accept decimals such as 0.5 or 1.5.
                                 Volume = Float.parseFloat(config_sounds.getString("Sounds.Firstjoin.Volume"));
                                 Pitch = Float.parseFloat(config_sounds.getString("Sounds.Firstjoin.Pitch"));
                                 try{
        	                         // The configured text must be the exact name of a Sound
        	                         // constant. Any other text throws IllegalArgumentException
        	                         // and lands in the catch below.
        	                         Sound s = Sound.valueOf(sound);
        	                         // Player.playSound is heard only by this player, at the
        	                         // player's location at the moment of the pass.
        	                         player.playSound(player.getLocation(), s, Volume, Pitch);
                                 }catch (IllegalArgumentException e){
                                     Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[JoinDeluxe] The sound " + sound +" is not valid.");
                                     // Cancelling here ends the task at once, so an invalid sound
                                     // is reported to the console a single time instead of waiting
                                     // for the second pass.
                                     Bukkit.getScheduler().cancelTask(taskID);
                                 }
                                 
                              }else{
                                      Bukkit.getScheduler().cancelTask(taskID);
                              }
                            break;
                            
                        case "Default":
                             if(config_sounds.getString(pathconfig_Default).equals("true")){
                                 sound = config_sounds.getString("Sounds.Default.Sound");
                                 Volume = Float.parseFloat(config_sounds.getString("Sounds.Default.Volume"));
                                 Pitch = Float.parseFloat(config_sounds.getString("Sounds.Default.Pitch"));
                                 try{
    	                             Sound s = Sound.valueOf(sound);
                                     player.playSound(player.getLocation(), s, Volume, Pitch);
                                 }catch (IllegalArgumentException e){
                                          Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[JoinDeluxe] The sound " + sound +" is not valid.");
                                            Bukkit.getScheduler().cancelTask(taskID);
                                 }
                                
                              }else{
                            	  Bukkit.getScheduler().cancelTask(taskID);
                              }
                            break;
                            
                        case "Vip":
                             // This case has no else branch, so a disabled Vip sound does not
                             // cancel here. The x == 1 pass ends the task a second later.
                             if(config_sounds.getString(pathconfig_vip).equals("true")){
                                 sound = config_sounds.getString("Sounds.Vip.Sound");
                                 Volume = Float.parseFloat(config_sounds.getString("Sounds.Vip.Volume"));
                                 Pitch = Float.parseFloat(config_sounds.getString("Sounds.Vip.Pitch"));
                                 try{
    	                            Sound s = Sound.valueOf(sound);
                                    player.playSound(player.getLocation(), s, Volume, Pitch);
                                 }catch (IllegalArgumentException e){
                                    	 Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[JoinDeluxe] The sound " + sound +" is not valid.");
                                           Bukkit.getScheduler().cancelTask(taskID);
                                 }
                                 
                              }
                            break;
                            
                        case "Admin":
                             if(config_sounds.getString(pathconfig_admin).equals("true")){
                                 sound = config_sounds.getString("Sounds.Admin.Sound");
                                 Volume = Float.parseFloat(config_sounds.getString("Sounds.Admin.Volume"));
                                 Pitch = Float.parseFloat(config_sounds.getString("Sounds.Admin.Pitch"));
                                 try{
        	                             Sound s = Sound.valueOf(sound);
                                         player.playSound(player.getLocation(), s, Volume, Pitch);
                                 }catch (IllegalArgumentException e){
                                          Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[JoinDeluxe] The sound " + sound +" is not valid.");
                                             Bukkit.getScheduler().cancelTask(taskID);
                                 }
                              }else{
                            	  // Same flag rule as the other ranks: anything but "true" stops
                            	  // the task on this first pass.
                            	  Bukkit.getScheduler().cancelTask(taskID);
                              }
                            break;
                            
                        case "Owner":
                             if(config_sounds.getString(pathconfig_owner).equals("true")){
                                 sound = config_sounds.getString("Sounds.Owner.Sound");
                                 Volume = Float.parseFloat(config_sounds.getString("Sounds.Owner.Volume"));
                                 Pitch = Float.parseFloat(config_sounds.getString("Sounds.Owner.Pitch"));
                                 try{
		                             Sound s = Sound.valueOf(sound);
                                     player.playSound(player.getLocation(), s, Volume, Pitch);
                                 }catch (IllegalArgumentException e){
                                	  Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[JoinDeluxe] The sound " + sound +" is not valid.");
                                	  Bukkit.getScheduler().cancelTask(taskID);
                                 }
                                 
                              }else{
                            	  Bukkit.getScheduler().cancelTask(taskID);
                              }
                            break;
                 }
              }
                }},40L,20L);
            
        }
    
}
