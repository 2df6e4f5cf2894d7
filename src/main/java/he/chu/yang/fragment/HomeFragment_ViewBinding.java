/*
 * Binds HomeFragment's four view fields for Butter Knife: the constructor looks each one up by id
 * in the inflated view and casts it, and Butter Knife's required lookup throws if a view is absent
 * or of another type. unbind nulls the same fields and may run only once, since a second call
 * throws.
 */
package he.chu.yang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import he.chu.yang.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Keeps the target so unbind can later clear the same fields.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mainFHomeXBanner = Utils.findRequiredViewAsType(source, R.id.main_f_home_x_banner, "field 'mainFHomeXBanner'", Banner.class);
    target.inputLocalFile = Utils.findRequiredViewAsType(source, R.id.iv_video_info_more_txt, "field 'inputLocalFile'", TextView.class);
    target.rvLocalVideo = Utils.findRequiredViewAsType(source, R.id.rv_local_video, "field 'rvLocalVideo'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.iv_video_info_fm, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFHomeXBanner = null;
    target.inputLocalFile = null;
    target.rvLocalVideo = null;
    target.frameLayout = null;
  }
}
