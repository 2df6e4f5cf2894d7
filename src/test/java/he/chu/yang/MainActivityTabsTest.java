/*
 * Drives MainActivity's bottom navigation in Robolectric. Each tab is clicked in turn, and the
 * test checks that only that tab's menu icon uses its selected drawable, only its large label uses
 * the selected colour, and among the fragments added to the activity only that tab's page is
 * visible. A second test checks that a long press is consumed without changing the selected tab.
 */
package he.chu.yang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import he.chu.yang.fragment.HomeFragment;
import he.chu.yang.fragment.SetFragment;
import he.chu.yang.fragment.Tab2Fragment;
import he.chu.yang.fragment.Tab3Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    /**
     * PAGES, NOR and SEL are indexed by tab position, so entry i of each belongs to the same
     * bottom menu item.
     */
    private static final Class<?>[] PAGES = {HomeFragment.class, Tab2Fragment.class, Tab3Fragment.class, SetFragment.class};
    private static final int[] NOR = {R.mipmap.tab1_nor, R.mipmap.tab2_nor, R.mipmap.tab3_nor, R.mipmap.tab4_nor};
    private static final int[] SEL = {R.mipmap.tab1_sel, R.mipmap.tab2_sel, R.mipmap.tab3_sel, R.mipmap.tab4_sel};

    @Test
    public void eachTabShowsItsPageAndOnlyItsIconAndWordAreSelected() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.ac_main_bnv_bottom);
        ViewGroup items = (ViewGroup) nav.getChildAt(0);
        Menu menu = nav.getMenu();
        // Home, tab 0, comes last so it is checked after being left and chosen again, not only in
        // its starting state.
        for (int tab : new int[]{1, 2, 3, 0}) {
            items.getChildAt(tab).performClick();
            // Work queued on the main looper, such as fragment transactions, is run before icons
            // and pages are read.
            shadowOf(activity.getMainLooper()).idle();
            for (int i = 0; i < 4; i++) {
                int icon = shadowOf(menu.getItem(i).getIcon()).getCreatedFromResId();
                assertEquals(i == tab ? SEL[i] : NOR[i], icon);
                TextView word = items.getChildAt(i).findViewById(com.google.android.material.R.id.navigation_bar_item_large_label_view);
                assertEquals(i == tab, word.getCurrentTextColor() == activity.getColor(R.color.check_selected));
            }
            List<Fragment> added = activity.getSupportFragmentManager().getFragments();
            for (Fragment page : added) {
                assertEquals(page.getClass() == PAGES[tab], page.isVisible());
            }
            assertTrue(added.stream().anyMatch(f -> f.getClass() == PAGES[tab]));
        }
    }

    @Test
    public void longPressOnATabDoesNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.ac_main_bnv_bottom);
        // performLongClick returns true, so the press is consumed, yet the selection stays on
        // home.
        assertTrue(((ViewGroup) nav.getChildAt(0)).getChildAt(2).performLongClick());
        assertEquals(R.id.app_main_bnv_item_home_id, nav.getSelectedItemId());
    }
}
