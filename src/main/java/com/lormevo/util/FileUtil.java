/*
 * Static file helpers on java.io: existence check, whole-file read, chunked copy and recursive
 * delete.
 */
package com.lormevo.util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static file helpers. None throws a checked exception: failures are logged with MyLog.
 */
public class FileUtil {

    public static boolean isExists(String path) {
        return new File(path).exists();
    }

    /**
     * Returns the whole file, or null if it cannot be read.
     */
    public static byte[] readFileData(String path) {
        try {
            File file = new File(path);
            // The buffer is sized from the length on disk. For a missing file this is 0, then
            // FileInputStream throws, and the method returns null.
            byte[] data = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            // readFully must fill all the bytes; a file that shrank meanwhile ends in EOFException
            // and null.
            in.readFully(data);
            in.close();
            return data;
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }
        return null;
    }

    public static void copyFile(String fromPath, String toPath) {
        try {
            InputStream in = new FileInputStream(fromPath);
            OutputStream out = new FileOutputStream(toPath);
            byte[] temp = new byte[8192];
            int n;
            // read returns -1 at the end, and only the n bytes actually read are written, so the
            // last partial chunk is copied exactly.
            while ((n = in.read(temp)) != -1) {
                out.write(temp, 0, n);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }
    }

    /**
     * Deletes the folder with everything inside it.
     */
    public static void delFolder(File folder) {
        // listFiles is null for a plain file, which ends the recursion. Children are deleted first
        // because a folder must be empty before delete succeeds.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                delFolder(f);
            }
        }
        folder.delete();
    }
}
