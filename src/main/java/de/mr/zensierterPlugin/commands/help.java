/*
 * Prints a fixed list of the plugin's commands, with short German descriptions, to a permitted
 * player who gives no arguments.
 */
package de.mr.zensierterPlugin.commands;

import de.mr.zensierterPlugin.zensierterPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class help implements CommandExecutor {

    @SuppressWarnings({"NullableProblems", "ConstantConditions"})
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(zensierterPlugin.no_Pl);
            return true;
        } else {

            Player player = (Player) sender;


            if (cmd.getName().equalsIgnoreCase("help")) {
                // A missing permission sends no_perms and then reaches return false.
                if (!player.hasPermission("system.jobsystem.help")) {
                    player.sendMessage(zensierterPlugin.no_perms);
                } else {
                    // Any argument skips the list and reaches return false.
                    if (args.length == 0) {
                        // The header line carries no pr prefix, unlike the entries below it.
                        player.sendMessage("\n§7Help Übersicht\n");
                        // Entries are fixed text, not read from the registered commands, so a new
                        // or renamed command needs its line added or changed here by hand.
                        player.sendMessage(zensierterPlugin.pr + "§egetInfo §7» Zeigt dir alle Informationen über einen Spieler an!");
                        player.sendMessage(zensierterPlugin.pr + "§edeleteInfo §7» Löscht alle Informationen über einen Spieler!");
                        player.sendMessage(zensierterPlugin.pr + "§esetJob §7» Setzt einen Spieler einen bestimmten Job!");
                        player.sendMessage(zensierterPlugin.pr + "§eMoney §7» Zeigt dir dein aktuelles Geld an!");
                        player.sendMessage(zensierterPlugin.pr + "§egetMoney §7» Zeigt dir das Geld von anderen an!");
                        player.sendMessage(zensierterPlugin.pr + "§esetMoney §7» Setzt dir das Geld von anderen an!");
                        player.sendMessage(zensierterPlugin.pr + "§eaddMoney §7» Fügt einen bestimmten Geldbetrag hinzu!");
                        player.sendMessage(zensierterPlugin.pr + "§eremoveMoney §7» Entfernt einen bestimmen Geldbetrag!");
                        return true;
                    }
                }
            }
        }


        return false;
    }

}
