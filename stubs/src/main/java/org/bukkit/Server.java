/*
 * Stand-in for a Minecraft server, written for this project's tries and tests: no game runs here.
 * It loads the plug-in jars in plugins/, enables them, runs 20 ticks a second on one thread and
 * takes console lines: "join NAME [op] [PERMISSION ...]", "quit NAME", "NAME /COMMAND [ARGS ...]",
 * "COMMAND [ARGS ...]" run by the console, and "stop". Every message is printed on one line that
 * says its kind and to whom, colour codes left as they are.
 */
package org.bukkit;

import fr.xephi.authme.AuthMe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    /** Every line printed so far, for tests to read. */
    public final List<String> output = new ArrayList<>();
    private final File folder;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = text -> print("[console] " + text);
    private boolean running = true;

    /** A server in this folder; the AuthMe stand-in is always there. */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
        enable(new AuthMe(), "AuthMe", Collections.singletonList("login"), getClass().getClassLoader());
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Server server = new Server(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        reader.setDaemon(true);
        reader.start();
        // At the end of the input the server stops once no task is left.
        while (server.running && (reader.isAlive() || !lines.isEmpty() || !server.scheduler.isEmpty())) {
            for (String line; (line = lines.poll()) != null; ) {
                server.run(line);
            }
            server.tick(1);
            Thread.sleep(50);
        }
    }

    /** Loads and enables the plug-in whose plugin.yml this class loader holds. */
    @SuppressWarnings("unchecked")
    public void loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, Object> names = (Map<String, Object>) description.get("commands");
        enable(plugin, (String) description.get("name"), names == null ? Collections.emptySet() : names.keySet(), loader);
    }

    private void enable(JavaPlugin plugin, String name, Collection<String> commandNames, ClassLoader loader) {
        plugin.init(new File(folder, "plugins/" + name), loader);
        for (String command : commandNames) {
            commands.put(command.toLowerCase(), new PluginCommand(plugin));
        }
        pluginManager.add(name, plugin);
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            report("Error enabling " + name, e);
        }
    }

    /** Takes one console line. */
    public void run(String line) {
        line = line.trim();
        String[] words = line.split(" +");
        Player player = players.get(words[0]);
        try {
            if (words[0].equals("join")) {
                join(words);
            } else if (words[0].equals("quit")) {
                quit(players.get(words[1]));
            } else if (words[0].equals("stop")) {
                running = false;
            } else if (player != null && words.length > 1 && words[1].startsWith("/")) {
                dispatchCommand(player, line.substring(words[0].length()).trim().substring(1));
            } else if (!words[0].isEmpty()) {
                dispatchCommand(console, line);
            }
        } catch (RuntimeException e) {
            report("Error in the line " + line, e);
        }
    }

    private void join(String[] words) {
        Set<String> permissions = new HashSet<>(Arrays.asList(words).subList(2, words.length));
        Player player = new Player(words[1], permissions.remove("op"), permissions);
        players.put(player.getName(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        // Any join message a handler set on the event is ignored and fixed text is broadcast,
        // unlike a Bukkit server, which broadcasts the event's join message.
        broadcastMessage(player.getName() + " joined the game");
    }

    private void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        pluginManager.callEvent(event);
        if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty()) {
            broadcastMessage(event.getQuitMessage());
        }
        players.remove(player.getName());
    }

    /** Lets this many ticks pass. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    /** Reports on the console what a handler, task or command threw; the server goes on. */
    public void report(String what, Throwable e) {
        print("[error] " + what + ": " + e);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Every dispatched command line is printed, including commands run by plug-ins for the
        // console, which a Bukkit server does not log this way.
        print("[command by " + (sender instanceof Player ? ((Player) sender).getName() : "console") + "] " + commandLine);
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            return false;
        }
        try {
            // The executor's boolean result is ignored, unlike Bukkit, which shows the command's
            // usage text when the executor returns false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            // The exception is printed and the call still returns true, unlike Bukkit, which wraps
            // it in a CommandException and throws.
            report("Error in the command " + commandLine, e);
        }
        return true;
    }

    public void broadcastMessage(String message) {
        // This prints one line and returns nothing, unlike Bukkit, which sends the message to the
        // online players and returns how many received it.
        print("[broadcast] " + message);
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public String getVersion() {
        // This is a fixed text, unlike a Bukkit server, which reports its own build and game
        // version.
        return "stand-in (MC: 1.16.5)";
    }
}
