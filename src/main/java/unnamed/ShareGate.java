package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Lets one share through at a time. A click lets the button show its press for a moment, then the
 * callback runs; busy holds from the click until the callback has returned.
 */
public class ShareGate {
    private static final long PRESS_MS = 300;
    private static ShareGate instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean busy;

    private ShareGate() {
    }

    public static synchronized ShareGate getInstance() {
        if (instance == null)
            instance = new ShareGate();
        return instance;
    }

    /**
     * A click while busy is dropped.
     */
    public void dispatchClick(final View view, final ShareCallback callback) {
        if (busy)
            return;
        busy = true;
        view.setPressed(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setPressed(false);
                try {
                    callback.onResult(view);
                } finally {
                    busy = false;
                }
            }
        }, PRESS_MS);
    }
}
