/*
 * Hands out fresh, unused file names in the app's album folder for edited pictures.
 */
package he.chu.yang.util;

import java.io.File;

import he.chu.yang.App;

public class FileUtils {
    private static long lastTime;

    /** A file not yet on disk, named by time; a later call never reuses an earlier name. */
    public static File genEditFile() {
        File file;
        do {
            // Example: two calls within the same millisecond t give edit_t.jpg and then
            // edit_(t+1).jpg.
            lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
            file = new File(App.getAlbumDir(), "edit_" + lastTime + ".jpg");
        } while (file.exists());
        return file;
    }
}
