/*
 * Stand-in for Bukkit's Player: a name, op and permissions given on the console's join line.
 * What the player is sent is printed with its kind and the player's name.
 */
package org.bukkit.entity;

import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions;

    public Player(String name, boolean op, Set<String> permissions) {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    /** As on a server without a permissions plug-in: a permission nobody declares is an op's. */
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[chat -> " + name + "] " + message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            Bukkit.getServer().print("[" + type + " -> " + name + "] " + BaseComponent.toLegacyText(components));
        }
    }

    public Location getLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("[sound -> " + name + "] " + sound + " " + volume + " " + pitch);
    }

    public void sendTitle(String title, String subtitle) {
        Bukkit.getServer().print("[title -> " + name + "] " + title + " | " + subtitle);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sendTitle(title, subtitle);
    }
}
