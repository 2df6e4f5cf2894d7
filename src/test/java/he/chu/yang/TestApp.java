/*
 * Gives every Robolectric run an existing databases directory without a leftover m1_data.db before
 * App starts.
 */
package he.chu.yang;

import java.io.File;

/**
 * The host's part of a device start under Robolectric (picked by its name, Test + App): a device
 * has /data/data/<package>/databases, where SQLdm copies the bundled database, so it is made here,
 * empty as on a fresh install, before App.onCreate runs.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        File databases = new File("/data/data/" + getPackageName() + "/databases");
        // Deleting first means a copy from an earlier run never reaches App.onCreate.
        new File(databases, "m1_data.db").delete();
        databases.mkdirs();
        super.onCreate();
    }
}
