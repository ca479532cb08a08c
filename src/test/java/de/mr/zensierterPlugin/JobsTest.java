/*
 * Runs each player-facing feature of the plug-in end to end through ServerTest's action strings,
 * and checks both the lines players are sent and the values left in the data config. Every test
 * begins from ServerTest's reset, with data cleared in memory and on disk, no one online and the
 * plug-in freshly enabled, so counters such as anzahl and jobanzahl start at 0. Most tests first
 * bring a player to a known state with register, which leaves nickname Spitz, age 25, the fixed
 * story and 100 start money, or with rejoinWithJob, which adds a job set by the operator Admin.
 * data reads the shared in-memory config; where saving matters, the file on disk is loaded
 * instead.
 */
package de.mr.zensierterPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** One test for each job of the plug-in. */
class JobsTest extends ServerTest {

    @Test
    void startCreatesDataFileSeedsCountersAndBindsCommands() throws Exception {
        // Checked right after the reset: the enable message, the created data file and both
        // counters at 0; the console's guthaben call proves the command is bound, since an unbound
        // one would get "Unknown command".
        assertTrue(printed().contains("Plugin > JobSystem > gestartet"));
        assertTrue(DATA.exists());
        assertEquals(0, data("anzahl"));
        assertEquals(0, data("jobanzahl"));
        assertTrue(run("cmd console guthaben").contains("Du bist kein Spieler!"));
    }

    @Test
    void registrationThroughChat() throws Exception {
        // Admin is online as operator before Anna registers, so the notice sent at the end of the
        // dialogue reaches it.
        run("op Admin", "join Admin");
        String out = register("Anna");
        assertTrue(out.contains("[Anna] §cJobSystem §7» §r§eBitte gebe deinen MC Namen an!"));
        assertTrue(out.contains("Okay, zukünftig wirst du Spitz genannt!"));
        assertTrue(out.contains("[Anna] §cJobSystem §7» §r§eDu hast 100€ Startguthaben bekommen!"));
        assertTrue(out.contains("[Admin] §cJobSystem §7» §r§cNeuer Spieler (§eAnna§c) mit Nickname (§eSpitz§c) hat sich registriert!"));
        // Registration ends with 100 start money, the user count raised from 0 to 1 and
        // isinquestion cleared to false.
        assertEquals(100, data("Anna.money"));
        assertEquals(1, data("anzahl"));
        assertEquals(false, data("Anna.isinquestion"));
    }

    @Test
    void newPlayerIsHeldAndBlindedUntilRegisteredAndKickedOnceAt100() throws Exception {
        // On the first join Ben is blinded, and his first move is cancelled and ends in a kick
        // asking him to reconnect.
        String out = run("join Ben", "move Ben");
        assertTrue(out.contains("[Ben] (effect BLINDNESS)"));
        assertTrue(out.contains("[Ben] (held in place)"));
        assertTrue(out.contains("[Ben] (kicked: §cJobSystem §7» §r§cBitte verbinde dich neu..)"));
        // After rejoining, answering with his own name leads on to the nickname question.
        out = run("join Ben", "chat Ben Ben");
        assertTrue(out.contains("Bitte gebe ein, wie du in Zukunft genannt werden möchtest!"));
        // Quitting drops the unfinished registration, so register can run the dialogue again from
        // its start.
        run("quit Ben");
        register("Ben");
        // Once registered, the next move lifts the blindness and is no longer cancelled but still
        // kicks; the join after that must leave moves alone.
        out = run("move Ben");
        assertTrue(out.contains("[Ben] (effect BLINDNESS removed)"));
        assertFalse(out.contains("held in place"));
        assertTrue(out.contains("kicked"));
        assertFalse(run("join Ben", "move Ben").contains("kicked"));
    }

    @Test
    void startMoneyOnFirstJoinOnly() throws Exception {
        // Only the first join pays; leaving and rejoining under the same name must not pay again.
        assertTrue(run("join Cleo").contains("Du hast 100€ Startguthaben bekommen!"));
        assertEquals(100, data("Cleo.money"));
        assertFalse(run("quit Cleo", "join Cleo").contains("Startguthaben"));
    }

    @Test
    void guthabenShowsOwnBalance() throws Exception {
        // The server echoes "/guthaben" only when onCommand returns false, so its absence shows
        // the command handled the call.
        String out = run("join Dora", "cmd Dora guthaben");
        assertTrue(out.contains("[Dora] §cJobSystem §7» §r§eDein Guthaben: 100€"));
        assertFalse(out.contains("/guthaben"));
    }

    @Test
    void getmoneyShowsAnotherBalance() throws Exception {
        // The name is typed in lower case and must still find Emil.
        assertTrue(run("op Admin", "join Admin", "join Emil", "cmd Admin getmoney emil").contains("Emil's Guthaben: 100€"));
    }

    @Test
    void addmoneyAddsAmount() throws Exception {
        // 100 start money plus 50 gives 150.
        assertTrue(run("op Admin", "join Admin", "join Emil", "cmd Admin addmoney Emil 50").contains("Du hast Emil erfolgreich 50€ §ahinzugefügt!"));
        assertEquals(150, data("Emil.money"));
    }

    @Test
    void removemoneyRemovesAmountWithoutLowerBound() throws Exception {
        // 100 minus 130 leaves -30; nothing stops the balance going below zero.
        assertTrue(run("op Admin", "join Admin", "join Emil", "cmd Admin removemoney Emil 130").contains("Du hast Emil erfolgreich 130€ §centfernt!"));
        assertEquals(-30, data("Emil.money"));
    }

    @Test
    void setmoneySetsAmount() throws Exception {
        // The amount replaces the balance: 100 becomes 7.
        String out = run("op Admin", "join Admin", "join Emil", "cmd Admin setmoney Emil 7");
        assertTrue(out.contains("Du hast das Geld von Emil erfolgreich auf 7€ §agesetzt!"));
        assertFalse(out.contains("/setmoney"));
        assertEquals(7, data("Emil.money"));
    }

    @Test
    void setjobSetsJobAndCountsIt() throws Exception {
        // The job is typed in lower case and stored capitalised as "Straßenbauer".
        String out = run("op Admin", "join Admin", "join Emil", "cmd Admin setjob Emil straßenbauer");
        assertTrue(out.contains("Du hast den Job §2Straßenbauer §eerfolgreich dem Spieler §2Emil §egesetzt!"));
        assertFalse(out.contains("/setjob"));
        assertEquals("Straßenbauer", data("Emil.job"));
        // setjob without arguments gives the usage line and the count of users with a job, now 1
        // after Emil's.
        out = run("cmd Admin setjob");
        assertTrue(out.contains("Bitte benutze: /setjob (Spieler) (Job)"));
        assertTrue(out.contains("Es gibt derzeit 1 registrierte User mit einem Job!"));
    }

    @Test
    void getinfoShowsProfileWithBackstoryComponent() throws Exception {
        // register supplies the profile: nickname Spitz, age 25, "nein" shown as NEIN and 100
        // money; the story sits in a hover component whose click part must carry the full text.
        register("Fritz");
        String out = run("op Admin", "join Admin", "cmd Admin getinfo Fritz");
        assertTrue(out.contains("Spieler Übersicht von §eFritz"));
        assertTrue(out.contains("§eNickname §7» Spitz"));
        assertTrue(out.contains("§eAlter §7» 25"));
        assertTrue(out.contains("§eSpieler vorbestraft §7» NEIN"));
        assertTrue(out.contains("§eGeld vom Spieler §7» 100€"));
        assertTrue(out.contains("§eVorgeschichte §7» Hover zum Anzeigen (click: " + STORY + ")"));
    }

    @Test
    void deleteinfoRemovesDataAndLowersCount() throws Exception {
        register("Gina");
        // Besides removing Gina's whole entry and lowering anzahl from 1 to 0, deleting sends the
        // still-online Gina back to the first question of registration.
        String out = run("op Admin", "join Admin", "cmd Admin deleteinfo Gina");
        assertTrue(out.contains("Spieler Daten von §eGina §7wurden erfolgreich §cgelöscht!"));
        assertTrue(out.contains("[Gina] §cJobSystem §7» §r§eBitte gebe deinen MC Namen an!"));
        assertNull(data("Gina"));
        assertEquals(0, data("anzahl"));
    }

    @Test
    void helpListsCommands() throws Exception {
        String out = run("op Admin", "join Admin", "cmd Admin help");
        assertTrue(out.contains("Help Übersicht"));
        assertTrue(out.contains("§eremoveMoney §7» Entfernt einen bestimmen Geldbetrag!"));
    }

    @Test
    void jobMenuOnJoinAndClickChoosesJob() throws Exception {
        // The move uses up the kick that still follows registration, so the join that opens the
        // menu is a plain one.
        register("Hugo");
        String out = run("move Hugo", "join Hugo");
        assertTrue(out.contains("[Hugo] §cJobSystem §7» §r§eWillkommen, Spitz!"));
        assertTrue(out.contains("[Hugo] (inventory 'Bitte wähle deinen Job aus!': 0=DIAMOND_BLOCK §eMiner 1=SPRUCE_WOOD §eHolzfäller/in"));
        // A click on slot 9 must give no reply and hand out no item.
        assertEquals("", run("click Hugo 9"));
        out = run("click Hugo 1");
        // Slot 1 gives Holzfäller/in; the click is cancelled, so no "(took" line appears, and the
        // job is saved to disk without the "/in".
        assertTrue(out.contains("Du hast erfolgreich den Job §2Holzfäller/in §ebekommen!"));
        assertFalse(out.contains("(took"));
        assertEquals("Holzfäller", YamlConfiguration.loadConfiguration(DATA).get("JobSystem.user.Hugo.job"));
        // A chest that holds a diamond block is no job menu
        Inventory chest = Bukkit.createInventory(null, 27, "Kiste");
        chest.setItem(0, new ItemStack(Material.DIAMOND_BLOCK));
        // Fired by hand because the click action only reaches the player's open inventory.
        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(Bukkit.getPlayer("Hugo"), chest, chest.getItem(0)));
        assertEquals("Holzfäller", data("Hugo.job"));
    }

    @Test
    void greetingByJobOnJoin() throws Exception {
        // The greeting names the job set through setjob, in its "/in" form.
        assertTrue(rejoinWithJob("Greta", "fischer").contains("[Greta] §cJobSystem §7» §r§3Herzlich Willkommen liebe/r Fischer/in"));
    }

    @Test
    void jobActionsCountForTheirJob() throws Exception {
        run("op Admin", "join Admin", "join Ida");
        // Each row holds the setjob argument, the action that job counts and a word its progress
        // message must contain.
        String[][] jobs = {{"miner", "break Ida DIAMOND_ORE", "Diamanterz"}, {"schmied", "break Ida IRON_ORE", "Eisenerz"},
                {"holzfäller", "break Ida OAK_LOG", "Eichenholz"}, {"straßenbauer", "place Ida GRAVEL", "Kies"},
                {"landwirt", "place Ida CARROTS", "Karotte"}, {"fischer", "fish Ida", "magisches"}};
        // Changing the job does not reset jobprogress, so the count carries over from row to row
        // and reads i + 1 after row i.
        for (int i = 0; i < jobs.length; i++) {
            run("cmd Admin setjob Ida " + jobs[i][0]);
            assertTrue(run(jobs[i][1]).contains(jobs[i][2] + " "), jobs[i][0]);
            assertEquals(i + 1, data("Ida.jobprogress"), jobs[i][0]);
        }
    }

    @Test
    void reminderOfJobProgressOnJoin() throws Exception {
        rejoinWithJob("Rita", "schmied");
        // The reminder is sent from a timer, so the test polls every 100 ms, up to 50 times or
        // about 5 seconds, until it shows.
        for (int wait = 0; wait < 50 && !printed().contains("Heyyy"); wait++) {
            Thread.sleep(100);
        }
        assertTrue(printed().contains("[Rita] §cJobSystem §7» §r§eHeyyy, bitte sammle noch §7301 §eEisen, um dich zu verbessern!"));
        // The reminders do not keep a stopping server alive
        assertTrue(Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).allMatch(Thread::isDaemon));
    }

    @Test
    void nameTagPrefixForAllAndJobSuffix() throws Exception {
        // Both players get the prefix name tag on joining, without any job.
        String out = run("join Jan", "join Tim");
        assertTrue(out.contains("[Jan] (name tag: §3CProjekt §8» §7Jan)"));
        assertTrue(out.contains("[Tim] (name tag: §3CProjekt §8» §7Tim)"));
        // With a job, the name tag adds the job's "/in" form in brackets after the name.
        assertTrue(rejoinWithJob("Tim", "landwirt").contains("[Tim] (name tag: §3CProjekt §8» §7Tim §f(§2Landwirt/in§f))"));
    }

    @Test
    void joinAndQuitMessages() throws Exception {
        // Kai sees both of Lea's lines; Lea is already off the online list when the quit line goes
        // out.
        String out = run("join Kai", "join Lea", "quit Lea");
        assertTrue(out.contains("[Kai] §cJobSystem §7» §r§aLea §7hat den Server betreten!"));
        assertTrue(out.contains("[Kai] §cJobSystem §7» §r§cLea §7hat den Server verlassen!"));
    }

    @Test
    void chatLineWithPrefix() throws Exception {
        // Max registers first so his line reaches everyone; the format fills %1$s with Max and
        // %2$s with Hallo, giving the line Nora sees.
        register("Max");
        assertTrue(run("join Nora", "chat Max Hallo").contains("[Nora] §3CProjekt §8» §7Max §8» §fHallo"));
    }

    @Test
    void dataKeptAcrossRestart() throws Exception {
        register("Olaf");
        // start re-enables the plug-in but keeps the static config object, so the file is reloaded
        // from disk to prove the save.
        StandInServer.start();
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(DATA);
        assertEquals("Spitz", saved.get("JobSystem.user.Olaf.nickname"));
        assertEquals(100, saved.get("JobSystem.user.Olaf.money"));
        assertFalse(run("join Olaf").contains("Startguthaben"));
        // A registration begun before the restart goes on after it
        run("join Pit", "move Pit", "join Pit", "chat Pit Pit");
        // Pit has stopped at the nickname question (join, the kicking move, rejoin, own name) when
        // the server restarts, and his next answer must be taken at once.
        StandInServer.start();
        assertTrue(run("join Pit", "chat Pit Spitz").contains("Okay, zukünftig wirst du Spitz genannt!"));
    }
}
