package com.dalleno.android.czlibrary.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files written by the library: a bitmap snapshot or a recording.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Makes the file's folder and removes an older file of that name, so it is written anew.
     */
    public static void prepareFile(File file) {
        final File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Writes the bitmap as PNG. Returns false when the file cannot be written.
     */
    public static boolean writeBitmap(File file, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
