/*
 * Declares the injection entry point that fills an AboutAndContactActivity's dependencies.
 */
package com.cytadex.feature.settings.about;

public interface AboutAndContactComponent {
    void injectActivity(AboutAndContactActivity activity);
}
