/*
 * Deletes a single file by its path.
 */
package com.ag.common.file;

import java.io.File;

public class AGFile {

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A directory or a missing path gives false, and no delete is tried.
        return file.isFile() && file.delete();
    }
}
