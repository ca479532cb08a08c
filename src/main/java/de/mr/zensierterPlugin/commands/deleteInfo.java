/*
 * Lets a permitted player wipe another online player's stored JobSystem data from the shared YAML
 * config, then saves the file. If that entry had finished registration, it also lowers the
 * registered-user counter, and it asks the target to enter their name again. Data lives under
 * JobSystem.user.<name>, so removing that one key clears every field beneath it.
 */
package de.mr.zensierterPlugin.commands;

import de.mr.zensierterPlugin.zensierterPlugin;
import de.mr.zensierterPlugin.filemanagement.FileManagement;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class deleteInfo implements CommandExecutor {

    /**
     * Holds the reference FileManagement.cfg had when this executor was built; registerCommands
     * creates it after FileManagement.createFile has run.
     */
    YamlConfiguration cfg = FileManagement.cfg;

    @SuppressWarnings({"NullableProblems", "ConstantConditions"})
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(zensierterPlugin.no_Pl);
            return true;
        } else {

            Player player = (Player) sender;

            if (cmd.getName().equalsIgnoreCase("deleteinfo")) {
                if (!player.hasPermission("system.jobsystem.deleteinfo")) {
                    player.sendMessage(zensierterPlugin.no_perms);
                } else {
                    // Two or more names match neither branch and reach return false.
                    if (args.length == 0) {
                        player.sendMessage(zensierterPlugin.pr + "§cBitte benutze: /deleteinfo (Spieler)");
                    } else if (args.length == 1) {
                        try {
                            // An offline or unknown name gives null, so the getName call on the
                            // next line throws before any data is touched, and the catch reports
                            // the user as missing.
                            Player player1 = Bukkit.getPlayer(args[0]);
                            player.sendMessage(zensierterPlugin.pr + "\n§7Spieler Daten von §e" + player1.getName() + " §7wurden erfolgreich §cgelöscht!");
                            // Only a finished registration was counted.
                            boolean registered = cfg.get("JobSystem.user." + player1.getName() + ".isinquestion") != null;
                            // The registered flag has to be read before this set, since clearing
                            // the parent key also removes isinquestion, and the check would then
                            // always be false.
                            cfg.set("JobSystem.user." + player1.getName(), null);
                            if (registered) {
                                // Example: an anzahl of 5 becomes 4. The cast unboxes the counter
                                // that onEnable seeds with 0 when it is absent.
                                cfg.set("JobSystem.user.anzahl", (int) cfg.get("JobSystem.user.anzahl") - 1);
                            }
                            player1.sendMessage(zensierterPlugin.pr + "§eBitte gebe deinen MC Namen an!");
                            FileManagement.saveConfig();
                            return true;
                        } catch (Exception e) {
                            player.sendMessage(zensierterPlugin.pr + "§cUser existiert nicht!");
                            e.printStackTrace();
                            return true;
                        }
                    }

                }

            }

        }

        return false;
    }

}
