/*
 * Draws the preferences icon inside a button row in one of two forms chosen by the variant number.
 * Variant 0 fits an outlined button and sizes the icon with padding derived from the button spec.
 * Any other value fits an icon button and uses no spec-based padding. Both forms load the same
 * drawable.
 */
package com.cytadex.feature.tripplan.preferences;

import androidx.compose.material3.z3_2;

import args.LambdaArgs;

import app.ui2.ButtonSpec;
import app.ui2.ButtonsKt;

import com.cytadex.feature.tripplan.DrawableResources;

import functions.Lambda4;

import layout.RowContentScope;

import resources.PainterLoader;

import kotlin.Unit;

public final /* synthetic */ class PreferencesIconLambda implements Lambda4 {
    private final /* synthetic */ int variant;

    public /* synthetic */ PreferencesIconLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        RowContentScope rowScope = (RowContentScope) obj;
        ButtonSpec buttonSpec = (ButtonSpec) obj2;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj3;
        Integer changed = (Integer) obj4;
        switch (variant) {
            case 0: {
                // checkedFlags receives the scope and spec together with their parameter names
                // ("$this$OutlinedButton", "style") alongside the incoming mask.
                int flags = LambdaArgs.checkedFlags(changed, rowScope, "$this$OutlinedButton", buttonSpec, "style");
                // When bits 0x30 are clear, 32 is added if L(buttonSpec) returns true and 16
                // otherwise. So a mask of 0 becomes 32 or 16.
                if ((flags & 0x30) == 0) {
                    flags |= composer.L(buttonSpec) ? 32 : 16;
                }
                // 0x91 keeps bits 0, 4 and 7, and 144 is 0x90. A mask of 0x90 skips the body,
                // while 0x91 or 0x20 draws it.
                if (composer.p(flags & 1, (flags & 0x91) != 144)) {
                    z3_2.a(PainterLoader.load(DrawableResources.ic_controls_preferences_24, 0, composer), null,
                            ButtonsKt.defaultPadding(buttonSpec), 0L, composer, 56, 8);
                } else {
                    composer.E();
                }
                return Unit.INSTANCE;
            }
            default: {
                // This branch never adds the spec bits, so only the mask returned by checkedFlags
                // is tested.
                int flags = LambdaArgs.checkedFlags(changed, rowScope, "$this$IconButton", buttonSpec, "it");
                // Mask 0x81 with target 128 skips the body only when bit 7 is set and bit 0 is
                // clear, as with 0x80.
                if (composer.p(flags & 1, (flags & 0x81) != 128)) {
                    z3_2.a(PainterLoader.load(DrawableResources.ic_controls_preferences_24, 0, composer), null, null,
                            0L, composer, 56, 12);
                } else {
                    composer.E();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
