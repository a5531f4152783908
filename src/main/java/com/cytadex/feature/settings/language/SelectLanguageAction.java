/*
 * Click action for a language row: unless the row is already selected, it reports a LanguageChange
 * built from the current language and the row's code.
 */
package com.cytadex.feature.settings.language;

import app.metro2.MetroLanguage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectLanguageAction implements Function0 {
    public final boolean isSelected;
    public final Function1 onLanguageSelected;
    public final String currentLanguage;
    public final MetroLanguage language;

    public SelectLanguageAction(boolean isSelected, Function1 onLanguageSelected, String currentLanguage,
            MetroLanguage language) {
        this.isSelected = isSelected;
        this.onLanguageSelected = onLanguageSelected;
        this.currentLanguage = currentLanguage;
        this.language = language;
    }

    @Override
    public final Object invoke() {
        // Choosing the language that is already selected does nothing, so no change event fires
        // for a no-op choice.
        if (!isSelected) {
            String code = language.code;
            String currentLanguage = this.currentLanguage;
            // The current language goes first and the row's code second.
            LanguageChange change = new LanguageChange(currentLanguage, code);
            this.onLanguageSelected.invoke(change);
        }
        return Unit.INSTANCE;
    }
}
