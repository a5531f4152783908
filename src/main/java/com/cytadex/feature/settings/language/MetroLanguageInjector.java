/*
 * Injection hook that supplies dependencies to a ChangeMetroLanguageActivity instance.
 */
package com.cytadex.feature.settings.language;

public interface MetroLanguageInjector {
    void injectActivity(ChangeMetroLanguageActivity changeMetroLanguageActivity);
}
