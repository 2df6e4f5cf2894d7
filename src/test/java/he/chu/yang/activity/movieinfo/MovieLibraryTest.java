/*
 * Checks the film library read through SQLdm from the home banner, the third tab's list, search,
 * the more list and detail pages. The helpers share one pattern: idle the main looper, read a
 * RecyclerView's BaseQuickAdapter data, click a bound row, and build the next activity from the
 * Intent that click started, so each screen gets the extras the app really sends. A last test
 * counts SQLite connection pools to check that queries leave none open.
 */
package he.chu.yang.activity.movieinfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDebug;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;

import he.chu.yang.MainActivity;
import he.chu.yang.R;
import he.chu.yang.entity.DataModel;
import he.chu.yang.fragment.Tab3Fragment;
import he.chu.yang.util.SQLdm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieLibraryTest {

    @Test
    public void homeBannerPagesListTheirTypeAndOpenFilms() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner's ViewPager2 holds its pages in an inner RecyclerView, its child 0, whose row
        // at the current item is the page shown.
        ViewPager2 pager = ((Banner) main.findViewById(R.id.main_f_home_x_banner)).getViewPager2();
        for (String type : new String[]{"剧情", "喜剧"}) {
            shadowOf(getMainLooper()).idle();
            row((RecyclerView) pager.getChildAt(0), pager.getCurrentItem()).performClick();
            Activity list = start(shadowOf(main).getNextStartedActivity());
            List<DataModel> films = rows(list, R.id.rv_picture);
            assertFalse(films.isEmpty());
            // Every listed film's type must include the banner page's type; the two pages are
            // expected in the order 剧情 then 喜剧.
            for (DataModel film : films) assertTrue(film.getMovieType().contains(type));
            assertOpensDetail(list, list.findViewById(R.id.rv_picture), films, films.size() - 1);
            // Moving without smooth scroll makes the next page current at once for the next round.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        }
    }

    @Test
    public void tab3ListsBritishFilmsSearchesAndOpensBannerFilm() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the menu item's view selects the third tab, whose Tab3Fragment is then found
        // among the added fragments.
        main.findViewById(R.id.app_main_bnv_item_information_id).performClick();
        shadowOf(getMainLooper()).idle();
        View tab3 = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Tab3Fragment).findFirst().get().getView();
        List<DataModel> films = rows(tab3, R.id.rv_local_video);
        assertEquals(11, films.size());
        assertEquals("星际穿越 Interstellar", films.get(0).getTitle());
        Intent detail = assertOpensDetail(main, tab3.findViewById(R.id.rv_local_video), films, 2);
        assertDetail(detail, films.get(2).getTitle(), "忠犬小八(台)", "类型：剧情");

        EditText search = tab3.findViewById(R.id.iv_search_txt);
        String[] names = {"哈利", "教父", "没有这部影片"};
        // counts[i] is the number of titles expected to contain names[i]; the last query matches
        // nothing yet still opens an empty list.
        int[] counts = {2, 1, 0};
        for (int i = 0; i < names.length; i++) {
            search.setText(names[i]);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Activity found = start(shadowOf(main).getNextStartedActivity());
            List<DataModel> matches = rows(found, R.id.rv_picture);
            assertEquals(counts[i], matches.size());
            for (DataModel film : matches) assertTrue(film.getTitle().contains(names[i]));
        }

        tab3.findViewById(R.id.iv_video_info_more_txt).performClick();
        Activity more = start(shadowOf(main).getNextStartedActivity());
        // The more list must hold more films than the eleven on the tab.
        assertTrue(rows(more, R.id.rv_picture).size() > 11);

        tab3.findViewById(R.id.iv_video_info_banner_img).performClick();
        assertDetail(shadowOf(main).getNextStartedActivity(), "本杰明·巴顿奇事 The Curious Case of Benjamin Button",
                "其他名称：返老还童", "类型：剧情/爱情/奇幻", "本杰明生来便是老人的模样");
    }

    @Test
    public void detailGridSpacingFollowsDecoration() {
        Bundle bundle = new Bundle();
        bundle.putLong("id", 1);
        Activity info = Robolectric.buildActivity(MovieInfoActivity.class,
                new Intent().putExtra("movieInfo", bundle)).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView.LayoutManager grid = ((RecyclerView) info.findViewById(R.id.rv_picture)).getLayoutManager();
        // Each row is adapter position, top decoration, left plus right decoration and bottom
        // decoration in pixels: positions 0 and 1 get 24 on top, later ones 32, and 8 and 9 also
        // get 24 below.
        int[][] expected = {{0, 24, 0, 0}, {1, 24, 0, 0}, {2, 32, 0, 0}, {8, 32, 0, 24}, {9, 32, 0, 24}};
        for (int[] e : expected) {
            View item = grid.findViewByPosition(e[0]);
            assertEquals(e[1], grid.getTopDecorationHeight(item));
            assertEquals(e[2], grid.getLeftDecorationWidth(item) + grid.getRightDecorationWidth(item));
            assertEquals(e[3], grid.getBottomDecorationHeight(item));
        }
    }

    @Test
    public void everyQueryClosesTheDatabaseItOpens() {
        int before = openDatabases();
        SQLdm.queryData();
        SQLdm.queryDataById(1);
        SQLdm.queryDataByName("哈利");
        SQLdm.queryDataByType("剧情");
        SQLdm.queryDataByMovieType("剧情");
        SQLdm.queryDataByLocationName("英国");
        // Equal counts before and after mean no query leaves a connection pool open.
        assertEquals(before, openDatabases());
    }

    private static int openDatabases() {
        // A one-element array is the counter the lambda can change; each dump line starting with
        // the pool header counts as one open database.
        int[] pools = {0};
        SQLiteDebug.dump(line -> pools[0] += line.startsWith("Connection pool for") ? 1 : 0, new String[0]);
        return pools[0];
    }

    private static void assertDetail(Intent intent, String name, String... parts) throws Exception {
        Activity info = start(intent);
        assertEquals(name, ((TextView) info.findViewById(R.id.ac_movie_info_tx_name)).getText().toString());
        String text = ((TextView) info.findViewById(R.id.ac_movie_info_tx)).getText().toString();
        // The detail text opens with the main-name label and the name, then must contain each
        // given part.
        assertTrue(text.startsWith("主要名称：" + name));
        for (String part : parts) assertTrue(part, text.contains(part));
        List<DataModel> others = rows(info, R.id.rv_picture);
        // The detail page lists ten other films, and the last of them, index 9, must open its own
        // detail.
        assertEquals(10, others.size());
        assertOpensDetail(info, info.findViewById(R.id.rv_picture), others, 9);
    }

    private static Intent assertOpensDetail(Activity from, RecyclerView list, List<DataModel> films, int position) {
        row(list, position).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The film is passed as its id inside the movieInfo bundle, so the id must match the
        // clicked row's data.
        assertEquals(films.get(position).getId(), intent.getBundleExtra("movieInfo").getLong("id"));
        return intent;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first gets the holder at position bound; otherwise
        // findViewHolderForAdapterPosition can return null and the next line throws.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static List<DataModel> rows(Object page, int id) {
        // Idling first lets queued loading reach the adapter before its data is read; page may be
        // an Activity or a View.
        shadowOf(getMainLooper()).idle();
        View list = page instanceof Activity ? ((Activity) page).findViewById(id) : ((View) page).findViewById(id);
        return ((BaseQuickAdapter<DataModel, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    private static Activity start(Intent intent) throws Exception {
        // Builds whatever activity class the Intent names, passing it that Intent.
        Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(page, intent).setup().get();
    }
}
