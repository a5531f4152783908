/*
 * Wraps two one-argument callbacks behind a type switch: type 0 tests whether a map item lies
 * within value of the target position, and any other type forwards a leg selection to a listener.
 */
package com.cytadex.app.home.dashboard.suggestions;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.items.MapItem;

import metro.ChooseTransitLegDialogFragment;

import kotlin.jvm.functions.Function1;

public final class SuggestionMapFunction implements Function1 {
    public final int type;
    public final Object target;
    public final int value;

    public SuggestionMapFunction(int value, int type, Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // The bound is inclusive: with value 500, an item exactly 500 away from the target
                // yields true.
                return ((LatLonE6) this.target).distanceTo((MapItem) obj) <= this.value;
            default:
                ((ChooseTransitLegDialogFragment.Listener) obj).onLegSelected(((ChooseTransitLegDialogFragment) this.target).leg, this.value);
                return null;
        }
    }
}
