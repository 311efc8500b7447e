/*
 * Works out how long a player must still wait. It reads the player's stored timestamp in
 * milliseconds from the cooldown file and a per-rank length in seconds from the main config. It
 * returns "-1" when there is no stored entry, when the stored value is 0 or when the time has
 * passed. Otherwise it returns a text such as "1 H 2 Min 5 S".
 */
package jd.JoinDeluxe;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Cooldown {
    public JoinDeluxe joindeluxe;
    public Cooldown(JoinDeluxe joindeluxe)
    {
        this.joindeluxe = joindeluxe;
    }
    public String getCooldown(Player player,String range)
    {
        FileConfiguration cooldownconfig = joindeluxe.getCooldown();
        FileConfiguration config = joindeluxe.getConfig();
        String pathtime = "Players." + player.getName() + ".cooldown";
        if(cooldownconfig.contains(pathtime))
        {
            String timecooldownString = cooldownconfig.getString(pathtime);
            // A non-numeric stored value makes Long.valueOf throw NumberFormatException.
            long timecooldown = Long.valueOf(timecooldownString);
            long millis = System.currentTimeMillis();
            // A range matching none of the names below keeps this 100 second length, while the
            // range "Fistjoin" uses 1000.
            long cooldown = 100;
            if(range.equalsIgnoreCase("default"))
            {
                cooldown = Long.valueOf(config.getString("Config.Options-Players.cooldown-default"));
            }
            else if(range.equalsIgnoreCase("vip"))
            {
                cooldown = Long.valueOf(config.getString("Config.Options-Players.cooldown-vip"));
            }
            else if(range.equalsIgnoreCase("admin"))
            {
                cooldown = Long.valueOf(config.getString("Config.Options-Players.cooldown-admin"));
            }
            else if(range.equalsIgnoreCase("owner"))
            {
                cooldown = Long.valueOf(config.getString("Config.Options-Players.cooldown-owner"));
            }else if(range.equalsIgnoreCase("Fistjoin"))
            {
                cooldown = 1000;

            }
            long cooldownmil = cooldown * 1000;
            long espera = millis - timecooldown;
            // Integer division drops the fraction of a second, so 30.9 s elapsed counts as 30 and
            // the remaining wait is rounded up.
            long esperaDiv = espera/1000;

            long esperatotalseg = ( cooldown - esperaDiv);
            // Minutes and hours are whole totals here, and the steps below reduce them to
            // remainders. For 3725 s left: 62 min and 1 h, then seconds become 5 and minutes 2,
            // giving "1 H 2 Min 5 S".
            long esperatotalmin = esperatotalseg / 60;
            long esperatotalhour = esperatotalmin/60;
            String times ;
                // A stored 0 counts as no cooldown, whatever the configured length.
                if(timecooldown + cooldownmil <= (millis ) || timecooldown == 0 )
                {
                    return "-1";
                }
                else{
                    if(esperatotalseg > 59)
                    {
                        esperatotalseg = esperatotalseg - (60*esperatotalmin);
                    }
                    times = "";

                    // Zero seconds are left out, so exactly 300 s left returns "5 Min".
                    if(esperatotalseg != 0)
                    {
                        times = esperatotalseg + " S";
                    }
                    if(esperatotalmin > 59)
                    {
                        esperatotalmin = esperatotalmin - (60*esperatotalhour);
                    }
                    if(esperatotalmin > 0)
                    {
                        // The seconds follow the minutes, so 90 s left returns "1 Min 30 S" and 60 s
                        // left returns "1 Min".
                        times = (esperatotalmin + " Min " + times).trim();
                    }
                    if(esperatotalhour > 0)
                    {
                        times=     esperatotalhour +" H"+ " "+ times;
                    }
                    return times;
                }

        }
        else{
            return "-1";
        }
    }
}
