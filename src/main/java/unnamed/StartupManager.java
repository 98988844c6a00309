/*
 * Builds the three server URLs from the server_url string resource into ServerConfig's static
 * fields, which stay null until start runs.
 */
package unnamed;

import android.content.Context;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

/**
 * App start-up entry: loads the server settings from resources into ServerConfig.
 */
public class StartupManager {
    private final Context context;

    private StartupManager(Context context) {
        this.context = context;
    }

    public static StartupManager with(Context context) {
        return new StartupManager(context);
    }

    public void start() {
        String serverUrl = context.getString(R.string.server_url);
        // Plain concatenation, so server_url needs a trailing "/": without it, "apps" is joined
        // onto the last path segment.
        ServerConfig.appListUrl = serverUrl + "apps";
        ServerConfig.apiUrl = serverUrl + "api";
        ServerConfig.imageBaseUrl = serverUrl + "images/";
    }
}
