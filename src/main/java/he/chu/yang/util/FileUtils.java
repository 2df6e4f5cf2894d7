package he.chu.yang.util;

import java.io.File;

import he.chu.yang.App;

public class FileUtils {

    public static File genEditFile() {
        return new File(App.getAlbumDir(), "edit_" + System.currentTimeMillis() + ".jpg");
    }
}
