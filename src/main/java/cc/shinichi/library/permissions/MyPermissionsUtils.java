package cc.shinichi.library.permissions;

import android.app.Activity;

public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    public static void requestPermissions(Activity activity, String reason, HavePermissionListener listener, String... permissions) {
        listener.havePermission();
    }
}
