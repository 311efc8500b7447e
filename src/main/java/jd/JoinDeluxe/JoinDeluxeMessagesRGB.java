package jd.JoinDeluxe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

/**
 * Colour conversion for every text the plug-in sends: #RRGGBB becomes that hex colour, then '&'
 * codes become colours.
 */
public class JoinDeluxeMessagesRGB {
    private static final Pattern HEX = Pattern.compile("#[0-9a-fA-F]{6}");

    public static String getMessages(String text)
    {
        Matcher matcher = HEX.matcher(text);
        StringBuffer colored = new StringBuffer();
        while(matcher.find())
        {
            matcher.appendReplacement(colored, ChatColor.of(matcher.group()).toString());
        }
        matcher.appendTail(colored);
        return ChatColor.translateAlternateColorCodes('&', colored.toString());
    }
}
