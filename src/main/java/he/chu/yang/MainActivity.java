/*
 * Main screen that hosts four fragments in the pager container and switches between them with a
 * bottom navigation bar; each menu item's order is used as the page index. init builds the page
 * list, wires up the navigation, shows page 0 and then starts the ads unless they are disabled. A
 * page switch hides the fragment at lastIndex and adds the new fragment on its first display.
 * Selecting a tab first resets all four icons to their normal images, then sets the selected one.
 */
package he.chu.yang;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import he.chu.yang.ad.AdActivity;
import he.chu.yang.ad.AdConfig;
import he.chu.yang.ad.AdManager;
import he.chu.yang.base.BaseFragment;
import he.chu.yang.fragment.HomeFragment;
import he.chu.yang.fragment.SetFragment;
import he.chu.yang.fragment.Tab2Fragment;
import he.chu.yang.fragment.Tab3Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AdActivity {


    /**
     * Assigned by MainActivity_ViewBinding, which is why these fields are package-private rather
     * than private.
     */
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.ac_main_bnv_bottom)
    BottomNavigationView acMainBnvBottom;
    private Map<String, Boolean> dialogMap = new HashMap<>();
    private HomeFragment homeFragment;
    private Tab2Fragment tab2Fragment;
    private Tab3Fragment tab3Fragment;
    private SetFragment setFragment;

    /**
     * Pages indexed by the position passed to setFragmentPosition: 0 home, 1 tab2, 2 tab3, 3
     * settings.
     */
    private ArrayList<BaseFragment> mPages;
    /**
     * Cached tab items, looked up on first use and reused afterwards.
     */
    private MenuItem menuItem, menuItem1, menuItem2, menuItem3;

    /**
     * Index of the page now shown. It starts at 0, so the first setFragmentPosition(0) hides and
     * shows page 0 in one transaction, and the page ends up shown.
     */
    private int lastIndex;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        //页面切换动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Must run before setFragmentPosition, which indexes into mPages.
        addFragmentList();
        initBottomNavigation();

        if (menuItem == null) {
            menuItem = acMainBnvBottom.getMenu().findItem(R.id.app_main_bnv_item_home_id);
        }

        //默认开启第一页
        setFragmentPosition(0);

        //使用广告
        showDialogAd();
    }

    // <editor-fold defaultstate="collapsed" desc="Ad">
    //使用广告
    private void showDialogAd() {
        // When adDisable is set, both the full-screen video preload and the banner are skipped.
        if (AdConfig.adDisable) {
            return;
        }

        //加载全屏视频广告
        if (AdConfig.vacation == 2) {
            // The full-screen video ad is loaded only when vacation equals 2; the banner below is
            // shown whatever that value is.
            AdManager.getInstance().setActivity(this)
                    //加载广告
                    .loadFullVideoAd(false);
        }//显示横幅
        showSecondPage_OneBanner(bannerView);

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Pager">
    private void addFragmentList() {

        homeFragment = new HomeFragment();
        tab2Fragment = new Tab2Fragment();
        tab3Fragment = new Tab3Fragment();
        setFragment = new SetFragment();

        mPages = new ArrayList<>();
        mPages.add(homeFragment);
        mPages.add(tab2Fragment);
        mPages.add(tab3Fragment);
        mPages.add(setFragment);
    }

    /**
     * Example: while page 0 is shown, tapping the item with order 2 hides page 0, adds page 2 to
     * R.id.pager on its first visit, shows it, and sets lastIndex to 2.
     */
    private void setFragmentPosition(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment showFragment = mPages.get(position);
        // Read before lastIndex is overwritten, so the page being hidden is the previously shown
        // one.
        Fragment hideFragment = mPages.get(lastIndex);
        lastIndex = position;
        transaction.hide(hideFragment);
        //解决切换时重复隐藏添加
        if (!showFragment.isAdded()) {
            // Committed as its own transaction, separate from the main one that adds the fragment
            // on the next line.
            getSupportFragmentManager().beginTransaction().remove(showFragment).commitAllowingStateLoss();
            transaction.add(R.id.pager, showFragment);
            transaction.setMaxLifecycle(showFragment, Lifecycle.State.RESUMED);
        }
        // commitAllowingStateLoss does not throw if the state is already saved, but this change
        // may then be lost on restore.
        transaction.show(showFragment).commitAllowingStateLoss();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="底部导航栏">

    //替换图片
    private void replaceImage() {

        // Every icon is reset to its normal image, so the listener only has to mark the selected
        // one.
        if (menuItem == null) {
            menuItem = acMainBnvBottom.getMenu().findItem(R.id.app_main_bnv_item_home_id);
        }
        menuItem.setIcon(R.mipmap.tab1_nor);
        if (menuItem1 == null) {
            menuItem1 = acMainBnvBottom.getMenu().findItem(R.id.app_main_bnv_item_expert_tools_id);
        }
        menuItem1.setIcon(R.mipmap.tab2_nor);
        if (menuItem2 == null) {
            menuItem2 = acMainBnvBottom.getMenu().findItem(R.id.app_main_bnv_item_information_id);
        }
        menuItem2.setIcon(R.mipmap.tab3_nor);
        if (menuItem3 == null) {
            menuItem3 = acMainBnvBottom.getMenu().findItem(R.id.app_main_bnv_item_me_id);
        }
        menuItem3.setIcon(R.mipmap.tab4_nor);

    }

    private void initBottomNavigation() {

        //使用原图显示图标
        acMainBnvBottom.setItemIconTintList(null);

        // Applied once at setup, only to the item views that exist at that moment.
        overrideOnMenuItemLongClickListener(acMainBnvBottom);

        //按键点击事件
        acMainBnvBottom.setOnNavigationItemSelectedListener(item -> {
            //换图片
            replaceImage();

            // This switch only changes the icon; the page comes from getOrder, not the id, so the
            // menu order must match the order of mPages.
            switch (item.getItemId()) {
                case R.id.app_main_bnv_item_home_id:
                    item.setIcon(R.mipmap.tab1_sel);
                    break;
                case R.id.app_main_bnv_item_expert_tools_id:
                    item.setIcon(R.mipmap.tab2_sel);
                    break;
                case R.id.app_main_bnv_item_information_id:
                    item.setIcon(R.mipmap.tab3_sel);
                    break;
                case R.id.app_main_bnv_item_me_id:
                    item.setIcon(R.mipmap.tab4_sel);
                    break;

                default:
            }
            setFragmentPosition(item.getOrder());
            // Returning true lets the navigation view mark this item as selected.
            return true;
        });
    }

    //长按无效果
    private void overrideOnMenuItemLongClickListener(final BottomNavigationView bnv) {
        // Returns without doing anything if the view is null or has no children yet.
        if (bnv == null || bnv.getChildCount() <= 0) {
            return;
        }

        // The first child is taken to be the menu view, with one child per item; each item gets a
        // long-click listener that returns true, which consumes the event.
        ViewGroup botomNavigationMenuView = (ViewGroup) bnv.getChildAt(0);
        if (botomNavigationMenuView == null) {
            return;
        }
        for (int i = 0; i < botomNavigationMenuView.getChildCount(); i++) {
            final View botomNavigaionItemView = botomNavigationMenuView.getChildAt(i);
            botomNavigaionItemView.setOnLongClickListener(view -> true);
        }
    }
    // </editor-fold>
}
