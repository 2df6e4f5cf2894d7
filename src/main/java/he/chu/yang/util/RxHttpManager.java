package he.chu.yang.util;

import android.content.Context;

public class RxHttpManager {

    public static void init(Context context) {
    }
}
