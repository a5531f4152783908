package app.core;

import androidx.fragment.app.Fragment;

/**
 * A capability that might be implemented by fragments to handle back presses.
 */
public interface FragmentBackHandler {

    /**
     * The fragment behind this handler, so a host can reach it.
     */
    Fragment getFragment();

    /**
     * Lets a host ask whether this handler wants back presses before calling onBackPressed.
     */
    boolean isBackHandled();

    /**
     * Called on the handler when its host goes away.
     */
    void onHostDismissed();

    /**
     * Called when the back button is pressed
     *
     * @return <b>true</b> if back press was handled, <b>false</b> otherwise
     */
    boolean onBackPressed();
}
