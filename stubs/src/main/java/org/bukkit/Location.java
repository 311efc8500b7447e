/*
 * Stand-in for Bukkit's Location: no world is simulated, so a place holds nothing.
 */
package org.bukkit;

public class Location {
}
