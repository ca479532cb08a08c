/*
 * Plugin entry class. onEnable builds the scoreboard, loads or creates the YAML config, and seeds
 * the two user counters when they are absent. It then registers every listener and command
 * executor. The static strings are the chat prefix and the two fixed error replies that the
 * command classes send. Command classes copy the FileManagement.cfg reference when constructed, so
 * createFile has to run before registerCommands.
 */
package de.mr.zensierterPlugin;

import de.mr.zensierterPlugin.commands.addMoney;
import de.mr.zensierterPlugin.commands.deleteInfo;
import de.mr.zensierterPlugin.commands.getInfo;
import de.mr.zensierterPlugin.commands.getMoney;
import de.mr.zensierterPlugin.commands.help;
import de.mr.zensierterPlugin.commands.removeMoney;
import de.mr.zensierterPlugin.commands.setJob;
import de.mr.zensierterPlugin.commands.setMoney;
import de.mr.zensierterPlugin.events.ChatPrefix;
import de.mr.zensierterPlugin.events.JobChecker;
import de.mr.zensierterPlugin.events.JoinChecker;
import de.mr.zensierterPlugin.events.JoinManagement;
import de.mr.zensierterPlugin.events.JoinQuitManager;
import de.mr.zensierterPlugin.events.JoinSetPrefix;
import de.mr.zensierterPlugin.filemanagement.FileManagement;
import de.mr.zensierterPlugin.jobs.JobChallenges;
import de.mr.zensierterPlugin.jobs.JobManagement;
import de.mr.zensierterPlugin.methods.cancelMove;
import de.mr.zensierterPlugin.moneysystem.MoneyManagement;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class zensierterPlugin extends JavaPlugin {
	
	/**
	 * no_Pl and no_perms begin with this same prefix text, so changing the prefix means editing
	 * all three.
	 */
	public static final String pr = "§cJobSystem §7» §r";
	public static final String no_Pl = "§cJobSystem §7» §r§cDu bist kein Spieler!";
	public static final String no_perms = "§cJobSystem §7» §r§cDu hast dafür keine Rechte!";
	
	public static zensierterPlugin zensierterPlugin;
	
	public static Scoreboard sb = null;
	public static Objective obj = null;
	
	
	@Override
	public void onEnable() {
		
		JoinSetPrefix.scoreboard();
		
		System.out.println("Plugin > JobSystem > gestartet");
		FileManagement.createFile();
		
		// anzahl counts registered users and is lowered by deleteInfo; jobanzahl also starts at 0.
		// These defaults are set in memory only, since onEnable makes no save call afterwards.
		if(FileManagement.cfg.get("JobSystem.user.anzahl") == null)
			FileManagement.cfg.set("JobSystem.user.anzahl", 0);
		if(FileManagement.cfg.get("JobSystem.user.jobanzahl") == null)
			FileManagement.cfg.set("JobSystem.user.jobanzahl", 0);
		
		registerEvents();
		registerCommands();
		
	}
	
	public void registerEvents() {
		
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new JoinQuitManager(), this);
		pm.registerEvents(new JoinManagement(), this);
		pm.registerEvents(new cancelMove(), this);
		pm.registerEvents(new MoneyManagement(), this);
		pm.registerEvents(new JoinSetPrefix(), this);
		pm.registerEvents(new JobManagement(), this);
		pm.registerEvents(new ChatPrefix(), this);
		pm.registerEvents(new JobChecker(), this);
		pm.registerEvents(new JobChallenges(), this);
		pm.registerEvents(new JoinChecker(), this);
		
	}
	
	public void registerCommands() {
		
		// getCommand returns null for a command not declared in plugin.yml. requireNonNull then
		// throws, which aborts onEnable and leaves the later commands unregistered.
		Objects.requireNonNull(this.getCommand("getinfo")).setExecutor(new getInfo());
		Objects.requireNonNull(this.getCommand("deleteinfo")).setExecutor(new deleteInfo());
		Objects.requireNonNull(this.getCommand("setjob")).setExecutor(new setJob());
		// MoneyManagement is instantiated twice, once as a listener and once as the guthaben
		// executor, so instance fields are not shared between those two roles.
		Objects.requireNonNull(this.getCommand("guthaben")).setExecutor(new MoneyManagement());
		Objects.requireNonNull(this.getCommand("getmoney")).setExecutor(new getMoney());
		Objects.requireNonNull(this.getCommand("removemoney")).setExecutor(new removeMoney());
		Objects.requireNonNull(this.getCommand("addmoney")).setExecutor(new addMoney());
	    Objects.requireNonNull(this.getCommand("setmoney")).setExecutor(new setMoney());
		Objects.requireNonNull(this.getCommand("help")).setExecutor(new help());
		
	}
	
}
