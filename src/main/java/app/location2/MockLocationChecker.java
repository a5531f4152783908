/*
 * Reports whether the platform flagged a location as coming from a mock provider.
 */
package app.location2;

import android.location.Location;

public final class MockLocationChecker {

    public static boolean isMock(Location location) {
        return location.isMock();
    }
}
