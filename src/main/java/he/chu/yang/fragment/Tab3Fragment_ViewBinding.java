/*
 * Binds Tab3Fragment's four annotated fields to views found by id in an inflated layout and clears
 * them on unbind. A lookup fails at once if an id is absent or the view has another type. A second
 * unbind throws IllegalStateException, because the first one sets target to null.
 */
package he.chu.yang.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import he.chu.yang.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
  private Tab3Fragment target;

  public Tab3Fragment_ViewBinding(Tab3Fragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_local_video, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.iv_search_txt, "field 'editText'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.iv_video_info_more_txt, "field 'textView'", TextView.class);
    target.imageView_Banner = Utils.findRequiredViewAsType(source, R.id.iv_video_info_banner_img, "field 'imageView_Banner'", ImageView.class);
  }

  @Override
  public void unbind() {
    Tab3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated call hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.editText = null;
    target.textView = null;
    target.imageView_Banner = null;
  }
}
