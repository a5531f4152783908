package globals;

/**
 * Bound of the application's first type parameter (CytadexApplication, GeneratedComponentApplication).
 */
public interface ApplicationGlobals {
}
