/*
 * Turns a selected Integer into a SetMaxWalkingMinutes event and forwards it to onSelected, then
 * returns Unit.
 */
package com.cytadex.feature.tripplan.preferences.walking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WalkingPreferenceSelectionHandler implements Function1 {
    public final Function1 onSelected;

    public WalkingPreferenceSelectionHandler(Function1 onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-Integer argument throws ClassCastException here; null passes the cast and is
        // wrapped as is.
        Integer itemIndex = (Integer) o;
        onSelected.invoke(new WalkingPreferencesUiEvent.SetMaxWalkingMinutes(itemIndex));
        return Unit.INSTANCE;
    }
}
