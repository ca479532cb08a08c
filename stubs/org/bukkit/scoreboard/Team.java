// Stand-in for the server's API: a team, whose prefix and suffix frame its players' name tags.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {
    final Set<String> entries = new HashSet<>();
    private String prefix = "";
    private String suffix = "";

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void addPlayer(Player player) {
        // Unlike Bukkit, the name stays in any team it was in before.
        entries.add(player.getName());
    }
}
