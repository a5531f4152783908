/*
 * Composable block whose variant number picks between the whole preferences screen and its top
 * bar. Both forms are driven by the same captured int and the same skip test on the incoming mask.
 */
package com.cytadex.feature.tripplan.preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class PreferencesScreenLambda implements Function2 {
    private final /* synthetic */ int variant;

    public final /* synthetic */ int value;

    public /* synthetic */ PreferencesScreenLambda(int value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        int value = this.value;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        int changed = (Integer) obj2;
        // Only 0 draws the screen. Any other variant draws the top bar.
        switch (variant) {
            case 0: {
                int stable = TripPlanPreferencesActivity.$stable;
                // Skipped when the two low bits of changed equal 2, as with a mask of 2.
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    TripPlanPreferencesScreenKt.TripPlanPreferencesScreen(value, null, composer, 0);
                } else {
                    composer.E();
                }
                return Unit.INSTANCE;
            }
            default:
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    // TopBar takes the value first and the mask second, with the composer last.
                    // This order differs from the screen call above.
                    TripPlanPreferencesScreenKt.TopBar(value, 0, composer);
                } else {
                    composer.E();
                }
                return Unit.INSTANCE;
        }
    }
}
