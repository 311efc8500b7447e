/*
 * Stand-in for Bukkit's ChatColor: the one colour this project names, and the '&' translation,
 * handed on to bungeecord-chat's ChatColor.
 */
package org.bukkit;

public enum ChatColor {
    RED(net.md_5.bungee.api.ChatColor.RED);

    private final net.md_5.bungee.api.ChatColor color;

    ChatColor(net.md_5.bungee.api.ChatColor color) {
        this.color = color;
    }

    public static String translateAlternateColorCodes(char code, String text) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(code, text);
    }

    @Override
    public String toString() {
        return color.toString();
    }
}
