package com.zalririx.sdk.internal.services.compatibility;

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest;

/**
 * Holds compatibility data and tells registered listeners when it changes.
 */
public interface CompatibilityService {

    /**
     * Adds a listener.
     *
     * @param listener The listener to add.
     */
    void addListener(CompatibilityListener listener);

    /**
     * Reloads the compatibility data.
     */
    void reload();

    /**
     * Returns the last retrieved compatibility data.
     *
     * @return The compatibility data.
     */
    CompatibilityRest getCompatibility();

    /**
     * Listener for compatibility changes.
     */
    public static interface CompatibilityListener {
        /**
         * Called with the newly loaded compatibility data after a change.
         */
        void onCompatibilityChanged(CompatibilityRest compatibility);
    }
}
