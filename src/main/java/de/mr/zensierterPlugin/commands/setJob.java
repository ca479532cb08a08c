/*
 * Handles the /setjob command: a player with the system.jobsystem.setjob permission names an
 * online player and one of six jobs, and the job is written to the shared FileManagement
 * configuration under JobSystem.user.<name>.job. Each successful assignment also adds one to the
 * JobSystem.user.jobanzahl counter and saves at once, so the stored value is the one JobChecker
 * compares when that player joins.
 */
package de.mr.zensierterPlugin.commands;

import de.mr.zensierterPlugin.filemanagement.FileManagement;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class setJob implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Same object as FileManagement.cfg at this moment, so the set calls below change the
        // shared configuration in memory.
        YamlConfiguration cfg = FileManagement.cfg;
        // Console senders get a message and true, so Bukkit shows no usage text for them.
        if (!(sender instanceof Player)){
            sender.sendMessage("§cJobSystem §7» §r§cDu bist kein Spieler!");
            return true;
        }
        Player player = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("setjob")) {
            // A missing permission only sends this message and then falls through to the final
            // return false.
            if (!player.hasPermission("system.jobsystem.setjob")) {
                player.sendMessage("§cJobSystem §7» §r§cDu hast dafür keine Rechte!");
            } else if (args.length == 0 || args.length == 1) {
                player.sendMessage("§cJobSystem §7» §r§cBitte benutze: /setjob (Spieler) (Job)" + "\nMögliche Jobs: §2Holzfäller §7| §2Miner §7| §2Schmied §7| §2Straßenbauer §7| §2Landwirt §7| §2Fischer");
                player.sendMessage("§cJobSystem §7» §r§eEs gibt derzeit " + FileManagement.cfg.get("JobSystem.user.jobanzahl") + " registrierte User mit einem Job!");
                return true;
            } else if (args.length == 2) {
                try {
                    // Bukkit.getPlayer matches online players only and gives null when none
                    // matches args[0]. With assertions disabled, that null throws a
                    // NullPointerException at player1.getName(); with them enabled the assert
                    // throws an AssertionError, which is not an Exception.
                    Player player1 = Bukkit.getPlayer(args[0]);
                    String job = args[1];
                    // Matching ignores case but not spelling, so the umlaut in holzfäller and the
                    // ß in straßenbauer must be typed. For example, "STRASSENBAUER" lowercases to
                    // "strassenbauer" and matches no case; an unknown job leaves the switch and
                    // reaches return false.
                    switch (job.toLowerCase()) {
                        case "holzfäller":
                            assert player1 != null;
                            // Stores the capitalised name, e.g. input "HOLZFÄLLER" is saved as
                            // "Holzfäller", the exact string JobChecker compares against.
                            cfg.set("JobSystem.user." + player1.getName() + ".job", "Holzfäller");
                            // Expects jobanzahl to hold an Integer, since the cast value is
                            // unboxed to add one; e.g. 4 becomes 5. A missing key unboxes null and
                            // throws, ending in the catch below.
                            cfg.set("JobSystem.user.jobanzahl", (Integer) cfg.get("JobSystem.user.jobanzahl") + 1);
                            player.sendMessage("§cJobSystem §7» §r§eDu hast den Job §2Holzfäller §eerfolgreich dem Spieler §2" + player1.getName() + " §egesetzt!");
                            FileManagement.saveConfig();
                            return true;
                        case "miner":
                            assert player1 != null;
                            cfg.set("JobSystem.user." + player1.getName() + ".job", "Miner");
                            player.sendMessage("§cJobSystem §7» §r§eDu hast den Job §2Miner §eerfolgreich dem Spieler §2" + player1.getName() + " §egesetzt!");
                            cfg.set("JobSystem.user.jobanzahl", (Integer) cfg.get("JobSystem.user.jobanzahl") + 1);
                            FileManagement.saveConfig();
                            return true;
                        case "schmied":
                            assert player1 != null;
                            cfg.set("JobSystem.user." + player1.getName() + ".job", "Schmied");
                            player.sendMessage("§cJobSystem §7» §r§eDu hast den Job §2Schmied §eerfolgreich dem Spieler §2" + player1.getName() + " §egesetzt!");
                            cfg.set("JobSystem.user.jobanzahl", (Integer) cfg.get("JobSystem.user.jobanzahl") + 1);
                            FileManagement.saveConfig();
                            return true;
                        case "straßenbauer":
                            assert player1 != null;
                            cfg.set("JobSystem.user." + player1.getName() + ".job", "Straßenbauer");
                            player.sendMessage("§cJobSystem §7» §r§eDu hast den Job §2Straßenbauer §eerfolgreich dem Spieler §2" + player1.getName() + " §egesetzt!");
                            cfg.set("JobSystem.user.jobanzahl", (Integer) cfg.get("JobSystem.user.jobanzahl") + 1);
                            FileManagement.saveConfig();
                            return true;
                        case "landwirt":
                            assert player1 != null;
                            cfg.set("JobSystem.user." + player1.getName() + ".job", "Landwirt");
                            player.sendMessage("§cJobSystem §7» §r§eDu hast den Job §2Landwirt §eerfolgreich dem Spieler §2" + player1.getName() + " §egesetzt!");
                            cfg.set("JobSystem.user.jobanzahl", (Integer) cfg.get("JobSystem.user.jobanzahl") + 1);
                            FileManagement.saveConfig();
                            return true;
                        case "fischer":
                            assert player1 != null;
                            cfg.set("JobSystem.user." + player1.getName() + ".job", "Fischer");
                            player.sendMessage("§cJobSystem §7» §r§eDu hast den Job §2Fischer §eerfolgreich dem Spieler §2" + player1.getName() + " §egesetzt!");
                            cfg.set("JobSystem.user.jobanzahl", (Integer) cfg.get("JobSystem.user.jobanzahl") + 1);
                            FileManagement.saveConfig();
                            return true;
                    }
                } catch (Exception e) {
                    // Every Exception from the block above ends here with the same message
                    // whatever its cause, and true is returned so no usage text follows.
                    player.sendMessage("§cJobSystem §7» §r§cUser existiert nicht!");
                    e.printStackTrace();
                    return true;
                }
            }
        }
        // Reached for a missing permission, an unknown job, three or more arguments, or a command
        // name other than setjob.
        return false;
    }
}
