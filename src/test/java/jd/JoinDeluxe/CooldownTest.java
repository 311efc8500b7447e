/*
 * Checks the join reward and its cooldown: a later join inside the cooldown gets a message with
 * the time left instead of the reward command. Storing an older reward time in cooldown.yml shows
 * when the reward comes back and how the time left is worded.
 */
package jd.JoinDeluxe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The join reward commands and their cooldown. */
class CooldownTest extends PluginTest {

    @Test
    void theRewardRunsThenTheCooldownMessageShowsTheTimeLeft() {
        joinedBefore("Bob");
        // Bob counts as known, so this is a later join, and its expected reward gives 1 bread, not
        // the 5 of a first join.
        assertHas(run(0, "join Bob joindeluxe.default"),
                "[chat -> Bob] " + PREFIX + "§aYou received your join reward, Bob.",
                "[command by console] give Bob bread 1");

        List<String> out = run(0, "quit Bob", "join Bob joindeluxe.default");
        // Both joins happen at almost the same moment, so nearly the whole cooldown is left, which
        // is expected to read 1 Min.
        assertHas(out, "[chat -> Bob] " + PREFIX + "§cYour next join reward comes in 1 Min.");
        assertNone(out, "give Bob");
    }

    @Test
    void theRewardComesAgainOnceTheCooldownHasPassed() {
        // Setting a key under Players.Bob also records Bob as having joined before. The time of 61
        // s ago lies just past the 1 Min shown above.
        plugin.getCooldown().set("Players.Bob.cooldown", System.currentTimeMillis() - 61000);
        assertHas(run(0, "join Bob joindeluxe.default"), "[command by console] give Bob bread 1");
    }

    @Test
    void theTimeLeftIsShownInSecondsMinutesAndHours() {
        assertEquals("30 S", timeLeft(60, 30));
        assertEquals("9 Min 30 S", timeLeft(600, 30));
        // Here 10800 − 1800 = 9000 s are left, and the expected text is 2 H 30 Min, with no
        // seconds part.
        assertEquals("2 H 30 Min", timeLeft(10800, 1800));
    }

    /** The cooldown message's %time% for a join this many seconds after the last reward. */
    String timeLeft(int cooldownSeconds, int secondsGone) {
        plugin.getConfig().set("Config.Options-Players.cooldown-default", cooldownSeconds);
        plugin.getLang().set("Lang.cooldown", "left: %time%");
        // Half a second more keeps the time gone away from a whole-second boundary. For example, a
        // 60 s cooldown with 30 s gone is expected to read 30 S.
        plugin.getCooldown().set("Players.Bob.cooldown", System.currentTimeMillis() - secondsGone * 1000L - 500);
        String line = startingWith(run(0, "join Bob joindeluxe.default"), "[chat -> Bob] " + PREFIX + "left: ").get(0);
        // Six is the length of "left: ".
        return line.substring(line.indexOf("left: ") + 6);
    }
}
