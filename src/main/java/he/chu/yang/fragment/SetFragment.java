/*
 * Settings screen: init sets the personalized-ad toggle icon from the state stored by
 * TTAdManagerHolder and shows a feed ad in flFeed. viewClick dispatches by view id: the toggle
 * flips the stored state, swaps the icon and shows a toast, while the other four entries open the
 * feedback page, one of two rule pages of PrivacyActivity, or the about page. The toggle reads the
 * current state before writing its opposite, so icon and stored value stay matched.
 */
package he.chu.yang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.R;
import he.chu.yang.activity.AboutActivity;
import he.chu.yang.activity.FeedbackActivity;
import he.chu.yang.activity.PrivacyActivity;
import he.chu.yang.ad.AdFragment;
import he.chu.yang.ad.TTAdManagerHolder;

public class SetFragment extends AdFragment {
    /**
     * Bound from a second R class, unlike the other views here.
     */
    @BindView(qoyt.oxat.dnp.yychy.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;//个性化广告

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }


    @Override
    protected void init() {
        // Open icon when the stored state is true, closed icon otherwise.
        if (TTAdManagerHolder.getNoticeState()) {
            qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
        } else {
            qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
        }


        // Shows the feed ad inside the flFeed container.
        showFeedAd(flFeed);
    }

    @OnClick({R.id.qib_advice, R.id.qib_user, R.id.qib_about, R.id.qib_private, R.id.qib_personalized_ad})
    public void viewClick(View view) {
        // Ids not listed below fall through and do nothing.
        switch (view.getId()) {
            case R.id.qib_personalized_ad:
                // Reads the current state, then writes and shows the opposite; pressing twice
                // returns to the starting state.
                if (TTAdManagerHolder.getNoticeState()) {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(mActivity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(mActivity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qib_advice:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.qib_user:
                // The integer picks the rule page: 1 for this entry, 0 for the privacy entry.
                PrivacyActivity.showRule(mActivity,1);
                break;
            case R.id.qib_private:
                PrivacyActivity.showRule(mActivity,0);
                break;
            case R.id.qib_about:
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
        }
    }
}
