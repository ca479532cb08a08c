/*
 * Runs a registration dialogue for players and drops registrations left unfinished. On join a
 * player without an entry is asked for their Minecraft name; one with an entry is greeted and
 * shown the job inventory. onChat then collects name, nickname, age, backstory, reason for being
 * here and the ja/nein criminal record answer, one per message, under JobSystem.user.<name>,
 * saving after each accepted step. The step is picked only by which keys are still missing, so the
 * order of the else-if branches decides the sequence. Finishing sets money to 100, isinquestion to
 * false and counts the player in JobSystem.user.anzahl.
 */
package de.mr.zensierterPlugin.events;

import de.mr.zensierterPlugin.filemanagement.FileManagement;
import de.mr.zensierterPlugin.jobs.JobManagement;
import de.mr.zensierterPlugin.methods.Effects;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinManagement implements Listener {
    static int anzahl = 0;
    /**
     * Captured when the listener is created; onJoin reads isinquestion through FileManagement.cfg
     * directly, everything else goes through this field.
     */
    YamlConfiguration cfg = FileManagement.cfg;

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Registrations that did not reach the "vorbestraft" step are discarded
        if (cfg.get("JobSystem.user." + player.getName()) != null && cfg.get("JobSystem.user." + player.getName() + ".vorbestraft") == null) {
            // Setting the player's path to null removes the whole subtree, so the next join starts
            // again at the name prompt. A player who answered "ja" but left before giving the
            // reason keeps the data, because vorbestraft is already set.
            cfg.set("JobSystem.user." + player.getName(), null);
            FileManagement.saveConfig();
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // A missing isinquestion applies the effects; false, which this class sets only when
        // registration completes, removes them; true changes nothing.
        if (FileManagement.cfg.get("JobSystem.user." + player.getName() + ".isinquestion") == null) {
            Effects.addEffects(player);
        } else if (!FileManagement.cfg.getBoolean("JobSystem.user." + player.getName() + ".isinquestion")) {
            Effects.removeEffects(player);
        }

        // Any existing entry, mid-registration or finished, leads to the greeting and the job
        // inventory, with the nickname shown as "null" if not yet given; without an entry the
        // player is asked for the name that onChat expects first.
        if (cfg.get("JobSystem.user." + player.getName()) != null || cfg.get("JobSystem.user." + player.getName() + ".nickname") != null) {
            player.sendMessage("§cJobSystem §7» §r§eWillkommen, " + cfg.get("JobSystem.user." + player.getName() + ".nickname") + "!");
            JobManagement.openJobInventory(player);
            player.sendMessage("§cJobSystem §7» §r§eBitte wähle einen Beruf aus!");
        } else {
            player.sendMessage("§cJobSystem §7» §r§eBitte gebe deinen MC Namen an!");
        }
    }

    // Registration dialogue: each chat message fills the next missing profile field
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // Each handled answer cancels the event so replies stay out of public chat; once
        // registration is complete no branch matches and messages pass through normally.
        Player player = event.getPlayer();
        // First step: the message must equal the player's own name ignoring case, e.g. "steve" for
        // Steve, and the entry is then created with the name as its value.
        if (event.getMessage().equalsIgnoreCase(player.getName()) && cfg.get("JobSystem.user." + player.getName()) == null) {
            if (cfg.get("JobSystem.user." + player.getName()) == player.getName()) {
                return;
            }

            cfg.set("JobSystem.user." + player.getName(), player.getName());
            player.sendMessage("§cJobSystem §7» §r§eBitte gebe ein, wie du in Zukunft genannt werden möchtest!");
            FileManagement.saveConfig();
            event.setCancelled(true);
        } else if (cfg.get("JobSystem.user." + player.getName()) == null) {
            player.sendMessage("§cJobSystem §7» §r§cNicht dein Name!");
            event.setCancelled(true);
        } else if (player.getName().equals(cfg.get("JobSystem.user." + player.getName())) && cfg.get("JobSystem.user." + player.getName() + ".nickname") == null) {
            cfg.set("JobSystem.user." + player.getName() + ".nickname", event.getMessage());
            player.sendMessage("§cJobSystem §7» §r§eOkay, zukünftig wirst du " + cfg.get("JobSystem.user." + player.getName() + ".nickname") + " genannt!");
            player.sendMessage("§cJobSystem §7» §r§eBitte gebe dein Alter ein!");
            FileManagement.saveConfig();
            event.setCancelled(true);
        } else if (cfg.get("JobSystem.user." + player.getName() + ".nickname") != null && cfg.get("JobSystem.user." + player.getName() + ".alter") == null) {
            // Accepts a message starting with "1", or starting with "2" and at most two characters
            // long: "15", "1", "1x" and "25" pass, while "9", "30" and "200" are rejected. The
            // answer is stored as text.
            if (!event.getMessage().startsWith("1") && (!event.getMessage().startsWith("2") || event.getMessage().length() >= 3)) {
                player.sendMessage("§cJobSystem §7» §r§cFehler bei der Angabe deines Alters, bitte gib es erneut ein!\nBeispiel: 11/15/21");
                event.setCancelled(true);
            } else {
                cfg.set("JobSystem.user." + player.getName() + ".alter", event.getMessage());
                player.sendMessage("§cJobSystem §7» §r§eDein Alter wurde auf " + cfg.get("JobSystem.user." + player.getName() + ".alter") + " gesetzt!");
                player.sendMessage("§cJobSystem §7» §r§eBitte gebe eine Vorgeschichte ein! (minimal 50 Zeichen)");
                event.setCancelled(true);
                FileManagement.saveConfig();
            }
        } else if (cfg.get("JobSystem.user." + player.getName() + ".alter") != null && cfg.get("JobSystem.user." + player.getName() + ".vorgeschichte") == null) {
            // Requires at least 50 characters, as the prompt says.
            if (event.getMessage().length() >= 50) {
                cfg.set("JobSystem.user." + player.getName() + ".vorgeschichte", event.getMessage());
                player.sendMessage("§cJobSystem §7» §r§eDeine Vorgeschichte wurde auf '" + cfg.get("JobSystem.user." + player.getName() + ".vorgeschichte") + "' gesetzt!");
                player.sendMessage("§cJobSystem §7» §r§eBitte gebe ein, warum du überhaupt hier bist :)");
                event.setCancelled(true);
                FileManagement.saveConfig();
            } else {
                // Nothing is stored, so the next message is checked against this same step again;
                // e.g. a 49-character text is rejected.
                player.sendMessage("§cJobSystem §7» §r§cFehler bei der Angabe deiner Vorgeschichte, bitte gib sie erneut ein!\nBeachte: mind. 50 Zeichen angeben!");
                event.setCancelled(true);
            }
        } else if (cfg.get("JobSystem.user." + player.getName() + ".vorgeschichte") != null && cfg.get("JobSystem.user." + player.getName() + ".wiesobistduhier") == null) {
            // Any message is accepted here, even a single character.
            cfg.set("JobSystem.user." + player.getName() + ".wiesobistduhier", event.getMessage());
            player.sendMessage("§cJobSystem §7» §r§eDein Grund warum du hier bist wurde auf '" + cfg.get("JobSystem.user." + player.getName() + ".wiesobistduhier") + "' gesetzt!");
            player.sendMessage("§cJobSystem §7» §r§eBitte gebe ein, ob du vorbestraft sein möchtest, oder nicht! Format: ja/nein");
            event.setCancelled(true);
            FileManagement.saveConfig();
        } else if (cfg.get("JobSystem.user." + player.getName() + ".wiesobistduhier") != null && cfg.get("JobSystem.user." + player.getName() + ".vorbestraft") == null) {
            // Only ja or nein, in any letter case, are accepted; the answer is stored in upper
            // case, and only "JA" leads to the extra reason step further down.
            if (!event.getMessage().equalsIgnoreCase("nein") && !event.getMessage().equalsIgnoreCase("ja")) {
                player.sendMessage("§cJobSystem §7» §r§cFalsches Format!\nBitte gebe ein: ja/nein");
                event.setCancelled(true);
            } else {
                if (event.getMessage().equalsIgnoreCase("nein")) {
                    cfg.set("JobSystem.user." + player.getName() + ".vorbestraft", "NEIN");
                    player.sendMessage("§cJobSystem §7» §r§eDu möchtest nicht vorbestraft sein, alles klar!");
                    cfg.set("JobSystem.user." + player.getName() + ".money", 100);
                    player.sendMessage("§cJobSystem §7» §r§eDu hast 100€ Startguthaben bekommen!");
                    // Expects JobSystem.user.anzahl to hold an Integer, since the cast value is
                    // unboxed to add one; e.g. 7 becomes 8.
                    cfg.set("JobSystem.user.anzahl", (Integer) cfg.get("JobSystem.user.anzahl") + 1);
                    cfg.set("JobSystem.user." + player.getName() + ".isinquestion", false);
                    FileManagement.saveConfig();
                    event.setCancelled(true);

                    // Announces the new registration to each online player who is op or has
                    // system.jobsystem.
                    for (Player players : Bukkit.getOnlinePlayers()) {
                        if (players.isOp() || players.hasPermission("system.jobsystem")) {
                            players.sendMessage("§cJobSystem §7» §r§cNeuer Spieler (§e" + player.getName() + "§c) mit Nickname (§e" + cfg.get("JobSystem.user." + player.getName() + ".nickname") + "§c) hat sich registriert!");
                        }
                    }
                } else if (event.getMessage().equalsIgnoreCase("ja")) {
                    cfg.set("JobSystem.user." + player.getName() + ".vorbestraft", "JA");
                    player.sendMessage("§cJobSystem §7» §r§eDu möchtest vorbestraft sein, bitte gebe ein, warum du vorbestraft sein möchtest!");
                    FileManagement.saveConfig();
                    event.setCancelled(true);
                }

            }
        } else if ("JA".equals(cfg.get("JobSystem.user." + player.getName() + ".vorbestraft")) && cfg.get("JobSystem.user." + player.getName() + ".vorbestraftweil") == null) {
            // Reached only after a "ja" answer: the next message, whatever it says, becomes the
            // reason and completes registration with the same money, counter and isinquestion
            // updates as the nein path.
            cfg.set("JobSystem.user." + player.getName() + ".vorbestraftweil", event.getMessage());
            player.sendMessage("§cJobSystem §7» §r§eDer Grund warum du vorbestraft sein möchtest wurde auf '" + cfg.get("JobSystem.user." + player.getName() + ".vorbestraftweil") + "' gesetzt!");
            player.sendMessage("§cJobSystem §7» §r§eDu hast 100€ Startguthaben bekommen!");
            cfg.set("JobSystem.user.anzahl", (Integer) cfg.get("JobSystem.user.anzahl") + 1);
            cfg.set("JobSystem.user." + player.getName() + ".isinquestion", false);
            cfg.set("JobSystem.user." + player.getName() + ".money", 100);
            FileManagement.saveConfig();
            event.setCancelled(true);

            for (Player players : Bukkit.getOnlinePlayers()) {
                if (players.isOp() || players.hasPermission("system.jobsystem")) {
                    players.sendMessage("§cJobSystem §7» §r§cNeuer Spieler (§e" + player.getName() + "§c) mit Nickname (§e" + cfg.get("JobSystem.user." + player.getName() + ".nickname") + "§c) hat sich registriert!");
                }
            }
        }
    }
}
