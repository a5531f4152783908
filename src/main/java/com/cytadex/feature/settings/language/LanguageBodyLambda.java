/*
 * A two-argument callback that takes a composer and draws one of two composables with the stored
 * modifier: variant 0 draws LanguageContent, and any other value draws MetroPlaceholder.
 */
package com.cytadex.feature.settings.language;

import androidx.compose.runtime.u2_2;

import com.cytadex.feature.settings.metro.MetroSelectionScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LanguageBodyLambda implements Function2 {
    /**
     * Selects the branch in invoke; only 0 gives the language content, and every other value falls
     * to the default branch.
     */
    public final int variant;
    public final androidx.compose.ui.h_2 modifier;

    public LanguageBodyLambda(int changed, int variant, androidx.compose.ui.h_2 modifier) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int variant = this.variant;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
        switch (variant) {
            case 0:
                {
                    int flags = u2_2.a(1);
                    LanguageScreenKt.LanguageContent(modifier, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = u2_2.a(1);
                    // Has the same call shape as case 0, so both branches rely on the one modifier
                    // field.
                    MetroSelectionScreenKt.MetroPlaceholder(modifier, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
