/*
 * Provides button or vector content as one four-argument composable lambda, chosen by variant.
 * Variant 0 draws the terms of use action text and variant 1 draws the done text. Any other value
 * forwards its arguments to VectorPainterKt.a. The two text branches cast their arguments to row
 * scope, button spec and composer, and unbox the flags with requireInt. They then either emit a
 * single text call or take the skip path.
 */
package com.cytadex.feature.ticketing.sms;

import androidx.compose.material3.g9_2;
import androidx.compose.ui.graphics.vector.VectorPainterKt;

import app.ui2.ButtonSpec;
import checks.ParamChecks;
import composefunctions.CytadexButtonContent;
import layout.RowContentScope;
import resources.StringResourceLoader;
import ticketingresources.TicketingStrings;

import com.cytadex.feature.tripplan.TripPlanStringResourceIds;

import java.util.Map;

import kotlin.Unit;

public final class SmsTicketsDialogButtonContent implements CytadexButtonContent {
    /** Selects the content: 0 the terms of use label, 1 the "done" label, anything else a vector group. */
    public final int variant;

    public SmsTicketsDialogButtonContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object receiver, Object argument, Object composerArg, Object flagsArg) {
        switch (variant) {
            case 0:
                {
                    RowContentScope scope = (RowContentScope) receiver;
                    ButtonSpec spec = (ButtonSpec) argument;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    int changed = ParamChecks.requireInt((Integer) flagsArg, scope, "$this$NegativeButton", spec, "it");
                    // The branch emits only when composer.p allows it. If bits 0x81 equal 128 (for
                    // example flags 0x80), the second argument is false; otherwise it is true.
                    if (composer.p(changed & 1, (changed & 0x81) != 128)) {
                        g9_2.b(StringResourceLoader.loadString(composer, TicketingStrings.ataf_terms_of_use_action), null,
                                0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.E();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    RowContentScope scope = (RowContentScope) receiver;
                    ButtonSpec spec = (ButtonSpec) argument;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    int changed = ParamChecks.requireInt((Integer) flagsArg, scope, "$this$Button", spec, "it");
                    if (composer.p(changed & 1, (changed & 0x81) != 128)) {
                        // The label comes from the trip plan string resources, not the ticketing
                        // ones that variant 0 uses.
                        g9_2.b(StringResourceLoader.loadString(composer, TripPlanStringResourceIds.done), null, 0L, 0L,
                                0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.E();
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Here the receiver is a vector group and the argument a Map. Only bits 0x7e of
                // the flags are kept, so flags 0xFF become 0x7E, and zero is passed last.
                VectorPainterKt.a((androidx.compose.ui.graphics.vector.k_2) receiver, (Map) argument,
                        (androidx.compose.runtime.m_2) composerArg, ((Integer) flagsArg).intValue() & 0x7e, 0);
                return Unit.INSTANCE;
        }
    }
}
