/*
 * Checks how the join effects are shaped: when the action-bar lines appear and that their task
 * ends, and how titles and chat lines get colours, placeholders and the player's name. It also
 * checks that the join sound plays once and that a bad sound entry is reported rather than
 * repeated. Time passes only through run's tick count.
 */
package jd.JoinDeluxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** How the join effects come out: action bar, title, sound and colours. */
class JoinEffectsTest extends PluginTest {

    List<String> actionBar(int ticks) {
        // This lets the ticks pass without new console lines and keeps only the action-bar output.
        return startingWith(run(ticks), "[ACTION_BAR");
    }

    @Test
    void theActionBarShowsOneLinePerRunUntilTheListEnds() {
        // Bob is new, so this is a first join.
        run(0, "join Bob");
        assertEquals(Collections.emptyList(), actionBar(79));
        // The first line is expected on exactly the 80th tick after the join, and the second
        // within the next 18 ticks.
        assertEquals(Arrays.asList("[ACTION_BAR -> Bob] §aWelcome, Bob!"), actionBar(1));
        assertEquals(Arrays.asList("[ACTION_BAR -> Bob] §eEnjoy your stay."), actionBar(18));
        assertEquals(Collections.emptyList(), actionBar(100));
        // An empty scheduler shows that the action-bar task stopped itself once the list ended.
        assertTrue(server.getScheduler().isEmpty());
    }

    @Test
    void theTitleGetsColoursPlaceholdersTheNameAndSpacesForBrackets() {
        joinedBefore("Bob");
        plugin.getMessages().set("Messages-join.Message-title.Default", "&6[%player_name%]");
        plugin.getMessages().set("Messages-join.Message-title.Subtitle-Default", "#00FF00[VIP] %Player%");
        // Brackets become spaces. For example, "[VIP] %Player%" becomes " VIP  Bob", where the
        // space after the closing bracket doubles the one already there. #00FF00 becomes the §x
        // form, and %player_name% is filled by the PlaceholderAPI stub.
        assertHas(run(0, "join Bob joindeluxe.default"), "[title -> Bob] §6 Bob  | §x§0§0§F§F§0§0 VIP  Bob");
    }

    @Test
    void theSoundPlaysOnceAndABadEntryIsReportedOnce() {
        // The volume is stored as text and is expected to come out as the number 0.5.
        plugin.getSounds().set("Sounds.Firstjoin.Volume", "0.5");
        assertEquals(Arrays.asList("[sound -> Bob] UI_TOAST_CHALLENGE_COMPLETE 0.5 1.0"), startingWith(run(100, "join Bob"), "[sound"));

        // The stub's Sound enum knows only three names, so this one is reported on the console and
        // no sound plays.
        plugin.getSounds().set("Sounds.Default.Sound", "NO_SUCH_SOUND");
        List<String> out = run(100, "quit Bob", "join Bob joindeluxe.default");
        assertHas(out, "[console] §c[JoinDeluxe] The sound NO_SUCH_SOUND is not valid.");
        assertNone(out, "[sound");

        plugin.getSounds().set("Sounds.Default.Pitch", "high");
        // Exactly one error line is expected over 300 ticks, and the scheduler is then empty, so
        // the failure is not repeated on each tick.
        assertEquals(1, startingWith(run(300, "quit Bob", "join Bob joindeluxe.default"), "[error]").size());
        assertTrue(server.getScheduler().isEmpty());
    }

    @Test
    void chatLinesGetColoursPlaceholdersAndTheName() {
        joinedBefore("Bob");
        plugin.getMessages().set("Messages-join.Message-chat.Default", Arrays.asList("#12ab3F&lHi %player_name%, %Player% %other%"));
        // The hex colour keeps its letter case, "&l" becomes §l, and %other% stays as it is
        // because the PlaceholderAPI stub fills only %player_name%.
        assertHas(run(0, "join Bob joindeluxe.default"), "[chat -> Bob] §x§1§2§a§b§3§F§lHi Bob, Bob %other%");
    }
}
