package unnamed;

/**
 * Process-wide session holder for the hosting activities.
 */
public class SessionHelper {
    private static SessionHelper instance;

    private SessionHelper() {
    }

    public static synchronized SessionHelper getInstance() {
        if (instance == null)
            instance = new SessionHelper();
        return instance;
    }
}
