package com.elrelin.lededge.ultis;

import java.io.File;

/**
 * File helpers for the cached cloud config.
 */
public class FileUtils {
    public static boolean fileExists(File dir, String name) {
        return new File(dir, name).exists();
    }

    /**
     * Deletes the directory and everything under it; a plain file is deleted too.
     */
    public static void deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        dir.delete();
    }
}
