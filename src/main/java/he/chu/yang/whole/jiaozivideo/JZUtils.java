/*
 * Holds one screen-unit helper for the player package.
 */
package he.chu.yang.whole.jiaozivideo;

import android.content.Context;

public class JZUtils {

    /** Converts density-independent pixels to whole pixels for this screen, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 10 dp at density 2.75 gives 27.5 + 0.5, cut to 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
