/*
 * Builds intents for the app's entry point: getMainActivityIntent targets the home component from
 * the application's config, and addSuppressFlags adds two extras, a suppress mode of
 * "suppress_popups" and a SUPPRESS_ONBOARDING flag set to true.
 */
package com.cytadex.app.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.cytadex.app.AppLocator;
import com.cytadex.app.CytadexAppApplication;

import intents.IntentExtras;

/**
 * Utilities for dealing with intents.
 */
public final class IntentUtils {

    @NonNull
    public static Intent getMainActivityIntent(@NonNull Context context) {
        return Intent.makeMainActivity(AppLocator.get(context, CytadexAppApplication.class).appConfig.homeComponent);
    }

    @NonNull
    public static void addSuppressFlags(@NonNull Intent intent) {
        intent.putExtra(IntentExtras.EXTRA_SUPPRESS_MODE, "suppress_popups");
        intent.putExtra("SUPPRESS_ONBOARDING", true);
    }
}
