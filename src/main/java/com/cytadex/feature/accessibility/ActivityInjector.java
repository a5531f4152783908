/*
 * Single-method contract that the activity's generated component is cast to for injection.
 */
package com.cytadex.feature.accessibility;

public interface ActivityInjector {
    void inject(AccessibilityPreferencesActivity accessibilityPreferencesActivity);
}
