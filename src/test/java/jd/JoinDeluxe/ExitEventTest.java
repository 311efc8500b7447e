/*
 * Checks what a quit prints: the leave broadcast that replaces the server's own quit line, and the
 * leave action bar for the players still online. Both are chosen by the leaving player's
 * permissions.
 */
package jd.JoinDeluxe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The leave chat and leave action bar. */
class ExitEventTest extends PluginTest {

    @Test
    void leaveHidesTheQuitLineAndBroadcastsTheLeaveLines() {
        // Alice must have joined first, because quit looks her up among the online players.
        run(0, "join Alice joindeluxe.vip");
        List<String> out = run(0, "quit Alice");
        assertHas(out, "[broadcast] " + PREFIX + "§6VIP Alice left.");
        // The stub broadcasts the quit message unless a handler leaves it null or empty, so the
        // absence of its default text shows that the plug-in changed it.
        assertNone(out, "left the game");
    }

    @Test
    void theLeaveActionBarReachesThePlayersStillOnline() {
        run(0, "join Bob", "join Alice joindeluxe.vip");
        // One tick passes after the quit. The stub removes Alice from the online players only
        // after the quit event, yet only Bob is expected to get the line.
        assertEquals(Arrays.asList("[ACTION_BAR -> Bob] §6VIP Alice left."), startingWith(run(1, "quit Alice"), "[ACTION_BAR"));
    }

    @Test
    void theRankRulesChooseTheLeaveLinesWithAWiderDefaultForTheActionBar() {
        // Bob holds no permission and only watches. Oz is an operator with no joindeluxe
        // permission, yet Oz is expected to get the owner lines.
        run(0, "join Bob", "join Vic joindeluxe.default joindeluxe.vip", "join Ada joindeluxe.vip joindeluxe.admin", "join Oz op");
        List<String> out = run(1, "quit Vic", "quit Ada", "quit Oz");
        assertEquals(Arrays.asList(
                "[broadcast] " + PREFIX + "§6VIP Vic left.",
                "[broadcast] " + PREFIX + "§cAdmin Ada left.",
                "[broadcast] " + PREFIX + "§x§F§F§A§A§0§0Owner Oz left."), startingWith(out, "[broadcast] " + PREFIX));
        // Vic, who holds both default and vip, gets two action-bar lines but only the VIP
        // broadcast. Ada, who lacks default, gets only the admin line.
        assertEquals(Arrays.asList(
                "[ACTION_BAR -> Bob] §7Vic left.",
                "[ACTION_BAR -> Bob] §6VIP Vic left.",
                "[ACTION_BAR -> Bob] §cAdmin Ada left.",
                "[ACTION_BAR -> Bob] §x§F§F§A§A§0§0Owner Oz left."), startingWith(out, "[ACTION_BAR"));
    }
}
