package unnamed;

/**
 * Called by ShareGate when a click is let through; the state is the clicked view.
 */
public interface ShareCallback {
    void onResult(Object state);
}
