/*
 * Button-content lambda whose constructor index selects one of three contents. Index 0 is a fixed
 * "Change Developer Options" label. Index 1 is an arrow icon that is built once and cached. Any
 * other index is the shared arrow-back icon. Each branch gets its flags from
 * MultiFeatureAdapter.requireInt and draws only when composer.p allows it, otherwise skipping the
 * group.
 */
package com.cytadex.feature.environment;

import androidx.compose.material3.g9_2;
import androidx.compose.material3.z3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.b0_2;
import androidx.compose.ui.graphics.f1_2;
import androidx.compose.ui.graphics.vector.c_2;
import androidx.compose.ui.graphics.vector.e_2;
import androidx.compose.ui.graphics.vector.l_2;

import app.ui2.ButtonSpec;
import functions.MoovitButtonContent;
import app.icons.ArrowBackIcons;
import app.icons.IconCacheTwo;
import layout.RowScope;
import app.mapping.MultiFeatureAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class EnvironmentLambda implements MoovitButtonContent {
    public final int index;

    public EnvironmentLambda(int index) {
        this.index = index;
    }

    @Override // functions.MoovitButtonContent
    public final Object invoke(Object scopeArg, Object specArg, Object composerArg, Object changedArg) {
        c_2 arrowBack;
        // Only 0 and 1 have their own branches. Every other index falls to the arrow-back branch.
        switch (this.index) {
            case 0: {
                RowScope rowScope = (RowScope) scopeArg;
                ButtonSpec buttonSpec = (ButtonSpec) specArg;
                Composer composer = (Composer) composerArg;
                // MultiFeatureAdapter.requireInt is given the boxed flags together with the scope
                // and spec and their parameter names, and it returns the int flags tested below.
                int changed = MultiFeatureAdapter.requireInt((Integer) changedArg, rowScope, "$this$OutlinedButton", buttonSpec, "style");
                // The second argument is false only when bit 128 is set and bit 1 is clear.
                // Changed 128 gives false, while 129 or 0 give true.
                if (composer.p(changed & 1, (changed & 129) != 128)) {
                    g9_2.b("Change Developer Options",
                    null,
                    0L, 0L, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RowScope rowScope = (RowScope) scopeArg;
                ButtonSpec buttonSpec = (ButtonSpec) specArg;
                Composer composer = (Composer) composerArg;
                int changed = MultiFeatureAdapter.requireInt((Integer) changedArg, rowScope, "$this$IconButton", buttonSpec, "it");
                if (composer.p(changed & 1, (changed & 129) != 128)) {
                    // The vector is kept in the static IconCacheTwo.cachedIconTwo. Only a call
                    // that finds it null builds the vector, and later calls reuse that instance.
                    c_2 iconCacheTwo = IconCacheTwo.cachedIconTwo;
                    if (iconCacheTwo == null) {
                        c_2.a_2 builder = new c_2.a_2("AutoMirrored.Filled.ArrowRight",
                         24.0f, 24.0f,
                          24.0f, 24.0f, 0L,
                           0, true, 96);
                        EmptyList emptyPath = l_2.a;
                        f1_2 fill = new f1_2(b0_2.b);
                        // The path list is filled with fixed commands and handed to the builder
                        // with a solid fill. builder.b() then produces the vector that is stored
                        // in the cache.
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new e_2.f_2(10.0f, 17.0f));
                        arrayList.add(new e_2.m_2(5.0f, -5.0f));
                        arrayList.add(new e_2.m_2(-5.0f, -5.0f));
                        arrayList.add(new e_2.r_2(10.0f));
                        arrayList.add(e_2.b_2.c);
                        c_2.a_2.a(builder, arrayList, fill);
                        iconCacheTwo = builder.b();
                        IconCacheTwo.cachedIconTwo = iconCacheTwo;
                    }
                    // The cached vector is drawn with null content description and modifier, and
                    // with flags 48 and 12.
                    z3_2.b(iconCacheTwo, 
                    null,
                          null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                RowScope rowScope = (RowScope) scopeArg;
                ButtonSpec buttonSpec = (ButtonSpec) specArg;
                Composer composer = (Composer) composerArg;
                int changed = MultiFeatureAdapter.requireInt((Integer) changedArg, rowScope, "$this$IconButton", buttonSpec, "it");
                if (composer.p(changed & 1, (changed & 129) != 128)) {
                    // This branch uses no local cache. It fetches the arrow-back vector from
                    // ArrowBackIcons on each composition in which it draws.
                    arrowBack = ArrowBackIcons.getArrowBack();
                    z3_2.b(arrowBack,
                     null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
