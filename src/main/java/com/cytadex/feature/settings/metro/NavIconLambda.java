/*
 * Icon-button content with two variants, each of which builds a vector icon the first time it is
 * needed and stores it in a static field. Variant 0 draws a close icon described by the localized
 * action_clear string, and any other variant draws a left arrow with no description. Both get
 * flags from LambdaParams.checkedFlags. They build and draw only when composer.p accepts those
 * flags, and call composer.E otherwise.
 */
package com.cytadex.feature.settings.metro;

import androidx.compose.material3.z3_2;
import androidx.compose.ui.graphics.f1_2;

import app.ui2.ButtonSpec;

import commonres.CommonStrings;

import app.icons.IconCacheOne;

import functions.MoovitButtonContent;

import layout.ButtonRowScope;

import mirroredicons.ArrowLeftIconCache;

import outline.LambdaParams;

import resources.StringResources;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class NavIconLambda implements MoovitButtonContent {
    public final int variant;

    public NavIconLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object rawScope, Object rawSpec, Object rawComposer, Object rawChanged) {
        int variant = this.variant;
        // Always false, so each bit test reduces to (changed & 0x81) != 128.
        boolean defaultValue = false;
        switch (variant) {
            case 0:
                {
                    ButtonRowScope scope = (ButtonRowScope) rawScope;
                    ButtonSpec spec = (ButtonSpec) rawSpec;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
                    int changed = LambdaParams.checkedFlags((Integer) rawChanged, scope, "$this$IconButton", spec, "it");
                    // Example: changed 1 gives 1 & 0x81 = 1, so true is passed; changed 128 gives
                    // 128, so defaultValue, which is false, is passed.
                    if (composer.p(changed & 1, (changed & 0x81) != 128 ? true : defaultValue)) {
                        // Build the close icon once and cache it
                        androidx.compose.ui.graphics.vector.c_2 icon = IconCacheOne.icon;
                        // After this block icon is non-null, so z3_2.b always receives a built
                        // icon.
                        if (icon == null) {
                            // The name string and the false flag here differ from the arrow
                            // builder below, which passes true.
                            androidx.compose.ui.graphics.vector.c_2.a_2 builder = new androidx.compose.ui.graphics.vector.c_2.a_2("Filled.Close",
                                    24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            EmptyList emptyPath = androidx.compose.ui.graphics.vector.l_2.a;
                            f1_2 fill = new f1_2(androidx.compose.ui.graphics.b0_2.b);
                            androidx.compose.ui.graphics.vector.d_2 path = new androidx.compose.ui.graphics.vector.d_2();
                            // These calls are applied in order, so reordering any of them changes
                            // the outline that is drawn.
                            path.f(19.0F, 6.41F);
                            path.d(17.59F, 5.0F);
                            path.d(12.0F, 10.59F);
                            path.d(6.41F, 5.0F);
                            path.d(5.0F, 6.41F);
                            path.d(10.59F, 12.0F);
                            path.d(5.0F, 17.59F);
                            path.d(6.41F, 19.0F);
                            path.d(12.0F, 13.41F);
                            path.d(17.59F, 19.0F);
                            path.d(19.0F, 17.59F);
                            path.d(13.41F, 12.0F);
                            path.a();
                            androidx.compose.ui.graphics.vector.c_2.a_2.a(builder, path.a, fill);
                            icon = builder.b();
                            // The field is static, so it is shared by every NavIconLambda; only
                            // the first variant-0 build stores a new icon, and later calls reuse
                            // it.
                            IconCacheOne.icon = icon;
                        }
                        // The close icon passes the localized action_clear string, while the arrow
                        // below passes null and 48 where this call passes 0.
                        z3_2.b(icon, StringResources.getString(composer, CommonStrings.action_clear), null, 0L, composer, 0, 12);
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
                    int changed = LambdaParams.checkedFlags((Integer) rawChanged, scope, "$this$IconButton", spec, "it");
                    // Same bit test as variant 0: only bits 0 and 7 of changed affect the second
                    // argument.
                    if (composer.p(changed & 1, (changed & 0x81) != 128 ? true : defaultValue)) {
                        // Build the left arrow icon once and cache it
                        androidx.compose.ui.graphics.vector.c_2 icon = ArrowLeftIconCache.icon;
                        if (icon == null) {
                            androidx.compose.ui.graphics.vector.c_2.a_2 builder = new androidx.compose.ui.graphics.vector.c_2.a_2("AutoMirrored.Filled.ArrowLeft",
                                    24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                            EmptyList emptyPath = androidx.compose.ui.graphics.vector.l_2.a;
                            f1_2 fill = new f1_2(androidx.compose.ui.graphics.b0_2.b);
                            // 32 is only the initial capacity; five nodes are added.
                            ArrayList pathNodes = new ArrayList<>(32);
                            // The nodes go into the list in this fixed order and the list is
                            // handed to the builder as is, so their order defines the shape.
                            pathNodes.add(new androidx.compose.ui.graphics.vector.e_2.f_2(14.0F, 7.0F));
                            pathNodes.add(new androidx.compose.ui.graphics.vector.e_2.m_2(-5.0F, 5.0F));
                            pathNodes.add(new androidx.compose.ui.graphics.vector.e_2.m_2(5.0F, 5.0F));
                            pathNodes.add(new androidx.compose.ui.graphics.vector.e_2.s_2(7.0F));
                            pathNodes.add(androidx.compose.ui.graphics.vector.e_2.b_2.c);
                            androidx.compose.ui.graphics.vector.c_2.a_2.a(builder, pathNodes, fill);
                            icon = builder.b();
                            // Follows the same shared-cache rule as the close icon, but stored in
                            // ArrowLeftIconCache.
                            ArrowLeftIconCache.icon = icon;
                        }
                        z3_2.b(icon, null, null, 0L, composer, 48, 12);
                    } else {
                        composer.E();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
