package unnamed;

/**
 * Receives a click that ClickManager let through.
 */
public interface ClickCallback {
    void onResult(Object o);
}
