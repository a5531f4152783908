package util;

import android.app.PendingIntent;

/**
 * Flags for the app's PendingIntents.
 */
public final class PendingIntentUtils {

    private PendingIntentUtils() {
    }

    /**
     * Returns the given flags made immutable, as the platform requires every PendingIntent to state
     * its mutability.
     */
    public static int flags(int flags) {
        return flags | PendingIntent.FLAG_IMMUTABLE;
    }
}
