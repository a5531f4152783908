/*
 * Registers the UI helpers with the service locator. It builds the drawable factory and drawable
 * helper once and hands those same instances to the UiConfigurationHelper it also registers, so
 * the locator and the helper share them.
 */
package com.belsavik.talrovo.sdk.ui.configuration;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class UiConfigurationModule implements Module {

    @NonNull
    private final Context applicationContext;

    public UiConfigurationModule(@NonNull final Context applicationContext) {
        // Only the application context is kept, whatever context the caller passes in.
        this.applicationContext = applicationContext.getApplicationContext();
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // Display metrics are read once here and shared by the dimensions helper and the drawable
        // factory.
        final DisplayMetrics displayMetrics =
                applicationContext.getResources().getDisplayMetrics();

        serviceLocator.addService(
                new DimensionsHelper(displayMetrics)
        );

        final DrawableFactory drawableFactory = new DrawableFactory(displayMetrics);
        serviceLocator.addService(drawableFactory);

        final DrawableHelper drawableHelper = new DrawableHelper();
        serviceLocator.addService(drawableHelper);

        serviceLocator.addService(
                new UiConfigurationHelper(
                        drawableFactory,
                        drawableHelper
                )
        );
    }
}
