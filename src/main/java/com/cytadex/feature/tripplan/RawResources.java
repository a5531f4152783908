/*
 * Groups named integer identifiers as compile-time constants, so changing a value requires
 * recompiling every class that uses it.
 */
package com.cytadex.feature.tripplan;

public final class RawResources {
    public static final int mvf_carpool_suggested_routes = 2131820580;
    public static final int firebase_common_keep = 2131820546;
    public static final int mvf_bicycle = 2131820577;
    public static final int firebase_crashlytics_keep = 2131820547;
}
