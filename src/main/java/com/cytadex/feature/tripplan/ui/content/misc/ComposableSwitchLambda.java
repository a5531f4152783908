/*
 * One class serves two unrelated calls, selected by mode. Mode 0 renders
 * TripTimeComposablesKt.TripTimeSummary for a DurationUnits target. Mode 1 renders
 * WebViewScreenKt.WebViewScreen from a WebViewActivity's webState. target is stored as Object and
 * cast back in invoke, so the constructor used fixes both the mode and the target's type.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import com.cytadex.domain.icu.measure.DurationUnits;
import com.cytadex.ui.common.web.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.webview3.WebViewScreenKt;

public final class ComposableSwitchLambda implements Function2 {
    public final int mode;
    public final Object target;
    public final String title;
    public final String subtitle;

    /**
     * The mode argument is not stored; this constructor always sets mode to 0, matching its
     * DurationUnits target.
     */
    public ComposableSwitchLambda(DurationUnits target, String title, String subtitle, int mode) {
        this.mode = 0;
        this.target = target;
        this.title = title;
        this.subtitle = subtitle;
    }

    public ComposableSwitchLambda(WebViewActivity target, String title, String subtitle) {
        this.mode = 1;
        this.target = target;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int switchResult = this.mode;
        String subtitle = this.subtitle;
        String title = this.title;
        Object target = this.target;
        // Any mode other than 0 takes the default branch, which casts target to WebViewActivity.
        switch (switchResult) {
            case 0: {
                DurationUnits durationUnits = (DurationUnits) target;
                m_2 composer = (m_2) p1;
                ((Integer) p2).intValue();
                // In this branch the incoming flags are dropped and a constant passes through
                // u2_2.a instead.
                int i5 = u2_2.a(7);
                TripTimeComposablesKt.TripTimeSummary(durationUnits, title, subtitle, composer, i5);
                return Unit.INSTANCE;
            }
            default: {
                WebViewActivity activity = (WebViewActivity) target;
                m_2 composer = (m_2) p1;
                int changed = (Integer) p2;
                int defaultValue = WebViewActivity.DEFAULT_VALUE;
                // This branch uses the flags from p2: the second argument is false only when
                // changed & 3 equals 2, so 2 gives false and 0, 1 or 3 give true.
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    WebViewScreenKt.WebViewScreen(activity.webState, title, subtitle, composer, 0);
                } else {
                    composer.E();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
