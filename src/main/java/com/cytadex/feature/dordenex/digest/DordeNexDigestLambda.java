/*
 * Renders one of two composables from values captured at construction. When caseIndex is 0 it
 * draws a digest card for a TransitLineGroupDordeNexDigest with a one-argument callback. For any
 * other index it draws SearchAgainHeader from a string and a no-argument callback. The constructor
 * only stores data, callback and modifier, and invoke casts them to the types the chosen case
 * needs, so a caseIndex that does not match the stored objects shows up as a ClassCastException at
 * render time.
 */
package com.cytadex.feature.dordenex.digest;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.h_2;

import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigest;
import com.cytadex.feature.tripplan.history.TripPlanHistoryKt;

import lambdas.ContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DordeNexDigestLambda implements Function2 {
    public final int caseIndex;
    public final Object data;
    public final ContentLambda callback;
    public final h_2 modifier;

    public DordeNexDigestLambda(Object data, ContentLambda callback, h_2 modifier, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.data = data;
        this.callback = callback;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        m_2 composer;
        switch (this.caseIndex) {
            case 0:
                TransitLineGroupDordeNexDigest transitLineGroupDordeNexDigest = (TransitLineGroupDordeNexDigest) this.data;
                Function1 digestCallback = (Function1) this.callback;
                composer = (m_2) composerArg;
                ((Integer) changedArg).getClass();
                DigestScreens.digestCard(transitLineGroupDordeNexDigest, digestCallback, this.modifier, composer, u2_2.a(385));
                return Unit.INSTANCE;

            default:
                String headerText = (String) this.data;
                Function0 headerCallback = (Function0) this.callback;
                composer = (m_2) composerArg;
                ((Integer) changedArg).getClass();
                TripPlanHistoryKt.SearchAgainHeader(headerText, headerCallback, this.modifier, composer, u2_2.a(1));
                return Unit.INSTANCE;
        }
    }
}
