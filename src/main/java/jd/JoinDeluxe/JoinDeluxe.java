package jd.JoinDeluxe;

import java.io.File;
import java.io.IOException;

import jd.JoinDeluxe.Commands.MainCommand;
import jd.JoinDeluxe.Events.JoinEvent;
import jd.JoinDeluxe.EventsExit.ExitEvent;
import jd.JoinDeluxe.Softdependency.Authme;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class. On enable it writes the default files into the data folder when they are absent,
 * loads them, and registers the listeners and the /joindeluxe command.
 */
public class JoinDeluxe extends JavaPlugin {
    private FileConfiguration messages;
    private FileConfiguration lang;
    private FileConfiguration sounds;
    private FileConfiguration cooldown;

    @Override
    public void onEnable()
    {
        saveDefaultConfig();
        reloadMessages();
        reloadLang();
        reloadSounds();
        reloadCooldown();
        if(!new File(getDataFolder(), "cooldown.yml").exists())
        {
            saveCooldown();
        }
        getServer().getPluginManager().registerEvents(new JoinEvent(this), this);
        getServer().getPluginManager().registerEvents(new ExitEvent(this), this);
        // With AuthMe on the server, the join effects can wait for the player's login.
        if(getServer().getPluginManager().getPlugin("AuthMe") != null)
        {
            getServer().getPluginManager().registerEvents(new Authme(this), this);
        }
        getCommand("joindeluxe").setExecutor(new MainCommand(this));
    }

    public FileConfiguration getMessages()
    {
        return messages;
    }

    public FileConfiguration getLang()
    {
        return lang;
    }

    public FileConfiguration getSounds()
    {
        return sounds;
    }

    public FileConfiguration getCooldown()
    {
        return cooldown;
    }

    public void reloadMessages()
    {
        messages = load("messages.yml");
    }

    public void reloadLang()
    {
        lang = load("lang.yml");
    }

    public void reloadSounds()
    {
        sounds = load("sounds.yml");
    }

    // cooldown.yml is the plug-in's own data, so there is no default file in the jar.
    public void reloadCooldown()
    {
        cooldown = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "cooldown.yml"));
    }

    public void saveCooldown()
    {
        try
        {
            cooldown.save(new File(getDataFolder(), "cooldown.yml"));
        }
        catch (IOException e)
        {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[JoinDeluxe] The file cooldown.yml could not be saved.");
        }
    }

    // Writes the file from the jar when it is not in the data folder yet, then reads it.
    private FileConfiguration load(String name)
    {
        File file = new File(getDataFolder(), name);
        if(!file.exists())
        {
            saveResource(name, false);
        }
        return YamlConfiguration.loadConfiguration(file);
    }
}
