package he.chu.yang.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class AdManager {
    private static final AdManager instance = new AdManager();
    private Activity activity;

    public static AdManager getInstance() {
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void loadFullVideoAd(boolean show) {
    }

    public void showVideoAdOnce() {
    }

    public void loadDialogAdNew() {
    }

    public void showBannerBottom(ViewGroup container) {
    }

    public void loadExpressAd(ViewGroup container) {
    }
}
