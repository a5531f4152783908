/*
 * Callback contract receiving a single Google Play services Status.
 */
package auth.core;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    void onStatus(Status status);
}
