// Stand-in for the server's API: an objective of a scoreboard; the plug-in only registers it.
package org.bukkit.scoreboard;

public class Objective {
}
