package com.cytadex.app.taxi.providers.launch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.wallet.ButtonConfigCallback;
import com.rallelio.sdk.Button;

import initialization.AppInitializer;

import java.util.Collections;
import java.util.List;

/**
 * Configures the Button SDK when the app initializes; it declares no other initializers that must
 * run first.
 */
public class UberButtonSdkInitializer implements AppInitializer {
    @Override
    @NonNull
    public final Object create(@NonNull Context context) {
        String applicationId = "YOUR_BUTTON_APP_ID";
        Button.configure(context, applicationId, new ButtonConfigCallback(25));
        return null;
    }

    @Override
    @NonNull
    public final List<Class<? extends AppInitializer<?>>> dependencies() {
        // An empty list means this initializer has no ordering constraints.
        return Collections.emptyList();
    }
}
