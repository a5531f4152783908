/*
 * Captures every argument of TripPlanMiscKt.Pill (the two colours, label, modifier, optional icon
 * and tint) and replays that call when invoked with a composer. The flags in p2 are ignored. The
 * stored $changed, with its lowest bit set, goes through u2_2.a, and $defaultFlags is passed
 * unchanged as the last argument.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.graphics.b0_2;
import androidx.compose.ui.h_2;

import image.ImageResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLabelRowContent implements Function2 {
    public final long $containerColor;
    public final long $contentColor;
    public final int $defaultFlags;
    public final ImageResource $icon;
    public final b0_2 $iconTint;
    public final String $label;
    public final h_2 $modifier;
    public final int $changed;

    /**
     * The parameter order differs from the field order, with label and modifier before icon; the
     * fields are forwarded to Pill in the order colours, label, modifier, icon, tint.
     */
    public IconLabelRowContent(
            long containerColor,
            long contentColor,
            String label,
            h_2 modifier,
            ImageResource icon,
            b0_2 iconTint,
            int changed,
            int defaultFlags) {
        this. $containerColor = containerColor;
        this. $contentColor = contentColor;
        this. $label = label;
        this. $modifier = modifier;
        this. $icon = icon;
        this. $iconTint = iconTint;
        this. $changed = changed;
        this. $defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int belowLine;
        m_2 composer = (m_2) p1;
        ((Integer) p2).intValue();
        // Setting the lowest bit turns a stored 0 into 1 and 6 into 7 before u2_2.a.
        belowLine = u2_2.a($changed | 1);
        TripPlanMiscKt.Pill($containerColor, $contentColor, $label, $modifier, $icon, $iconTint, composer, belowLine, $defaultFlags);
        return Unit.INSTANCE;
    }
}
