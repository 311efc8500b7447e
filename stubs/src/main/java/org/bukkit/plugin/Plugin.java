/*
 * Stand-in for Bukkit's Plugin: a plug-in that the server enabled.
 */
package org.bukkit.plugin;

public interface Plugin {
}
