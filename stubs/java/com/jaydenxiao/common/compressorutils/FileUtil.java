/**
 * Stand-in for AndroidFire's common module (com.jaydenxiao.common), not served here: FileUtil,
 * renaming a file within its folder and writing a text file.
 */
package com.jaydenxiao.common.compressorutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    /**
     * Renames the file to newName in the same folder and returns the renamed file; when the rename
     * fails the file stays where it was and is returned unchanged.
     */
    public static File rename(File file, String newName) {
        File renamed = new File(file.getParentFile(), newName);
        return file.renameTo(renamed) ? renamed : file;
    }

    /** Creates folderPath if needed and writes text (UTF-8) to fileName in it, replacing any old file. */
    public static void writeTxtToFile(String text, String folderPath, String fileName) {
        File folder = new File(folderPath);
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
