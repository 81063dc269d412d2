/*
 * Sums file lengths recursively, then formats the total in the largest unit of 1024 it reaches.
 */
package com.welreria.blringtonelib.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Human-readable size of a file or a whole folder.
 */
public class FileSizeUtil {

    /**
     * E.g. "512B", "1.25MB"; a missing path gives "0B".
     */
    public static String getAutoFileOrFilesSize(String path) {
        long size = getSize(new File(path));
        DecimalFormat df = new DecimalFormat("0.00");
        // For example, 1310720 bytes is not below 1048576, so it becomes 1310720 / 1048576 = 1.25,
        // giving "1.25MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    private static long getSize(File file) {
        File[] files = file.listFiles();
        // Null means a plain file or a missing path; length() of a missing path is 0.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getSize(f);
        }
        return size;
    }
}
