/*
 * Configures the Button SDK once at app startup through the androidx.startup Initializer contract.
 * The configuration callback logs whether setup succeeded or failed.
 */
package com.cytadex.app.taxi.providers.launch;

import android.content.Context;

import androidx.annotation.NonNull;

import logging.Logger2;
import com.usebutton.sdk.Button;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public class UberButtonSdkInitializer implements Initializer<Object> {
    @Override
    @NonNull
    public final Object create(@NonNull Context context) {
        String applicationId = "YOUR_BUTTON_APP_ID";
        // The merged ButtonConfigCallback kind 25, as a listener of its own: the outcome is logged.
        Button.configure(context, applicationId, e -> {
            // A non-null e means configuration failed, so the error is logged and the success
            // message is skipped.
            if (e != null) {
                Logger2.error("UberButtonSdkInitializer", e, "Unable to configure button sdk.");
                return;
            }
            Logger2.info("UberButtonSdkInitializer", "Button sdk initialized successfully.");
        });
        return null;
    }

    @Override
    @NonNull
    public final List<Class<? extends Initializer<?>>> dependencies() {
        // With an empty list, androidx.startup does not have to run any other initializer before
        // this one.
        return Collections.emptyList();
    }
}
