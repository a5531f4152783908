/*
 * Adds an argument-free abort notice to the status callback.
 */
package auth.core;

public interface FailureCallback extends StatusCallback {
    void onAbort();
}
