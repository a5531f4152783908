/*
 * Forwards the callback a to the held activity's inject, ignoring the ComponentActivity argument;
 * inject's own injected flag makes any call after the first do nothing.
 */
package com.cytadex.feature.accessibility;

import androidx.activity.ComponentActivity;

import e.b_2;

// Injects the activity once its context becomes available.
public final class Hilt_AccessibilityPreferencesActivity$ActivityContextListener implements b_2 {
    public final Hilt_AccessibilityPreferencesActivity activity;

    public Hilt_AccessibilityPreferencesActivity$ActivityContextListener(Hilt_AccessibilityPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        this.activity.inject();
    }
}
