/*
 * Exercises the loading dialogs, timed tips and permission prompts that BaseActivity and
 * BaseFragment give every screen, once through AboutActivity and once through MainActivity's first
 * fragment. Both runs share the checks: after TIP_DURATION every dialog ever shown must be closed,
 * and confirming each prompt must hand its listener only that prompt's permissions, collected in
 * agreed.
 */
package he.chu.yang.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import he.chu.yang.MainActivity;
import he.chu.yang.activity.AboutActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The loading dialogs, tips and permission prompts that every screen inherits. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    /**
     * One entry per confirmed prompt, in order, holding the permission list that prompt passed to
     * its listener.
     */
    private final List<List<String>> agreed = new ArrayList<>();

    @Test
    public void activityClosesEveryLoadingAndTipAndHandsOnOnlyThePromptsOwnPermissions() {
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View view = page.findViewById(android.R.id.content);
        page.showLoading("1");
        page.showLoadingC("2");
        page.hideLoading();
        page.showErrorTip(view, "1");
        page.showNormalTip(view, "2");
        assertAllClosedAfterTips();
        assertPromptsHandOnOnlyTheirOwn(agree -> page.goStorage("图片", agree), page::goStorageAndCamera);
    }

    @Test
    public void fragmentClosesEveryLoadingAndTipAndHandsOnOnlyThePromptsOwnPermissions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // get(0) takes the first added fragment, which must be a BaseFragment or the cast fails.
        BaseFragment page = (BaseFragment) main.getSupportFragmentManager().getFragments().get(0);
        page.showLoadingC("1");
        page.showLoading("2");
        page.hideLoading();
        page.showSuccessTip(page.getView(), "1");
        page.showNormalTip(page.getView(), "2");
        assertAllClosedAfterTips();
        assertPromptsHandOnOnlyTheirOwn(agree -> page.goStorage("图片", agree), page::goStorageAndCamera);
    }

    private static void assertAllClosedAfterTips() {
        // Advances the main looper clock by exactly the tip duration, so tips timed to that length
        // must already be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseActivity.TIP_DURATION));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    private void assertPromptsHandOnOnlyTheirOwn(Consumer<BaseFragment.AgreePermissionListener> storage,
                                                 Consumer<BaseFragment.AgreePermissionListener> camera) {
        storage.accept(agreed::add);
        confirm();
        camera.accept(agreed::add);
        confirm();
        // Storage passes only WRITE_EXTERNAL_STORAGE; storage and camera passes CAMERA and
        // MANAGE_EXTERNAL_STORAGE, in that order.
        assertEquals(asList(asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                asList(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)), agreed);
    }

    /** Taps "是" in the prompt on screen; the listener's list is copied as it is handed on. */
    private void confirm() {
        int before = agreed.size();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the prompt never called the listener there is no entry at before, and set throws,
        // failing the test at this step.
        agreed.set(before, new ArrayList<>(agreed.get(before)));
    }

    private static View find(View view, String word) {
        // Depth-first search returning the first TextView whose whole text equals word, or null
        // when none does; contentEquals also matches styled text.
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null) return found;
        }
        return null;
    }
}
