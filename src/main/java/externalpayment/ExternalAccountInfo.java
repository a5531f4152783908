/*
 * Holds the URL of an external payment account together with the HTTP headers to send with it.
 * Both values are required to be non-null, and the header map is exposed as a read-only view.
 */
package externalpayment;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import java.util.Collections;
import java.util.Map;

public final class ExternalAccountInfo {
    @NonNull
    public final String accountUrl;
    @NonNull
    public final Map<String, String> additionalHeaders;

    public ExternalAccountInfo(@NonNull String accountUrl, @NonNull Map<String, String> additionalHeaders) {
        Preconditions2.checkNotNull(accountUrl, "accountUrl");
        this.accountUrl = accountUrl;
        Preconditions2.checkNotNull(additionalHeaders, "additionalHeaders");
        // unmodifiableMap wraps the map rather than copying it, so later changes to the caller's
        // map still show through.
        this.additionalHeaders = Collections.unmodifiableMap(additionalHeaders);
    }
}
