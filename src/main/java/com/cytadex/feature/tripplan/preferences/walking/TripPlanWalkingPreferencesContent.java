/*
 * Supplies the body of the walking-preferences screen as a function of a Composer and an int flag
 * word. On each call that p accepts, it reads the view model from the activity and keeps one
 * onUiEvent function reference in the composer's remembered slot. It hands both to
 * WalkingPreferencesScreen. When p rejects the flags, only E is called.
 */
package com.cytadex.feature.tripplan.preferences.walking;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripPlanWalkingPreferencesContent implements Function2 {
    public final TripPlanWalkingPreferencesActivity activity;

    public TripPlanWalkingPreferencesContent(TripPlanWalkingPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int integer = (Integer) o1;
        // p gets the low bit and whether bits 0–1 differ from 0b10. Flags 2 make that second
        // argument false; flags 3 make it true.
        if (composer.p(integer & 1, (integer & 0b11) != 0b10)) {
            // The view model is fetched again through getValue on every pass, not cached in this
            // object.
            TripPlanWalkingPreferencesViewModel viewModel =
                    (TripPlanWalkingPreferencesViewModel) activity.viewModel.getValue();
            // Reuse the remembered onUiEvent reference unless the activity instance changed
            boolean changed = composer.z(activity);
            Object onUiEvent = composer.x();
            if (changed || onUiEvent == Composer.Companion.a) {
                // Arity 1, the name onUiEvent and its JVM descriptor tie this reference to the
                // activity's onUiEvent method. The new object is given to q and also replaces the
                // local onUiEvent for this call.
                TripPlanWalkingPreferencesActivity$onCreate$1$1$1 reference = new TripPlanWalkingPreferencesActivity$onCreate$1$1$1(1,
                        activity, TripPlanWalkingPreferencesActivity.class, "onUiEvent",
                        "onUiEvent(Lcom/cytadex/feature/tripplan/preferences/walking/TripWalkingUiEvent;)V", 0);
                composer.q(reference);
                onUiEvent = reference;
            }
            // Whatever value x returned is cast to Function1 here, so the remembered slot must
            // hold a one-argument function.
            WalkingPreferencesComposablesKtKt.WalkingPreferencesScreen(
                    viewModel,
                    (Function1) onUiEvent,
                    composer,
                    0);
        } else composer.E();
        return Unit.a;
    }
}
