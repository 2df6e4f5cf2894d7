/*
 * Fragment counterpart of AdActivity, plus helpers for opening activities and for showing or
 * hiding the soft keyboard. Video ads follow the same holiday and Huawei rules and write
 * AdActivity.curVideoClass, so activities and fragments share one slot for matching the close
 * event. Subclasses override fragmentAdClose to continue afterwards. Feed ads here are gated by
 * vacation mode as well as by adDisable. The EventBus registration lasts from onCreate to
 * onDestroy, and the input-method manager is fetched lazily into a static shared by all
 * subclasses.
 */
package he.chu.yang.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import he.chu.yang.base.BaseFragment;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
    /**
     * Looked up on first use by either keyboard method and then reused by every AdFragment.
     */
    protected static InputMethodManager methodManager;
    private boolean isShowDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    protected void showVideoAd() {
        if (AdConfig.adDisable) {
            fragmentAdClose();// 广告加载结束 该干啥干啥
            return;
        }
        // Writes the activity's static field, so a fragment and a host activity of a different
        // class do not both react to one close event.
        AdActivity.curVideoClass = getClass().getName();
        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {// 节假日
            // requireActivity throws if the fragment is not attached, so this must run while it
            // is.
            AdManager.getInstance().setActivity(requireActivity()).showVideoAdOnce();
        } else {
            if (AdConfig.isHuawei()) {
                fragmentAdClose();// 广告加载结束 该干啥干啥
            } else {
                AdManager.getInstance().setActivity(requireActivity()).showVideoAdOnce();
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent adCloseEvent) {
        // Uses the same class-name match as AdActivity.adClose. Clearing the field stops any later
        // matching subscriber from firing as well.
        if (getClass().getName().equals(AdActivity.curVideoClass)) {// 关闭广告的是当前页面
            AdActivity.curVideoClass = null;
            fragmentAdClose();// 广告加载结束 该干啥干啥
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent adDialogCloseEvent) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }

    protected void showFeedAd(ViewGroup viewGroup) {
        // Unlike AdActivity.showFeedAd, working mode and Huawei NOPOPAD mode both suppress the
        // feed ad here.
        if (AdConfig.vacation != AdConfig.VACATION_WORKING) {
            if (AdConfig.isHuawei() && AdConfig.vacation == AdConfig.VACATION_OFF_WORK_NOPOPAD) {
                // 华为 休息日且不显示插屏
                return;
            }
            if (AdConfig.adDisable) { // 是否禁用广告
                return;
            }
            AdManager.getInstance().setActivity(requireActivity()).loadExpressAd(viewGroup);// 广告加载结束 该干啥干啥
        }
    }

    protected void fragmentAdClose() {

    }

    public void showToast(String str) {
        Toast.makeText(requireActivity(), str, Toast.LENGTH_SHORT).show();
    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * The bundle goes under "mBundle", the key MovieSearchInfoActivity and MovieTypeInfoActivity
     * read. A null bundle adds no extra.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtra("mBundle", pBundle);
        }
        startActivity(intent);
    }

    /**
     * Same as above but with a caller-chosen key, for example "movieInfo" for MovieInfoActivity.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle, String key) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtra(key, pBundle);
        }
        startActivity(intent);
    }


    protected void openInputMethod(EditText mWordsSearchET) {
        // Turns taps on the field's end drawable into a clear action. The listener always returns
        // false, so the EditText still handles the touch itself for focus and cursor.
        mWordsSearchET.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // In right-to-left layouts the end drawable sits in slot 0 (left); otherwise it
                // sits in slot 2 (right).
                if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    if (mWordsSearchET.getCompoundDrawables()[0] != null) {
                        // The hit zone is the drawable width plus 32 px of slack. For example, a
                        // 48 px drawable with getLeft() of 0 makes any rawX below 80 clear the
                        // text.
                        int margin = 32;
                        margin += mWordsSearchET.getCompoundDrawables()[0].getBounds().width();
                        int rightEdgeOfLeftDrawable = mWordsSearchET.getLeft() + margin;// 确定左侧点击区域
                        if (motionEvent.getRawX() < rightEdgeOfLeftDrawable) {
                            mWordsSearchET.getText().clear(); // 清空文本
                            return false;
                        }
                    }
                } else {
                    if (mWordsSearchET.getCompoundDrawables()[2] != null) {
                        // Mirrors the RTL case: a getRight() of 1080 minus (32 + 48) gives 1000,
                        // so a rawX of 1000 or more clears the text.
                        int drawableWidth = 32;
                        drawableWidth += mWordsSearchET.getCompoundDrawables()[2].getBounds().width();
                        int rightEdgeOfRightDrawable = mWordsSearchET.getRight() - drawableWidth;
                        if (motionEvent.getRawX() >= rightEdgeOfRightDrawable) {
                            mWordsSearchET.getText().clear(); // 清空文本
                        }
                    }
                }
            }
            return false;
        });
        if (methodManager == null) {
            methodManager = (InputMethodManager) mWordsSearchET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (methodManager.isActive()) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example through
            // closeInputMethod.
            methodManager.showSoftInput(mWordsSearchET, InputMethodManager.SHOW_FORCED);
        }
    }

    protected void closeInputMethod(EditText mWordsSearchET) {
        if (methodManager == null) {
            methodManager = (InputMethodManager) mWordsSearchET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (methodManager.isActive()) {
            // Hides the keyboard tied to the field's window token; flag 0 adds no condition on
            // hiding.
            methodManager.hideSoftInputFromWindow(mWordsSearchET.getApplicationWindowToken(), 0);
        }
    }
}
