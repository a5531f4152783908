/*
 * Integer ids: two constants copied into callers at compile time, and
 * mvf_carpool_suggested_routes, set when the class initializes.
 */
package app.resources6;

public final class Strings {

    public static final int firebase_common_keep = 2131820546;
    public static final int firebase_crashlytics_keep = 2131820547;
    public static final int mvf_carpool_suggested_routes;

    static {
        mvf_carpool_suggested_routes = 2131820580;
    }

}
