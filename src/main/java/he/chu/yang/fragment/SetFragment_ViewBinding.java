/*
 * Butter Knife binding for SetFragment: the constructor looks up the top bar, the feed container
 * and the toggle icon by id, and attaches a debouncing click listener to five views, each
 * forwarding to the fragment's viewClick. The five clickable views are kept in fields so unbind
 * can detach their listeners after nulling the fragment's fields. Required lookups throw if a view
 * is absent or of another type. unbind may run only once; a second call throws because the target
 * was already cleared.
 */
package he.chu.yang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import qoyt.oxat.dnp.yychy.R;

public class SetFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private SetFragment target;

  /**
   * This and the four fields below keep each clickable view so unbind can remove its listener.
   */
  private View qibPersonalizedAdView;

  private View qibAdviceView;

  private View qibPrivateView;

  private View qibUserView;

  private View qibAboutView;

  public SetFragment_ViewBinding(final SetFragment target, View source) {
    this.target = target;

    // The top bar id comes from the imported R class, while the other ids use he.chu.yang.R.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.flFeed = Utils.findRequiredViewAsType(source, he.chu.yang.R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    View view;
    // One lookup serves both the toggle field and its click handler.
    view = Utils.findRequiredView(source, he.chu.yang.R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
    target.qibPersonalizedAd = Utils.castView(view, he.chu.yang.R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
    qibPersonalizedAdView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    // This view only gets a click handler; no field in the fragment holds it.
    view = Utils.findRequiredView(source, he.chu.yang.R.id.qib_advice, "method 'viewClick'");
    qibAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, he.chu.yang.R.id.qib_private, "method 'viewClick'");
    qibPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, he.chu.yang.R.id.qib_user, "method 'viewClick'");
    qibUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, he.chu.yang.R.id.qib_about, "method 'viewClick'");
    qibAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetFragment target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.flFeed = null;
    target.qibPersonalizedAd = null;

    // Removing the listeners stops these views from calling back into the released fragment.
    qibPersonalizedAdView.setOnClickListener(null);
    qibPersonalizedAdView = null;
    qibAdviceView.setOnClickListener(null);
    qibAdviceView = null;
    qibPrivateView.setOnClickListener(null);
    qibPrivateView = null;
    qibUserView.setOnClickListener(null);
    qibUserView = null;
    qibAboutView.setOnClickListener(null);
    qibAboutView = null;
  }
}
