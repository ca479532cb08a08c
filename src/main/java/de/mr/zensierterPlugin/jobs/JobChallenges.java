/*
 * Runs a two-phase job challenge that counts a player's qualifying actions in the shared YAML
 * config and pays money once the player has finished the unlock phase. Breaking diamond ore, iron
 * ore or oak logs, placing gravel or carrots, and catching something with a rod each advance a
 * counter, but only when the player's stored job matches that action. All handlers share the
 * per-player keys JobSystem.user.<name>.job, .jobprogress and .jobprogressfin, so one counter
 * serves whichever job is set. The first phase runs while jobprogressfin is absent and ends by
 * setting it to true, and the second phase repeats and pays 50 through MoneyAPI each round, with
 * FileManagement.saveConfig() called after every change.
 */
package de.mr.zensierterPlugin.jobs;

import de.mr.zensierterPlugin.filemanagement.FileManagement;
import de.mr.zensierterPlugin.moneysystem.MoneyAPI;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerFishEvent;

/**
 * Registered as a Bukkit listener; each handler repeats the same four-branch state machine with
 * its own action, job name and target.
 */
public class JobChallenges implements Listener {

    /**
     * Holds the reference FileManagement.cfg had when this listener was created, so a later
     * reassignment of that static field is not seen here; every read and write below goes through
     * it.
     */
    YamlConfiguration cfg = FileManagement.cfg;
    /**
     * Handles the three break-based jobs; the checks are separate ifs, but a block has only one
     * type, so at most one of them runs per event.
     */
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();

        // Miner, target 30. getInt returns 0 for a missing progress key, so a player who has just
        // taken the job starts counting from 0.
        if (event.getBlock().getType().equals(Material.DIAMOND_ORE)) {
            if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Miner")) {
                // Phase one: the new value is written before the message reads it back, so the
                // remaining count is 31 minus the updated progress. From 0, the first diamond
                // makes progress 1 and shows 30; at 29, the diamond makes it 30 and shows 1.
                if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") != 30 && cfg.get("JobSystem.user." + player.getName() + ".jobprogressfin") == null) {
                    cfg.set("JobSystem.user." + player.getName() + ".jobprogress", cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") + 1);
                    player.sendMessage("§cJobSystem §7» §r§eNoch §7" + (31 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + "§e mal ein Diamanterz abbauen, dann hast du es geschafft! Dann kannst du dadurch endlich Geld verdienen!");
                    FileManagement.saveConfig();
                } else {
                    // Reached only when progress already equals 30 and jobprogressfin is still
                    // absent, so the unlocking diamond is the one after the counter hits 30, which
                    // makes 31 breaks in total. This break is not counted toward phase two, and
                    // progress restarts at 0.
                    if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") == 30 && cfg.get("JobSystem.user." + player.getName() + ".jobprogressfin") == null) {
                        cfg.set("JobSystem.user." + player.getName() + ".jobprogressfin", true);
                        cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                        player.sendMessage("§cJobSystem §7» §r§eDu hast es geschafft und kannst nun Geld verdienen! Baue dafür erneut 30 Diamanterz ab!");
                        FileManagement.saveConfig();
                    } else {
                        // Phase two uses getBoolean, which gives false for a missing key; a stored
                        // false therefore matches neither phase, and the break does nothing.
                        if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") != 30 && cfg.getBoolean("JobSystem.user." + player.getName() + ".jobprogressfin")) {
                            cfg.set("JobSystem.user." + player.getName() + ".jobprogress", cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") + 1);
                            player.sendMessage("§cJobSystem §7» §r§eNoch §7" + (31 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) +"§e mal ein Diamanterz abbauen, um Geld zu verdienen!");
                            FileManagement.saveConfig();
                        } else {
                            // Payout round: once progress is 30, the next diamond resets it to 0
                            // and adds 50, so every payout after the unlock also takes 31 breaks.
                            if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") == 30 && cfg.getBoolean("JobSystem.user." + player.getName() + ".jobprogressfin")) {
                                cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                                player.sendMessage("§cJobSystem §7» §r§eDu hast es erneut geschafft und bekommst nun 50€ von uns! Viel Spaß damit! Um wieder 50€ zu bekommen, musst du erneut 30 Diamanterz abbauen!");
                                MoneyAPI.addMoney(player, 50);
                                FileManagement.saveConfig();
                            }
                        }
                    }
                }
            }
        }
        // Schmied counts iron ore with target 300, so the unlock and each payout take 301 breaks,
        // and the message shows 301 minus the updated progress.
        if (event.getBlock().getType().equals(Material.IRON_ORE)) {
            if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Schmied")) {
                if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") != 300 && cfg.get("JobSystem.user." + player.getName() + ".jobprogressfin") == null) {
                    cfg.set("JobSystem.user." + player.getName() + ".jobprogress", cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") + 1);
                    player.sendMessage("§cJobSystem §7» §r§eNoch §7" + (301 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + "§e mal ein Eisenerz abbauen, dann hast du es geschafft! Dann kannst du dadurch endlich Geld verdienen!");
                    FileManagement.saveConfig();
                } else {
                    if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") == 300 && cfg.get("JobSystem.user." + player.getName() + ".jobprogressfin") == null) {
                        cfg.set("JobSystem.user." + player.getName() + ".jobprogressfin", true);
                        cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                        player.sendMessage("§cJobSystem §7» §r§eDu hast es geschafft und kannst nun Geld verdienen! Baue dafür erneut 300 Eisenerz ab!");
                        FileManagement.saveConfig();
                    } else {
                        if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") != 300 && cfg.getBoolean("JobSystem.user." + player.getName() + ".jobprogressfin")) {
                            cfg.set("JobSystem.user." + player.getName() + ".jobprogress", cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") + 1);
                            player.sendMessage("§cJobSystem §7» §r§eNoch §7" + (301 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) +"§e mal ein Eisenerz abbauen, um Geld zu verdienen!");
                            FileManagement.saveConfig();
                        } else {
                            if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") == 300 && cfg.getBoolean("JobSystem.user." + player.getName() + ".jobprogressfin")) {
                                cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                                player.sendMessage("§cJobSystem §7» §r§eDu hast es erneut geschafft und bekommst nun 50€ von uns! Viel Spaß damit! Um wieder 50€ zu bekommen, musst du erneut 300 Eisen abbauen!");
                                MoneyAPI.addMoney(player, 50);
                                FileManagement.saveConfig();
                            }
                        }
                    }
                }
            }
        }
        // Holzfäller counts only OAK_LOG, not other log types, with target 180; the remaining
        // count shown is 181 minus the updated progress.
        if (event.getBlock().getType().equals(Material.OAK_LOG)) {
            if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Holzfäller")) {
                if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") != 180 && cfg.get("JobSystem.user." + player.getName() + ".jobprogressfin") == null) {
                    cfg.set("JobSystem.user." + player.getName() + ".jobprogress", cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") + 1);
                    player.sendMessage("§cJobSystem §7» §r§eNoch §7" + (181 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + "§e mal Eichenholz abbauen, dann hast du es geschafft! Dann kannst du dadurch endlich Geld verdienen!");
                    FileManagement.saveConfig();
                } else {
                    // Same unlock step as the other jobs: it sets jobprogressfin to true and
                    // zeroes progress, and this log is not counted.
                    if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") == 180 && cfg.get("JobSystem.user." + player.getName() + ".jobprogressfin") == null) {
                        cfg.set("JobSystem.user." + player.getName() + ".jobprogressfin", true);
                        cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                        player.sendMessage("§cJobSystem §7» §r§eDu hast es geschafft und kannst nun Geld verdienen! Baue dafür erneut 180 Eichenholz ab!");
                        FileManagement.saveConfig();
                    } else {
                        if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") != 180 && cfg.getBoolean("JobSystem.user." + player.getName() + ".jobprogressfin")) {
                            cfg.set("JobSystem.user." + player.getName() + ".jobprogress", cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") + 1);
                            player.sendMessage("§cJobSystem §7» §r§eNoch §7" + (181 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + "§e mal ein Eichenholz abbauen, um Geld zu verdienen!");
                            FileManagement.saveConfig();
                        } else {
                            if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") == 180 && cfg.getBoolean("JobSystem.user." + player.getName() + ".jobprogressfin")) {
                                cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                                player.sendMessage("§cJobSystem §7» §r§eDu hast es erneut geschafft und bekommst nun 50€ von uns! Viel Spaß damit! Um wieder 50€ zu bekommen, musst du erneut 180 Eichenholz abbauen!");
                                MoneyAPI.addMoney(player, 50);
                                FileManagement.saveConfig();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the two placement jobs with the same phase logic; the action counted is the block as
     * it sits after placement.
     */
    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();

        // Straßenbauer counts placed gravel with target 250, so each phase takes 251 placements;
        // the message subtracts the updated progress from 251.
        if (event.getBlock().getType().equals(Material.GRAVEL)) {
            if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Straßenbauer")) {
                if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") != 250 && cfg.get("JobSystem.user." + player.getName() + ".jobprogressfin") == null) {
                    cfg.set("JobSystem.user." + player.getName() + ".jobprogress", cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") + 1);
                    player.sendMessage("§cJobSystem §7» §r§eNoch §7" + (251 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + "§e mal Kies platzieren, dann hast du es geschafft! Dann kannst du dadurch endlich Geld verdienen!");
                    FileManagement.saveConfig();
                } else {
                    // Unlock step for gravel: the placement made at progress 250 sets
                    // jobprogressfin and restarts the count at 0 without paying.
                    if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") == 250 && cfg.get("JobSystem.user." + player.getName() + ".jobprogressfin") == null) {
                        cfg.set("JobSystem.user." + player.getName() + ".jobprogressfin", true);
                        cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                        player.sendMessage("§cJobSystem §7» §r§eDu hast es geschafft und kannst nun Geld verdienen! Platziere dafür erneut 250 Kies!");
                        FileManagement.saveConfig();
                    } else {
                        if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") != 250 && cfg.getBoolean("JobSystem.user." + player.getName() + ".jobprogressfin")) {
                            cfg.set("JobSystem.user." + player.getName() + ".jobprogress", cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") + 1);
                            player.sendMessage("§cJobSystem §7» §r§eNoch §7" + (251 -cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + "§e mal Kies platzieren, um Geld zu verdienen!");
                            FileManagement.saveConfig();
                        } else {
                            // Each payout round adds 50 through MoneyAPI and zeroes progress;
                            // jobprogressfin stays true, so every later round stays in phase two.
                            if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") == 250 && cfg.getBoolean("JobSystem.user." + player.getName() + ".jobprogressfin")) {
                                cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                                player.sendMessage("§cJobSystem §7» §r§eDu hast es erneut geschafft und bekommst nun 50€ von uns! Viel Spaß damit! Um wieder 50€ zu bekommen, musst du erneut 250 Kies platzieren!");
                                MoneyAPI.addMoney(player, 50);
                                FileManagement.saveConfig();
                            }
                        }
                    }
                }
            }
        }
        // "Landwirt" with target 100. The block type compared is the placed CARROTS block, and the
        // remaining count shown is 101 minus the new progress.
        if (event.getBlock().getType().equals(Material.CARROTS)) {
            if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Landwirt")) {
                if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") != 100 && cfg.get("JobSystem.user." + player.getName() + ".jobprogressfin") == null) {
                    cfg.set("JobSystem.user." + player.getName() + ".jobprogress", cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") + 1);
                    player.sendMessage("§cJobSystem §7» §r§eNoch §7" + (101 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + "§e mal eine Karotte pflanzen, dann hast du es geschafft! Dann kannst du dadurch endlich Geld verdienen!");
                    FileManagement.saveConfig();
                } else {
                    // As with every job here, reaching progress 100 does not unlock anything by
                    // itself; the carrot planted after that, the 101st, does.
                    if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") == 100 && cfg.get("JobSystem.user." + player.getName() + ".jobprogressfin") == null) {
                        cfg.set("JobSystem.user." + player.getName() + ".jobprogressfin", true);
                        cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                        player.sendMessage("§cJobSystem §7» §r§eDu hast es geschafft und kannst nun Geld verdienen! Pflanze dafür erneut 100 Karotten an!");
                        FileManagement.saveConfig();
                    } else {
                        if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") != 100 && cfg.getBoolean("JobSystem.user." + player.getName() + ".jobprogressfin")) {
                            cfg.set("JobSystem.user." + player.getName() + ".jobprogress", cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") + 1);
                            player.sendMessage("§cJobSystem §7» §r§eNoch §7" + (101 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + "§e mal eine Karotte pflanzen, um Geld zu verdienen!");
                            FileManagement.saveConfig();
                        } else {
                            if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") == 100 && cfg.getBoolean("JobSystem.user." + player.getName() + ".jobprogressfin")) {
                                cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                                player.sendMessage("§cJobSystem §7» §r§eDu hast es erneut geschafft und bekommst nun 50€ von uns! Viel Spaß damit! Um wieder 50€ zu bekommen, musst du erneut 100 Karotten pflanzen!");
                                MoneyAPI.addMoney(player, 50);
                                FileManagement.saveConfig();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles Fischer with target 100; any caught entity counts, whatever its kind, as long as the
     * check below passes.
     */
    @EventHandler
    public void onFish(PlayerFishEvent event) {
        Player player = event.getPlayer();

        // isValid() also requires the caught entity to still be alive and in the world, so an
        // entity that was removed is not counted.
        Entity entitycaught = event.getCaught();

        // Casting or reeling in without a catch has no caught entity
        if (entitycaught != null && entitycaught.isValid()) {
            if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Fischer")) {
                // Phase one for Fischer: the unlock comes on the 101st catch, and the message
                // shows 101 minus the updated progress.
                if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") != 100 && cfg.get("JobSystem.user." + player.getName() + ".jobprogressfin") == null) {
                    cfg.set("JobSystem.user." + player.getName() + ".jobprogress", cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") + 1);
                    player.sendMessage("§cJobSystem §7» §r§eNoch §7" + (101 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + "§e mal etwas magisches fangen, dann hast du es geschafft! Dann kannst du dadurch endlich Geld verdienen!");
                    FileManagement.saveConfig();
                } else {
                    if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") == 100 && cfg.get("JobSystem.user." + player.getName() + ".jobprogressfin") == null) {
                        cfg.set("JobSystem.user." + player.getName() + ".jobprogressfin", true);
                        cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                        player.sendMessage("§cJobSystem §7» §r§eDu hast es geschafft und kannst nun Geld verdienen! Fange dafür erneut 100 magische Dinge!");
                        FileManagement.saveConfig();
                    } else {
                        if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") != 100 && cfg.getBoolean("JobSystem.user." + player.getName() + ".jobprogressfin")) {
                            cfg.set("JobSystem.user." + player.getName() + ".jobprogress", cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") + 1);
                            player.sendMessage("§cJobSystem §7» §r§eNoch §7" + (101 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) +"§e mal etwas magisches fangen, um Geld zu verdienen!");
                            FileManagement.saveConfig();
                        } else {
                            // Payout for Fischer: the catch after progress reaches 100 resets the
                            // counter to 0 and pays 50.
                            if (cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress") == 100 && cfg.getBoolean("JobSystem.user." + player.getName() + ".jobprogressfin")) {
                                cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                                player.sendMessage("§cJobSystem §7» §r§eDu hast es erneut geschafft und bekommst nun 50€ von uns! Viel Spaß damit! Um wieder 50€ zu bekommen, musst du erneut 100 magische Dinge fangen!");
                                MoneyAPI.addMoney(player, 50);
                                FileManagement.saveConfig();
                            }
                        }
                    }
                }
            }
        }
    }
}
