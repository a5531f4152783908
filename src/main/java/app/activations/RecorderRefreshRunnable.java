/*
 * Runnable that asks the shared ActivationManager instance to refresh each time it runs.
 */
package app.activations;

public final class RecorderRefreshRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ActivationManager.getInstance().refresh();
    }
}
