/*
 * Holds the arguments for one of two composable bodies and renders that body when invoked with a
 * composer and flags. Variant 0 builds a sheet through d7_2.a. It supplies one remembered lambda
 * built from the dismiss action and another that receives the context, state, tickets state,
 * dismiss action and callback. Variant 1 calls the itineraries content with a view model, action
 * item, taxi launcher params, callback and modifier. Both variants reuse the four Object fields
 * with different types, so each field's meaning depends on which constructor set the variant.
 */
package com.cytadex.feature.ticketing.sms;

import android.content.Context;

import androidx.compose.material3.d7_2;
import androidx.compose.runtime.m1_2;
import androidx.compose.runtime.u2_2;

import app.compose.lambda.ComposableLambdas;

import quickactions.QuickActionIconLambda;

import taxi.launcher.TaxiLauncherParams;

import com.cytadex.feature.tripplan.itineraries.ItinerariesScreenKt;
import com.cytadex.feature.tripplan.itineraries.ItinerariesViewModel;
import com.cytadex.feature.tripplan.model.TripPlanAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SmsTicketsSheet implements Function2 {
    /** 0 renders the SMS tickets sheet, 1 the itineraries content. */
    public final int variant;
    /**
     * Holds the dismiss action in variant 0 and the itineraries view model in variant 1.
     */
    public final Object first;
    /**
     * Holds the composition state in variant 0 and the trip plan action item in variant 1.
     */
    public final Object second;
    /**
     * Both variants pass this callback on to the body they render.
     */
    public final Function1 callback;
    /**
     * Holds the context in variant 0 and the taxi launcher params in variant 1.
     */
    public final Object third;
    /**
     * Holds the tickets state in variant 0 and the modifier in variant 1.
     */
    public final Object fourth;

    public SmsTicketsSheet(Context context, m1_2 state, SmsTicketsState ticketsState, Function0 onDismiss,
            Function1 callback) {
        variant = 0;
        this.first = onDismiss;
        this.second = state;
        this.callback = callback;
        this.third = context;
        this.fourth = ticketsState;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                {
                    Function0 onDismiss = (Function0) this.first;
                    m1_2 state = (m1_2) this.second;
                    Context context = (Context) this.third;
                    SmsTicketsState ticketsState = (SmsTicketsState) this.fourth;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    int intValue = (Integer) flagsArg;
                    // Unlike the button content classes, this branch masks the flags with 3 and
                    // skips only when the result is 2. Flags of 2 give false, while 3 or 0 give
                    // true.
                    if (composer.p(intValue & 1, (intValue & 3) != 2)) {
                        // The two numeric keys passed to rememberComposableLambda keep the icon
                        // lambda and the body lambda apart. QuickActionIconLambda receives the
                        // dismiss action with variant 3.
                        d7_2.a(null,
                                ComposableLambdas.rememberComposableLambda(1072736635,
                                        new QuickActionIconLambda(onDismiss, 3), composer),
                                null, null, null, 0, 0L, 0L, null,
                                ComposableLambdas.rememberComposableLambda(1727610566,
                                        new SmsTicketsSheetBody(context, state, ticketsState, onDismiss, callback),
                                        composer),
                                composer, 805306416, 509);
                    } else {
                        composer.E();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ItinerariesViewModel viewModel = (ItinerariesViewModel) this.first;
                    TripPlanAction.Item action = (TripPlanAction.Item) this.second;
                    TaxiLauncherParams params = (TaxiLauncherParams) this.third;
                    androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.fourth;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    int updatedChanged = u2_2.a(1);
                    ItinerariesScreenKt.itinerariesContent(viewModel, action, params, callback, modifier, composer,
                            updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets variant 1 and fills the shared fields in a different order from the sheet constructor.
     * The field comments give the mapping.
     */
    public SmsTicketsSheet(ItinerariesViewModel viewModel, TripPlanAction.Item action, TaxiLauncherParams params,
            Function1 callback, androidx.compose.ui.h_2 modifier, int flags) {
        variant = 1;
        this.first = viewModel;
        this.second = action;
        this.third = params;
        this.callback = callback;
        this.fourth = modifier;
    }
}
