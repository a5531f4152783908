package com.cytadex.accessibility;

/**
 * The rider's accessibility preferences that a trip plan request carries.
 */
public final class AccessibilityPersonalPrefs {

    /** Plan only routes that are accessible. */
    public final boolean isAccessibleRoutes;

    public AccessibilityPersonalPrefs(boolean isAccessibleRoutes) {
        this.isAccessibleRoutes = isAccessibleRoutes;
    }
}
