/*
 * A Runnable that can also be cancelled before it runs.
 */
package cacheLoader;

public interface CancelableRunnable extends Runnable {

    /**
     * Cancel request
     */
    public void cancel();
}
