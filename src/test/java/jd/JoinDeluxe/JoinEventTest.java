/*
 * Checks which join effects fire for which player. A first join gets its own effects once and is
 * recorded in cooldown.yml. Later joins get lines chosen by rank permissions. Switches in
 * config.yml silence single effects, and with AuthMe the effects wait for the login. Each test
 * drives joins through console lines and compares what the stub printed.
 */
package jd.JoinDeluxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Which join effects run: first join, rank, toggles, AuthMe. */
class JoinEventTest extends PluginTest {
    static final String OPTIONS = "Config.Options-Messages.";

    @Test
    void firstJoinShowsTheFirstJoinEffectsOnceAndRecordsThePlayer() {
        // Bob is new. The 100 ticks reach past the action bar that comes 80 ticks after the join.
        List<String> out = run(100, "join Bob joindeluxe.default");
        assertHas(out,
                "[chat -> Bob] §aWelcome to the server, Bob!",
                "[broadcast] " + PREFIX + "§eBob joined for the first time!",
                "[title -> Bob] §aWelcome | §eBob",
                "[ACTION_BAR -> Bob] §aWelcome, Bob!",
                "[sound -> Bob] UI_TOAST_CHALLENGE_COMPLETE 1.0 1.0",
                "[chat -> Bob] " + PREFIX + "§aYou received your join reward, Bob.",
                "[command by console] give Bob bread 5");
        // Reading cooldown.yml back from disk shows that the record was saved to the file, not
        // only kept in memory.
        assertTrue(YamlConfiguration.loadConfiguration(dataFile("cooldown.yml")).contains("Players.Bob"));

        // The second join of the same player must no longer count as a first join.
        out = run(0, "quit Bob", "join Bob joindeluxe.default");
        assertNone(out, "first time");
        assertHas(out, "[chat -> Bob] §7Welcome back, Bob.");
    }

    @Test
    void laterJoinShowsTheRankChatAndBroadcast() {
        joinedBefore("Alice");
        assertHas(run(0, "join Alice joindeluxe.vip"),
                "[chat -> Alice] §6Welcome back, VIP Alice.",
                "[broadcast] " + PREFIX + "§6VIP Alice joined.");
    }

    @Test
    void theRankRulesChooseTheJoinLines() {
        joinedBefore("Dan", "Vic", "Ada", "Oz", "Star");
        // Each player holds a different mix of permissions. The expected lines show that the
        // highest rank wins, and that an operator and a holder of joindeluxe.* both get the owner
        // line.
        List<String> out = run(0, "join Dan joindeluxe.default", "join Vic joindeluxe.default joindeluxe.vip",
                "join Ada joindeluxe.vip joindeluxe.admin", "join Oz op joindeluxe.vip", "join Star joindeluxe.* joindeluxe.admin");
        // Keeping only the welcome chat lines leaves one line per player, in join order.
        out.removeIf(line -> !line.contains("Welcome back,"));
        assertEquals(Arrays.asList(
                "[chat -> Dan] §7Welcome back, Dan.",
                "[chat -> Vic] §6Welcome back, VIP Vic.",
                "[chat -> Ada] §cWelcome back, admin Ada.",
                "[chat -> Oz] §x§F§F§A§A§0§0Welcome back, owner Oz.",
                "[chat -> Star] §x§F§F§A§A§0§0Welcome back, owner Star."), out);
    }

    @Test
    void firstJoinIsOffWhenMessageFistjoinIsFalse() {
        // With the first-join switch off, a new player is expected to get the later-join line
        // instead.
        plugin.getConfig().set(OPTIONS + "Message-chat.Message-fistjoin", false);
        List<String> out = run(0, "join Bob joindeluxe.default");
        assertNone(out, "first time");
        assertHas(out, "[chat -> Bob] §7Welcome back, Bob.");
    }

    @Test
    void aToggleSetToFalseSilencesItsEffect() {
        joinedBefore("Bob");
        for (String toggle : new String[] {"Message-chat", "Message-action-bar", "Message-title"}) {
            plugin.getConfig().set(OPTIONS + toggle + ".Message-default", false);
        }
        plugin.getConfig().set("Config.Options-Players.Commands-default", false);
        plugin.getSounds().set("Sounds.Default.Enable", false);
        // With these switches off, the only expected output over 200 ticks is the stub's own fixed
        // join line.
        assertEquals(Arrays.asList("[broadcast] Bob joined the game"), run(200, "join Bob joindeluxe.default"));
    }

    @Test
    void theBroadcastToggleSilencesOnlyTheBroadcast() {
        joinedBefore("Bob");
        plugin.getConfig().set(OPTIONS + "Message-Players.Message-default", false);
        List<String> out = run(0, "join Bob joindeluxe.default");
        assertHas(out, "[chat -> Bob] §7Welcome back, Bob.");
        // Only the plug-in's join broadcast is silenced, while the player's own chat line stays.
        assertNone(out, "Bob joined.");
    }

    @Test
    void withAuthmeTheJoinEffectsWaitForTheLogin() {
        // The AuthMe stub is always loaded, so the plug-in registered its login listener on
        // enable.
        plugin.getConfig().set("Config.Dependencies.Authme", true);
        joinedBefore("Vic");
        // Before the login, only the stub's own join line appears.
        assertEquals(Arrays.asList("[broadcast] Bob joined the game"), run(0, "join Bob joindeluxe.default"));
        // In the stub, /login with any password fires LoginEvent, which brings Bob's first-join
        // effects.
        assertHas(run(0, "Bob /login secret"), "[chat -> Bob] §aWelcome to the server, Bob!");

        List<String> out = run(0, "join Vic joindeluxe.default joindeluxe.vip joindeluxe.admin", "Vic /login secret");
        assertHas(out, "[chat -> Vic] §cWelcome back, admin Vic.");
        assertNone(out, "§7Welcome back");
        // After the login, Vic gets only the admin line, and neither the default line nor the VIP
        // line.
        assertNone(out, "VIP Vic");
    }
}
