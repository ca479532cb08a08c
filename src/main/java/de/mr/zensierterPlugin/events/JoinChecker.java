package de.mr.zensierterPlugin.events;

import de.mr.zensierterPlugin.filemanagement.FileManagement;
import de.mr.zensierterPlugin.jobs.JobManagement;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Registered last: gives a player with a job the job's name tag and starts the job reminder.
 */
public class JoinChecker implements Listener {
    /**
     * Holds the object FileManagement.cfg referred to when this listener was created; a later
     * reassignment of that field would not reach it.
     */
    YamlConfiguration cfg = FileManagement.cfg;

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Only with a job: findRightJob writes "jobprogress", which would make an entry for a player
        // who still has to register.
        if (cfg.get("JobSystem.user." + player.getName() + ".job") != null) {
            JoinSetPrefix.scoreboard(player);
            JobManagement.findRightJob(player);
        }
    }
}
