/*
 * Greets a player on join according to the job stored under JobSystem.user.<name>.job, which
 * setJob writes; players lacking either a job or a nickname get no message at all.
 */
package de.mr.zensierterPlugin.events;

import de.mr.zensierterPlugin.filemanagement.FileManagement;

import java.util.Objects;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JobChecker implements Listener {
    /**
     * Holds the reference FileManagement.cfg had when this listener was created; a later
     * reassignment of that static field does not reach it.
     */
    YamlConfiguration cfg = FileManagement.cfg;

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Both keys must be present, so a player with a job but no nickname is skipped silently.
        if (cfg.get("JobSystem.user." + player.getName() + ".job") == null || cfg.get("JobSystem.user." + player.getName() + ".nickname") == null) {
            return;
        }
        // Comparisons are exact and case-sensitive, so only the six capitalised names setJob
        // stores match; any other stored value falls through to the no-job message.
        if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Miner")) {
            player.sendMessage("§cJobSystem §7» §r§3Herzlich Willkommen liebe/r Miner/in");
        } else if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Holzfäller")) {
            player.sendMessage("§cJobSystem §7» §r§3Herzlich Willkommen liebe/r Holzfäller/in");
        } else if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Schmied")) {
            player.sendMessage("§cJobSystem §7» §r§3Herzlich Willkommen liebe/r Schmied/in");
        } else if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Straßenbauer")) {
            player.sendMessage("§cJobSystem §7» §r§3Herzlich Willkommen liebe/r Straßenbauer/in");
        } else if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Landwirt")) {
            player.sendMessage("§cJobSystem §7» §r§3Herzlich Willkommen liebe/r Landwirt/in");
        } else if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Fischer")) {
            player.sendMessage("§cJobSystem §7» §r§3Herzlich Willkommen liebe/r Fischer/in");
        } else {
            player.sendMessage("§cJobSystem §7» §r§cNoch kein Job vorhanden!");
        }
    }
}
