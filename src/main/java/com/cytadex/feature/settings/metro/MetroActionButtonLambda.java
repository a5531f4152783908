/*
 * Button content with two variants: variant 0 shows the back-arrow icon with the localized
 * action_back string as its description, and any other variant shows the localized cancel text.
 * Each variant passes its scope and spec arguments to LambdaParams.checkedFlags to get the flags.
 * It then draws only when composer.p accepts those flags, and calls composer.E otherwise.
 */
package com.cytadex.feature.settings.metro;

import androidx.compose.material3.g9_2;
import androidx.compose.material3.z3_2;

import app.ui2.ButtonSpec;

import com.cytadex.feature.tripplan.TripPlanStringResourceIds;

import commonres.CommonStrings;

import functions.MoovitButtonContent;

import layout.ButtonRowScope;

import app.icons.ArrowBackIcons;

import outline.LambdaParams;

import resources.StringResources;

import kotlin.Unit;

public final class MetroActionButtonLambda implements MoovitButtonContent {
    public final int variant;

    public MetroActionButtonLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object rawScope, Object rawSpec, Object rawComposer, Object rawChanged) {
        switch (variant) {
            case 0:
                {
                    ButtonRowScope scope = (ButtonRowScope) rawScope;
                    ButtonSpec spec = (ButtonSpec) rawSpec;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
                    int changed = LambdaParams.checkedFlags((Integer) rawChanged, scope, "$this$IconButton", spec, "it");
                    // Worked through: changed 129 gives 129 & 0x81 = 129, which is not 128, so the
                    // second argument is true; changed 128 gives 128, so it is false. Only bits 0
                    // and 7 of changed matter.
                    if (composer.p(changed & 1, (changed & 0x81) != 128)) {
                        // The icon gets a localized content description, unlike the arrow in
                        // NavIconLambda's default branch, which passes null.
                        z3_2.b(ArrowBackIcons.get(), StringResources.getString(composer, CommonStrings.action_back), null, 0L,
                                composer, 0, 12);
                    } else {
                        composer.E();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ButtonRowScope scope = (ButtonRowScope) rawScope;
                    ButtonSpec spec = (ButtonSpec) rawSpec;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
                    int changed = LambdaParams.checkedFlags((Integer) rawChanged, scope, "$this$TextButton", spec, "it");
                    if (composer.p(changed & 1, (changed & 0x81) != 128)) {
                        // The label is the localized cancel string.
                        g9_2.b(StringResources.getString(composer, TripPlanStringResourceIds.cancel), null, 0L, 0L, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.E();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
