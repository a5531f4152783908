/*
 * Builds the body of a button label: an optional icon with a spacer, then the text, all emitted
 * through the composer given as the third argument. The icon, tint and text are fixed at
 * construction. The scope and style arrive on each call, and the style supplies the icon's padding
 * and the spacer.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.material3.g9_2;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.b0_2;

import app.ui2.ButtonSpec;
import app.ui2.ButtonsKt;

import image.ImageResource;

import kotlin.Unit;

import layout.ButtonScope;

import app.compose2.ImageResourceKt;

import util.ParamChecks;

import widgets.ButtonContent;

public final class ButtonLabelContent implements ButtonContent {
    public final ImageResource icon;
    public final b0_2 iconTint;
    public final String text;

    public ButtonLabelContent(ImageResource icon, b0_2 iconTint, String text) {
        this.icon = icon;
        this.iconTint = iconTint;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        ButtonScope $this$ButtonLabel = (ButtonScope) p1;
        ButtonSpec style = (ButtonSpec) p2;
        m_2 composer3 = (m_2) p3;
        int changed = ParamChecks.checkedFlags((Integer) p4, $this$ButtonLabel, "$this$ButtonLabel", style, "style");
        // When neither bit 16 nor bit 32 is set, one is added: 32 if composer3.L(style) is true,
        // otherwise 16, so flags 0 become 32 or 16.
        if ((changed & 48) == 0) {
            changed |= composer3.L(style) ? 32 : 16;
        }
        // The second argument is false only when bits 128 and 16 are set and bit 1 is clear: 144
        // gives false, while 145 and 160 give true.
        if (composer3.p(changed & 1, (changed & 145) != 144)) {
            ImageResource icon = this.icon;
            if (icon != null) {
                // Each branch calls M with its own constant, so both paths reach the single shared
                // G call with one M before it.
                composer3.M(-1088688403);
                ImageResourceKt.renderImageResource(icon, ButtonsKt.defaultPadding(style), this.iconTint, composer3, 0, 8);
                // Shifting moves the style bits down: flags 32 give 32 >> 3 & 14 = 4.
                ButtonsKt.Spacer(style, null, composer3, changed >> 3 & 14);
            } else {
                composer3.M(-1092613561);
            }
            composer3.G();
            g9_2.b(this.text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
        } else {
            composer3.E();
        }
        return Unit.INSTANCE;
    }
}
