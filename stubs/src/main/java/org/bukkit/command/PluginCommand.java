/*
 * Stand-in for Bukkit's PluginCommand: a command from a plugin.yml; it runs its executor, or the
 * plug-in that owns it when none is set.
 */
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(CommandExecutor owner) {
        this.executor = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
