package de.mr.zensierterPlugin.filemanagement;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps all data of the job system in one YAML file in the plugin's data folder. cfg is loaded when
 * the class loads and never replaced, since other classes keep their own reference to it.
 */
public class FileManagement {

    private static final File file = new File("plugins/JobSystem", "config.yml");
    /**
     * A missing file gives an empty configuration, so cfg works even before createFile runs.
     */
    public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public static void createFile() {
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveConfig() {
        try {
            // A failed save is only printed; the changes then live only in memory.
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
