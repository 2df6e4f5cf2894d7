/*
 * Runs an action only when every given runtime permission is held. requestPermissions checks them
 * through granted; if any is missing, it shows the reason as a toast and launches the system's
 * multiple-permission request. The check is then repeated in that request's callback.
 */
package cc.shinichi.library.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    /** Runs listener once every permission is granted; asks the system (after showing reason) when some are missing. */
    public static void requestPermissions(Activity activity, String reason, HavePermissionListener listener, String... permissions) {
        // An empty permission list counts as granted, so the listener runs at once.
        if (granted(activity, permissions)) {
            listener.havePermission();
            return;
        }
        ToastUtil.getInstance().showShort(activity, reason);
        // One key per activity: a later request replaces this callback in the activity's registry.
        ((ComponentActivity) activity).getActivityResultRegistry().register("MyPermissionsUtils",
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // The check reads the system's current state rather than the result map, so
                    // the listener runs only if all permissions are held now.
                    if (granted(activity, permissions)) {
                        listener.havePermission();
                    } else {
                        ToastUtil.getInstance().showShort(activity, "权限被拒绝，无法使用该功能");
                    }
                }).launch(permissions);
    }

    private static boolean granted(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
