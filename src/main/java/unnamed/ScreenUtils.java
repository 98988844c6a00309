/*
 * Hands out one shared instance that reads the given context's display metrics on each call and
 * keeps no state.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measurements for layout code.
 */
public class ScreenUtils {
    private static ScreenUtils instance;

    private ScreenUtils() {
    }

    public static synchronized ScreenUtils getInstance() {
        if (instance == null)
            instance = new ScreenUtils();
        return instance;
    }

    public DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
