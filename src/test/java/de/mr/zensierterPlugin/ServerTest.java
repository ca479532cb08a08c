package de.mr.zensierterPlugin;

import de.mr.zensierterPlugin.filemanagement.FileManagement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the plug-in in the stand-in server, as a user does: a fresh start before each test, then
 * the players' actions. The data file lies in the tests' working folder under target/.
 */
abstract class ServerTest {
    static final File DATA = new File("plugins/JobSystem/config.yml");
    static final String STORY = "Ich komme aus einem kleinen Dorf weit im Norden.!!";
    private static final PrintStream CONSOLE = System.out;
    private static final PrintStream ERRORS = System.err;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @BeforeEach
    void startServer() throws Exception {
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        // Errors go into the same buffer, so run and printed include stack traces.
        System.setErr(System.out);
        // cfg is static and outlives every test and start, so it must be cleared in memory as well
        // as on disk.
        FileManagement.cfg.set("JobSystem", null);
        Files.deleteIfExists(DATA.toPath());
        // Without played.txt every name counts as never joined before.
        Files.deleteIfExists(Path.of("played.txt"));
        StandInServer.start();
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(CONSOLE);
        System.setErr(ERRORS);
    }

    /** What the actions print, errors included, and nothing printed before them. */
    String run(String... actions) throws Exception {
        // Drops the output from before these actions.
        printed.reset();
        for (String action : actions) {
            StandInServer.run(action);
        }
        return printed();
    }

    String printed() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Joins a new player, who is kicked at the start money, joins again and registers with "nein". */
    String register(String name) throws Exception {
        // A new player is kicked once before registering, hence the second join.
        return run("join " + name, "move " + name, "join " + name, "chat " + name + " " + name,
                "chat " + name + " Spitz", "chat " + name + " 25", "chat " + name + " " + STORY,
                "chat " + name + " Abenteuer", "chat " + name + " nein");
    }

    /** Registers the player, has an operator set the job, and returns what the player's next join prints. */
    String rejoinWithJob(String name, String job) throws Exception {
        register(name);
        run("op Admin", "join Admin", "cmd Admin setjob " + name + " " + job, "quit " + name);
        return run("join " + name);
    }

    static Object data(String path) {
        // Paths lie under JobSystem.user, where the counters anzahl and jobanzahl sit too.
        return FileManagement.cfg.get("JobSystem.user." + path);
    }
}
