/*
 * Composable block that shows a captured string in one of two forms chosen by the variant number.
 * Variant 0 uses g9_2.b with defaults, and any other value shows a clickable label tinted with the
 * theme's primary color. Both forms are skipped when the two low bits of the mask equal 2.
 */
package com.cytadex.feature.tripplan.preferences;

import androidx.compose.material3.g9_2;

import com.cytadex.feature.tripplan.ui.options.TripPlanOptionsComposablesKt;

import app.theme.CytadexColors;
import app.theme.CytadexColorsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SummaryLambda implements Function2 {
    public final /* synthetic */ int variant;

    public final /* synthetic */ String text;

    public /* synthetic */ SummaryLambda(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int changed = (Integer) obj2;
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    // Only the text is passed in. Every other styling argument is a zero, false or
                    // null default, and 262142 is the last argument.
                    g9_2.b(this.text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.E();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int changed = (Integer) obj2;
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    // The color object is read from LocalCytadexColors through N and cast to
                    // CytadexColors at each composition, so the tint follows the current theme
                    // value.
                    long primary = CytadexColorsKt.getPrimary((CytadexColors) composer.N(CytadexColorsKt.LocalCytadexColors), composer);
                    // The trailing 4 goes with the null modifier argument.
                    TripPlanOptionsComposablesKt.ClickableLabel(this.text, primary, null, composer, 0, 4);
                } else {
                    composer.E();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
