/*
 * Makes sure a directory path exists, creating any missing parent folders, and reports whether it
 * succeeded.
 */
package com.melrivel.pickmedialib;

import java.io.File;

public class FileUtils {

    /** Makes the folder and its parents if missing; returns whether the folder now exists. */
    public static boolean createFolder(String path) {
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }
}
