/*
 * On each invocation, builds a fresh hideSheet block that holds the sheet state and dismiss
 * callback. It passes that block with the captured scope to g_2.e, along with two nulls and 3.
 * Every call creates a new block, so repeated calls each start their own.
 */
package com.cytadex.feature.tripplan.preferences;

import androidx.compose.material3.i8_2;

import kotlinx.coroutines.g0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class HideSheetLambda implements Function0 {
    public final /* synthetic */ g0_2 scope;
    public final /* synthetic */ i8_2 sheetState;
    public final /* synthetic */ Function0 onDismiss;

    /**
     * The parameter order (sheet state, callback, scope) differs from the field order. Callers
     * must pass the scope last.
     */
    public /* synthetic */ HideSheetLambda(i8_2 sheetState, Function0 onDismiss, g0_2 scope) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        TripPlanPreferencesBarWidgetKt$PreferencesBottomSheet$hideSheet$1$1$1 hideSheet = new TripPlanPreferencesBarWidgetKt$PreferencesBottomSheet$hideSheet$1$1$1(sheetState,
                onDismiss, null);
        // The block's trailing null constructor argument and the two nulls here are passed as
        // literals.
        kotlinx.coroutines.g_2.e(scope, null, null, hideSheet, 3);
        return Unit.INSTANCE;
    }
}
