/*
 * Supplies the inner content of a button as one four-argument composable lambda, chosen by
 * variant. Variant 0 draws the buy text and any other variant draws the ic_add_16 icon. Each
 * branch casts its untyped arguments to the row scope, button spec and composer, and unboxes the
 * flags through requireInt. It then either emits its single content call or takes the skip path.
 */
package com.cytadex.feature.ticketing.sms;

import androidx.compose.material3.g9_2;
import androidx.compose.material3.z3_2;

import app.ui2.ButtonSpec;
import checks.ParamChecks;
import composefunctions.CytadexButtonContent;
import layout.RowContentScope;
import resources.PainterResourceLoader;
import resources.StringResourceLoader;
import ticketingresources.TicketingStrings;

import com.cytadex.feature.tripplan.DrawableResources;

import kotlin.Unit;

public final class SmsTicketsButtonContent implements CytadexButtonContent {
    /** Selects the content: 0 is the "buy" label, anything else the add icon. */
    public final int variant;

    public SmsTicketsButtonContent(int variant) {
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
                    // requireInt turns the boxed flags into an int and is also given the scope,
                    // the spec and their parameter names.
                    int changed = ParamChecks.requireInt((Integer) flagsArg, scope, "$this$PositiveButton", spec, "it");
                    // The second argument is false only when bits 0x81 equal exactly 128: flags
                    // 0x80 or 0x82 give false, while 0x81 or 0 give true. Together with bit 0,
                    // this tells composer.p whether to emit. When composer.p returns false, E is
                    // called instead.
                    if (composer.p(changed & 1, (changed & 0x81) != 128)) {
                        // Only the loaded string and the composer carry real values. Every other
                        // position is zero, null or false, with 262142 as the final argument.
                        g9_2.b(StringResourceLoader.loadString(composer, TicketingStrings.buy), null, 0L, 0L, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.E();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    RowContentScope scope = (RowContentScope) receiver;
                    ButtonSpec spec = (ButtonSpec) argument;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    // This branch uses the same unboxing and skip test as variant 0, with
                    // "$this$Button" as the receiver name.
                    int changed = ParamChecks.requireInt((Integer) flagsArg, scope, "$this$Button", spec, "it");
                    if (composer.p(changed & 1, (changed & 0x81) != 128)) {
                        // The painter for ic_add_16 is loaded through the composer on each
                        // emitting pass. It is drawn with nulls and zero for the other positions
                        // and 56 and 12 as the trailing ints.
                        z3_2.a(PainterResourceLoader.loadPainter(DrawableResources.ic_add_16, 0, composer), null, null,
                                0L, composer, 56, 12);
                    } else {
                        composer.E();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
