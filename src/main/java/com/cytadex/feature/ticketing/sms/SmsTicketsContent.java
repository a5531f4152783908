/*
 * Captures the arguments of one composable call so it can be re-run later with only a composer and
 * flags. Variant 0 renders the SMS tickets screen from a view model, and variant 1 renders the
 * carpool metadata content. Each constructor fixes the variant and stores its model in the shared
 * Object field. invoke then casts the model back to the type its variant expects.
 */
package com.cytadex.feature.ticketing.sms;

import androidx.compose.runtime.u2_2;

import app.ralrinex.CarpoolMetaDataContent;

import com.cytadex.feature.tripplan.model.CarpoolMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SmsTicketsContent implements Function2 {
    /** 0 renders the SMS tickets screen, 1 the carpool metadata content. */
    public final int variant;
    public final androidx.compose.ui.h_2 modifier;
    public final Object model;
    /**
     * These are the captured change flags. Each invocation sets bit 0 on them before passing them
     * through u2_2.a.
     */
    public final int changed;
    /**
     * This value is handed unchanged to the target composable on every invocation.
     */
    public final int defaults;

    public SmsTicketsContent(androidx.compose.ui.h_2 modifier, SmsTicketsViewModel model, int changed, int defaults) {
        variant = 0;
        this.modifier = modifier;
        this.model = model;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                {
                    SmsTicketsViewModel viewModel = (SmsTicketsViewModel) this.model;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    // OR-ing 1 sets bit 0, so captured flags of 4 become 5. The result of u2_2.a
                    // is then given to the screen.
                    int updatedChanged = u2_2.a(this.changed | 1);
                    SmsTicketsScreen.smsTicketsScreen(modifier, viewModel, composer, updatedChanged, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CarpoolMetadata metadata = (CarpoolMetadata) this.model;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                    int updatedChanged = u2_2.a(this.changed | 1);
                    CarpoolMetaDataContent.content(metadata, modifier, composer, updatedChanged, defaults);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets variant 1, so invoke casts model to CarpoolMetadata and calls the carpool content,
     * passing the model first and the modifier second.
     */
    public SmsTicketsContent(CarpoolMetadata model, androidx.compose.ui.h_2 modifier, int changed, int defaults) {
        variant = 1;
        this.model = model;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
