/*
 * Resolves the manifest's launcher activity through the package manager instead of naming it,
 * builds it with the launch intent, and checks that it is MainActivity with four tabs, home
 * selected and a visible HomeFragment in the pager container.
 */
package he.chu.yang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import he.chu.yang.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the device does: App, then the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startsAppAndLauncherActivityOnTheHomeTab() throws Exception {
        // The cast holds because the Robolectric application, TestApp, extends App.
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first activity that answers MAIN with LAUNCHER in this package; if none
        // does, the test fails here with an IndexOutOfBoundsException.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(MainActivity.class, activity.getClass());
        BottomNavigationView nav = activity.findViewById(R.id.ac_main_bnv_bottom);
        assertEquals(4, nav.getMenu().size());
        assertEquals(R.id.app_main_bnv_item_home_id, nav.getSelectedItemId());
        Fragment shown = ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.pager);
        assertTrue(shown instanceof HomeFragment);
        assertTrue(shown.isVisible());
        // Prints a one-line summary to the test output; it asserts nothing.
        System.out.println("Started " + app.getString(R.string.app_name) + ": " + activity.getClass().getName() + " showing " + shown.getClass().getSimpleName());
    }
}
