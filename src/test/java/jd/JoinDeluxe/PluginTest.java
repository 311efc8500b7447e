package jd.JoinDeluxe;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server in a temporary folder with the plug-in enabled from its plugin.yml. */
abstract class PluginTest {
    static final String PREFIX = "§8[§bJoinDeluxe§8] §7";

    @TempDir
    File folder;
    Server server;
    JoinDeluxe plugin;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        server.loadPlugin(getClass().getClassLoader());
        plugin = (JoinDeluxe) server.getPluginManager().getPlugin("JoinDeluxe");
    }

    /** Takes these console lines, lets the ticks pass, and returns what was printed meanwhile. */
    List<String> run(int ticks, String... lines) {
        int from = server.output.size();
        for (String line : lines) {
            server.run(line);
        }
        server.tick(ticks);
        return new ArrayList<>(server.output.subList(from, server.output.size()));
    }

    /** Records these players in cooldown.yml, so that their next join is no first join. */
    void joinedBefore(String... names) {
        for (String name : names) {
            plugin.getCooldown().set("Players." + name, 0);
        }
    }

    File dataFile(String name) {
        return new File(folder, "plugins/JoinDeluxe/" + name);
    }

    static List<String> startingWith(List<String> out, String start) {
        return out.stream().filter(line -> line.startsWith(start)).collect(Collectors.toList());
    }

    static void assertHas(List<String> out, String... lines) {
        for (String line : lines) {
            assertTrue(out.contains(line), () -> "missing: " + line + "\nin:\n" + String.join("\n", out));
        }
    }

    static void assertNone(List<String> out, String fragment) {
        assertTrue(out.stream().noneMatch(line -> line.contains(fragment)),
                () -> "unexpected: " + fragment + "\nin:\n" + String.join("\n", out));
    }
}
