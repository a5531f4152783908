/*
 * Button body that shows the trip_plan_search_routes string, looked up through StringResources on
 * each composition; it keeps no fields.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.material3.g9_2;
import androidx.compose.runtime.m_2;

import app.ui2.ButtonSpec;

import com.cytadex.feature.tripplan.TripPlanStringResourceIds;

import kotlin.Unit;

import layout.ButtonScope;

import resources.StringResources;

import util.ParamChecks;

import widgets.ButtonContent;

public final class SearchRoutesButtonContent implements ButtonContent {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        ButtonScope $this$Button = (ButtonScope) p1;
        ButtonSpec it = (ButtonSpec) p2;
        m_2 composer = (m_2) p3;
        int changed = ParamChecks.checkedFlags((Integer) p4, $this$Button, "$this$Button", it, "it");
        // Style bits are never merged in here, so the mask is 129: the second argument is false
        // only when bit 128 is set and bit 1 is clear, so 128 gives false and 129 gives true.
        if (composer.p(changed & 1, (changed & 129) != 128)) {
            g9_2.b(StringResources.getString(composer, TripPlanStringResourceIds.trip_plan_search_routes), null, 0L, 0L,
                    0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
