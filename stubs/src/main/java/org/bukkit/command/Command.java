/*
 * Stand-in for Bukkit's Command: the command being run, handed to its executor.
 */
package org.bukkit.command;

public class Command {
}
