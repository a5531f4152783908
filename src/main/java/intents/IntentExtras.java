package intents;

/**
 * Names of intent extras that the app's screens share.
 */
public final class IntentExtras {

    /** What a started screen suppresses (e.g. "suppress_popups"). */
    public static final String EXTRA_SUPPRESS_MODE = "suppress_mode";

    private IntentExtras() {
    }
}
