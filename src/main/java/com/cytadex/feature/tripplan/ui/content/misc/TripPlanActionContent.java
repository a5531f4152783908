/*
 * Dispatches on mode to TripPlanPayButton, showRideHailingPreview or ImageCardButton. All three
 * reuse the payload, extra, callback and action fields, cast differently per mode. The
 * six-argument constructor takes the mode from its caller; the five-argument one fixes mode 2.
 * Each cast in invoke must match what the chosen constructor stored, or a ClassCastException
 * follows.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import app.tod.ImageCardButton;

import carpool.ui.CarpoolPreviewPopup;

import com.cytadex.data.tripplan.model.leg.CarpoolProvider;
import com.cytadex.feature.tripplan.model.TripPlanPayButtonUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import resource.ImageResource;

public final class TripPlanActionContent implements Function2 {
    public final int mode;
    public final Object payload;
    /**
     * Holds the second value, which invoke casts back to TripPlanPayButtonUiState, Uri or String
     * depending on mode.
     */
    public final Comparable extra;
    public final Function0 callback;
    public final Object action;

    /**
     * Modes 0 and 1 read action back as Function0, which matches this parameter's type. Mode 2
     * reads action as a String, as the five-argument constructor stores it.
     */
    public TripPlanActionContent(final Object payload, final Comparable extra, final Function0 callback, final Function0 action, final int changed, final int mode) {
        this.mode = mode;
        this.payload = payload;
        this.extra = extra;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        switch (mode) {
            case 0: {
                final Composer composer2 = (Composer) o;
                // Mode 0 ignores the caller's flags and passes u2_2.a(7); the other two modes pass
                // u2_2.a(1).
                final int updateChangedFlags = u2_2.a(7);
                TripPlanMiscKt.TripPlanPayButton((Modifier) payload, (TripPlanPayButtonUiState) extra, callback, (Function0) action, composer2, updateChangedFlags);
                return Unit.a;
            }
            case 1:
                // payload must be a CarpoolProvider and extra a Uri, or the casts throw
                // ClassCastException.
                CarpoolPreviewPopup.showRideHailingPreview((CarpoolProvider) payload, (Uri) extra, callback, (Function0) action, (Composer) o, u2_2.a(1));
                return Unit.a;
            default: {
                // callback comes first, then payload as an ImageResource, then extra and action as
                // Strings, in the order the five-argument constructor received them.
                ImageCardButton.ImageCardButton(callback, (ImageResource) payload, (String) extra, (String) action, (Composer) o, u2_2.a(1));
                return Unit.a;
            }
        }
    }

    public TripPlanActionContent(final Function0 callback, final ImageResource payload, final String extra, final String action, final int changed) {
        this.mode = 2;
        this.callback = callback;
        this.payload = payload;
        this.extra = extra;
        this.action = action;
    }
}
