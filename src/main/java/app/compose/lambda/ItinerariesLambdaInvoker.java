/*
 * Replays one of three stored composable calls when invoked with a Composer, choosing by kind.
 * Kind 0 calls a ComposableLambdaImpl with three stored arguments, kind 1 calls
 * ItinerariesScreenKt.ItinerariesContent, and any other value calls
 * WalkingPreferencesComposablesKt.WalkingTimePicker. The general constructor takes kind from its
 * caller, while the typed constructor fixes kind 1. Each branch casts the stored Object fields
 * back to the types its call expects.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;

import collections.ImmutableList;

import com.cytadex.feature.tripplan.itineraries.ItinerariesScreenKt;
import com.cytadex.feature.tripplan.itineraries.ItinerariesUiState;
import com.cytadex.feature.tripplan.model.TripPlanAction;
import com.cytadex.feature.tripplan.preferences.walking.WalkingPreferencesComposablesKt;

import functions.ContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import taxi.launcher.TaxiLauncherParams;

public final class ItinerariesLambdaInvoker implements Function2 {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int flags;

    /**
     * target is declared as ContentLambda, but branch 0 casts it to ComposableLambdaImpl and the
     * default branch casts it to Function0. The object passed must also be of the type its kind
     * casts to, or invoke throws ClassCastException.
     */
    public ItinerariesLambdaInvoker(ContentLambda target, Object arg1, Object arg2, Object arg3, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flags = flags;
    }

    /**
     * arg3 reaches ItinerariesContent as its fourth argument, the onAction callback.
     */
    public ItinerariesLambdaInvoker(ItinerariesUiState target, TripPlanAction.Binding arg1, TaxiLauncherParams arg2, Function1 arg3, int flags) {
        this.kind = 1;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.target;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Here the value 1 is ORed in after u2_2.a; the other two branches OR it into the
                // stored flags before the call.
                int updatedFlags = u2_2.a(this.flags) | 1;
                lambda.invoke(this.arg1, this.arg2, this.arg3, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ItinerariesUiState itinerariesUiState = (ItinerariesUiState) this.target;
                TripPlanAction.Binding binding = (TripPlanAction.Binding) this.arg1;
                TaxiLauncherParams tod = (TaxiLauncherParams) this.arg2;
                Function1 onAction = (Function1) this.arg3;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ItinerariesScreenKt.ItinerariesContent(itinerariesUiState, binding, tod, onAction, composer, u2_2.a(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                // This branch serves every kind other than 0 and 1, for example kind 2 from the
                // general constructor.
                Function0 onDismiss = (Function0) this.target;
                Function1 onOptionSelected = (Function1) this.arg1;
                ImmutableList options = (ImmutableList) this.arg2;
                // A cast to Integer lets a null maxWalkingTime pass unchanged into
                // WalkingTimePicker.
                Integer maxWalkingTime = (Integer) this.arg3;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                WalkingPreferencesComposablesKt.WalkingTimePicker(onDismiss, onOptionSelected, options, maxWalkingTime, composer, u2_2.a(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
