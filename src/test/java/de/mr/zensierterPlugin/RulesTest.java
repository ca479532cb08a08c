/*
 * Pins down the rules that JobsTest's main paths rely on: the check on each registration answer,
 * what quitting mid-dialogue does, the permission and argument checks of the commands, and how job
 * progress counts and pays. It shares ServerTest's reset before every test and its register
 * helper, and adds reach, which stops a new player at a chosen question so one answer can be
 * tested alone. A refused step is checked twice, as an error line and as a value left absent or
 * unchanged in the data.
 */
package de.mr.zensierterPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mr.zensierterPlugin.commands.addMoney;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.junit.jupiter.api.Test;

/** The rules, branches and error paths that the jobs rest on. */
class RulesTest extends ServerTest {

    /** Brings a new player to the step of the registration that the chat lines before it reach. */
    private String reach(String name, String... lines) throws Exception {
        // Join, the kicking move, a second join and the player's own name bring the dialogue to
        // the nickname question.
        run("join " + name, "move " + name, "join " + name, "chat " + name + " " + name);
        // out keeps only the last line's output, since run clears what was printed before.
        String out = "";
        for (String line : lines) {
            out = run("chat " + name + " " + line);
        }
        return out;
    }

    @Test
    void registrationTakesOnlyOwnName() throws Exception {
        // Stops before the name answer, so Paul is Pia's first answer; it is refused and no entry
        // is made.
        run("join Pia", "move Pia", "join Pia");
        assertTrue(run("chat Pia Paul").contains("Nicht dein Name!"));
        assertNull(data("Pia"));
    }

    @Test
    void ageMustStartWith1OrBeTwoDigitsFrom2() throws Exception {
        // One digit not starting with 1 ("9") and three digits starting with 2 ("250") fail; two
        // digits from 2 ("25") and three starting with 1 ("104") pass.
        reach("Quinn", "Spitz");
        assertTrue(run("chat Quinn 9").contains("Fehler bei der Angabe deines Alters"));
        assertTrue(run("chat Quinn 250").contains("Fehler bei der Angabe deines Alters"));
        assertTrue(run("chat Quinn 25").contains("Dein Alter wurde auf 25 gesetzt!"));
        reach("Ruth", "Spitz");
        assertTrue(run("chat Ruth 104").contains("Dein Alter wurde auf 104 gesetzt!"));
    }

    @Test
    void backstoryNeedsFiftyCharacters() throws Exception {
        reach("Sven", "Spitz", "25");
        // STORY has exactly 50 characters; dropping the first leaves 49, one short, so nothing is
        // stored, while the full 50 are accepted.
        String out = run("chat Sven " + STORY.substring(1));
        assertTrue(out.contains("Fehler bei der Angabe deiner Vorgeschichte, bitte gib sie erneut ein!\nBeachte: mind. 50 Zeichen angeben!"));
        assertNull(data("Sven.vorgeschichte"));
        assertTrue(run("chat Sven " + STORY).contains("Deine Vorgeschichte wurde auf '" + STORY + "' gesetzt!"));
    }

    @Test
    void criminalRecordAsksJaOrNeinAndAReasonAfterJa() throws Exception {
        run("op Admin", "join Admin");
        // "vielleicht" is neither ja nor nein; the upper-case JA is still accepted and asks for a
        // reason.
        assertTrue(reach("Tara", "Spitz", "25", STORY, "Abenteuer", "vielleicht").contains("Falsches Format!"));
        assertTrue(run("chat Tara JA").contains("bitte gebe ein, warum du vorbestraft sein möchtest!"));
        // After JA the dialogue is not over yet: no start money until the reason is given.
        assertNull(data("Tara.money"));
        // The reason ends the registration as "nein" does: notice to Admin, 100 money, anzahl 1,
        // isinquestion false.
        String out = run("chat Tara Diebstahl");
        assertTrue(out.contains("Der Grund warum du vorbestraft sein möchtest wurde auf 'Diebstahl' gesetzt!"));
        assertTrue(out.contains("[Admin] §cJobSystem §7» §r§cNeuer Spieler (§eTara§c)"));
        assertEquals(100, data("Tara.money"));
        assertEquals(1, data("anzahl"));
        assertEquals(false, data("Tara.isinquestion"));
    }

    @Test
    void unfinishedRegistrationIsDroppedOnQuitAndAFinishedOneKept() throws Exception {
        // Ute quits after giving her age, so her entry is removed completely.
        reach("Ute", "Spitz", "25");
        run("quit Ute");
        assertNull(data("Ute"));
        // A finished registration stays after quitting.
        register("Vera");
        run("quit Vera");
        assertEquals("Spitz", data("Vera.nickname"));
    }

    @Test
    void commandsRefuseConsoleAndPlayersWithoutPermission() throws Exception {
        run("join Will");
        // Every admin command refuses both the console and a non-operator; Will's balance staying
        // at 100 shows that none of the money changes went through.
        for (String command : new String[]{"getinfo Will", "deleteinfo Will", "setjob Will miner", "getmoney Will",
                "removemoney Will 1", "addmoney Will 1", "setmoney Will 1", "help"}) {
            assertTrue(run("cmd console " + command).contains("[console] §cJobSystem §7» §r§cDu bist kein Spieler!"), command);
            assertTrue(run("cmd Will " + command).contains("[Will] §cJobSystem §7» §r§cDu hast dafür keine Rechte!"), command);
        }
        // guthaben needs no operator (a plain player uses it in JobsTest), so only the console is
        // refused.
        assertTrue(run("cmd console guthaben").contains("Du bist kein Spieler!"));
        assertEquals(100, data("Will.money"));
    }

    @Test
    void missingPlayerIsReportedAsMissingUserAndAmountThatIsNoNumberGetsUsage() throws Exception {
        run("op Admin", "join Admin", "join Xaver");
        // Each command that names a player reports an unknown name as a missing user.
        for (String command : new String[]{"getinfo Nobody", "deleteinfo Nobody", "setjob Nobody miner", "getmoney Nobody",
                "removemoney Nobody 1"}) {
            assertTrue(run("cmd Admin " + command).contains("§cUser existiert nicht!"), command);
        }
        // "abc" is no number and 9999999999 exceeds int's maximum of 2147483647, so both get the
        // usage line and the balance stays 100.
        assertTrue(run("cmd Admin addmoney Xaver abc").contains("§cBitte benutze: /addmoney (Spieler) (Betrag)"));
        assertTrue(run("cmd Admin setmoney Xaver 9999999999").contains("§cBitte benutze: /setmoney (Spieler) (Betrag)"));
        assertEquals(100, data("Xaver.money"));
        // deleteinfo on a missing user leaves the count at 0.
        assertEquals(0, data("anzahl"));
    }

    @Test
    void getinfoAnzahlCountsRegisteredUsers() throws Exception {
        register("Yvo");
        // "anzahl" in place of a name asks for the number of registered users, here 1.
        assertTrue(run("op Admin", "join Admin", "cmd Admin getinfo anzahl").contains("Es gibt derzeit 1 registrierte User!"));
    }

    @Test
    void setjobRefusesUnknownJob() throws Exception {
        // An unknown job makes onCommand return false, so the server echoes "/setjob"; nothing is
        // stored and jobanzahl stays 0.
        String out = run("op Admin", "join Admin", "join Zoe", "cmd Admin setjob Zoe koch");
        assertTrue(out.contains("[Admin] /setjob"));
        assertNull(data("Zoe.job"));
        assertEquals(0, data("jobanzahl"));
    }

    @Test
    void challengeUnlocksAtTargetThenPaysFiftyEachRound() throws Exception {
        run("op Admin", "join Admin", "join Udo", "cmd Admin setjob Udo miner");
        // 29 breaks, then the 30th reports one left and the 31st unlocks the job without pay, so
        // money stays 100.
        for (int i = 0; i < 29; i++) {
            run("break Udo DIAMOND_ORE");
        }
        assertTrue(run("break Udo DIAMOND_ORE").contains("Noch §71§e mal ein Diamanterz abbauen, dann hast du es geschafft!"));
        assertTrue(run("break Udo DIAMOND_ORE").contains("Du hast es geschafft und kannst nun Geld verdienen!"));
        assertEquals(100, data("Udo.money"));
        // From then on 30 more breaks and one further pay 50, taking 100 to 150, and reset
        // jobprogress to 0.
        for (int i = 0; i < 30; i++) {
            run("break Udo DIAMOND_ORE");
        }
        assertTrue(run("break Udo DIAMOND_ORE").contains("Du hast es erneut geschafft und bekommst nun 50€ von uns!"));
        assertEquals(150, data("Udo.money"));
        assertEquals(0, data("Udo.jobprogress"));
    }

    @Test
    void challengeCountsOnlyTheJobsOwnAction() throws Exception {
        run("op Admin", "join Admin", "join Udo", "cmd Admin setjob Udo miner");
        // A miner's counter ignores iron ore, carrots and fishing: none of them prints anything.
        assertEquals("", run("break Udo IRON_ORE", "place Udo CARROTS", "fish Udo"));
        run("cmd Admin setjob Udo schmied");
        // A smith's counter ignores diamond ore.
        assertEquals("", run("break Udo DIAMOND_ORE"));
        run("cmd Admin setjob Udo fischer");
        // "none" fires a fish event with no caught entity, which a fisher's counter ignores;
        // jobprogress is never written at all.
        assertEquals("", run("fish Udo none"));
        assertNull(data("Udo.jobprogress"));
    }

    @Test
    void closingTheMenuWithoutChoiceGivesMiner() throws Exception {
        // Abby is registered but has not yet been shown the job menu.
        register("Abby");
        // Another inventory closed before the menu opens leaves the job unset
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(Bukkit.getPlayer("Abby"), Bukkit.createInventory(null, 27, "Kiste")));
        assertNull(data("Abby.job"));
        // The move takes the kick after registration; the join then opens the menu, and closing it
        // without a click assigns Miner.
        run("move Abby", "join Abby");
        assertTrue(run("close Abby").contains("Da du keinen Job gewählt hast wurde dir ein Job zugeteilt!"));
        assertEquals("Miner", data("Abby.job"));
    }

    @Test
    void pruefeStringAcceptsWholeNumbersOnly() {
        // Whole numbers pass, a minus sign included; a decimal point, the empty string and null
        // fail, null without an exception.
        assertTrue(addMoney.pruefeString("42"));
        assertTrue(addMoney.pruefeString("-5"));
        assertFalse(addMoney.pruefeString("4.2"));
        assertFalse(addMoney.pruefeString(""));
        assertFalse(addMoney.pruefeString(null));
    }
}
