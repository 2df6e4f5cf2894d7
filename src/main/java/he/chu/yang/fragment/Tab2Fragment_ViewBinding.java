/*
 * Connects Tab2Fragment's annotated view fields to views in an inflated layout and clears them
 * again. The constructor finds each id in source and casts it to the field's type, and unbind
 * nulls the same fields. Views must be bound before the fragment uses them, and unbind may run
 * only once.
 */
package he.chu.yang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import he.chu.yang.R;

public class Tab2Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, so a second unbind fails.
   */
  private Tab2Fragment target;

  public Tab2Fragment_ViewBinding(Tab2Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type; the
    // quoted field name appears in that error.
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.imageView_0 = Utils.findRequiredViewAsType(source, R.id.iv_zero, "field 'imageView_0'", ImageView.class);
    target.imageView_1 = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'imageView_1'", ImageView.class);
    target.imageView_2 = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'imageView_2'", ImageView.class);
    target.imageView_3 = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'imageView_3'", ImageView.class);
    target.imageView_4 = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'imageView_4'", ImageView.class);
    target.imageView_5 = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'imageView_5'", ImageView.class);
    target.imageView_6 = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'imageView_6'", ImageView.class);
    target.icEditPic = Utils.findRequiredViewAsType(source, R.id.ic_edit_pic, "field 'icEditPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    Tab2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call trips the check above and the fragment is no
    // longer referenced.
    this.target = null;

    target.flFeed = null;
    target.imageView_0 = null;
    target.imageView_1 = null;
    target.imageView_2 = null;
    target.imageView_3 = null;
    target.imageView_4 = null;
    target.imageView_5 = null;
    target.imageView_6 = null;
    target.icEditPic = null;
  }
}
