// Stand-in for the server's API: a scoreboard with its teams by name.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Team> teams = new HashMap<>();

    public Objective registerNewObjective(String name, String criteria) {
        return new Objective();
    }

    public Team registerNewTeam(String name) {
        Team team = new Team();
        // A name already taken replaces the team here, whereas Bukkit throws.
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    /** The team that holds the entry (a player's name), or null. */
    public Team getEntryTeam(String entry) {
        for (Team team : teams.values()) {
            if (team.entries.contains(entry)) {
                return team;
            }
        }
        return null;
    }
}
