/*
 * Checks the start and the /joindeluxe command: starting writes the default files into the data
 * folder, and a second start in the same folder keeps edited files. It also checks which reply
 * each sender gets for each permission and subcommand. Rewriting lang.yml with a short prefix and
 * chosen keys makes the replies that come from it easy to tell apart.
 */
package jd.JoinDeluxe;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Start, and the /joindeluxe command. */
class JoinDeluxeTest extends PluginTest {

    void writeLang(String keys) throws Exception {
        // This replaces the whole lang.yml with only the prefix and the given keys, and it takes
        // effect only after a reload or a new start.
        Files.write(dataFile("lang.yml").toPath(), ("Lang:\n  prefix: '[P] '\n" + keys).getBytes(UTF_8));
    }

    @Test
    void startWritesTheDefaultFilesAndAnotherStartKeepsThemAsEdited() throws Exception {
        // cooldown.yml has no default in the jar, but the plug-in saves it on enable when it is
        // absent.
        for (String name : new String[] {"config.yml", "messages.yml", "lang.yml", "sounds.yml", "cooldown.yml"}) {
            assertTrue(dataFile(name).isFile(), name);
        }
        writeLang("  commandBasic: basic\n");
        // A new server in the same folder reloads the files, and an existing file is not
        // overwritten from the jar.
        start();
        assertHas(run(0, "join Ops op", "Ops /joindeluxe"), "[chat -> Ops] [P] basic");
    }

    @Test
    void playersGetTheReplyOfTheirPermissionAndSubcommand() throws Exception {
        writeLang("  commandBasic: basic\n");
        // The order matters. Nobody and Own are answered with the lang loaded at start, and only
        // after Ann's reload does Ops get the rewritten lang. Nobody holds only default, so Nobody
        // lacks the right to reload, while Own, an owner, gets the unknown-subcommand reply.
        assertHas(run(0, "join Nobody joindeluxe.default", "join Own joindeluxe.owner", "join Ops op", "join Ann joindeluxe.admin",
                        "Nobody /joindeluxe reload", "Own /joindeluxe other", "Ann /joindeluxe reload", "Ops /joindeluxe"),
                "[chat -> Nobody] " + PREFIX + "§cYou do not have permission, Nobody.",
                "[chat -> Own] " + PREFIX + "§cThat command does not exist.",
                "[chat -> Ann] " + PREFIX + "§aThe files are reloaded.",
                "[chat -> Ops] [P] basic");
    }

    @Test
    void theConsoleReloadsAndAnswersInEnglish() throws Exception {
        writeLang("  noPermissions: none\n");
        // The console reloads first and gets fixed English replies. A player with no permissions
        // is refused even the bare command, using the reloaded lang.
        assertHas(run(0, "joindeluxe reload", "joindeluxe", "joindeluxe other", "join Nobody", "Nobody /joindeluxe"),
                "[console] [JoinDeluxe] The files are successfully reloaded.",
                "[console] [JoinDeluxe] Use /JoinDeluxe reload to reload the plugin files.",
                "[console] [JoinDeluxe] The command you executed does not exist",
                "[chat -> Nobody] [P] none");
    }
}
