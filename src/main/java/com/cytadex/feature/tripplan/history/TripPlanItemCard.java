/*
 * Builds one history entry card from an outer node and an inner node. The inner node holds a halo
 * indicator tinted from the theme's historyLine color, followed by the start, middle and end
 * locations. After the inner node comes a search-again header with the title and a click callback
 * built from onClick and model and kept in the composer. When p on the changed flags is false,
 * only E() runs. Both nodes use the same C() then D-or-o() sequence and are closed by the two r()
 * calls, inner first.
 */
package com.cytadex.feature.tripplan.history;

import androidx.compose.material3.sa_2;
import androidx.compose.runtime.b0_2;
import androidx.compose.runtime.n2_2;
import androidx.compose.runtime.o3_2;
import androidx.compose.runtime.y1_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.h_2;
import androidx.compose.ui.layout.j0_2;
import androidx.compose.ui.node.ComposeUiNode;

import com.cytadex.data.tripplan.model.TripPlanHistoryEntry;
import com.cytadex.data.tripplan.model.TripPlanHistoryField;

import halo.HaloAppearances;

import indicator.HaloIndicatorKt;

import j1.c1_2;
import j1.j2_2;
import j1.q1_2;
import j1.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.CytadexColors;
import theme.MoovitThemeLocals;

public final class TripPlanItemCard implements Function2 {
    public final String title;
    public final Function1 onClick;
    public final TripPlanHistoryEntry model;
    public final TripPlanHistoryField start;
    public final TripPlanHistoryField middle;
    public final TripPlanHistoryField end;

    public TripPlanItemCard(String title, Function1 onClick, TripPlanHistoryEntry model, TripPlanHistoryField start,
            TripPlanHistoryField middle, TripPlanHistoryField end) {
        this.title = title;
        this.onClick = onClick;
        this.model = model;
        this.start = start;
        this.middle = middle;
        this.end = end;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerObj;
        int intValue = (Integer) changedObj;
        if (!composer.p(intValue & 1, (intValue & 3) != 2)) {
            composer.E();
        } else {
            // The insets from sa_2.a reach only the outer node's modifier through j2_2.c; the
            // inner modifier starts again from the plain modifier.
            r0_2 insets = sa_2.a(composer);
            h_2.a_2 modifier = h_2.a_2.a;
            h_2 baseModifier = j2_2.c(modifier, insets);
            // Outer column holding the locations row and the search-again header.
            androidx.compose.foundation.layout.c_2 policy = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.c,
                    androidx.compose.ui.d_2.a_2.m, composer, 0);
            int hashKey = Long.hashCode(composer.l());
            y1_2 locals = composer.n();
            h_2 composedModifier = ComposedModifierKt.c(composer, baseModifier);
            ComposeUiNode.c0.getClass();
            // The factory and the five setter references are looked up once and reused for the
            // inner node below.
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
            // A null j() calls k_2.o() and throws before any node is opened.
            if (composer.j() == null) {
                androidx.compose.runtime.k_2.o();
                throw null;
            }
            composer.C();
            // A true f() passes the factory to D and a false one calls o(); the same choice is
            // repeated for the inner node.
            if (composer.f()) {
                composer.D(factory);
            } else {
                composer.o();
            }
            Function2<ComposeUiNode, j0_2, Unit> setMeasurePolicy = ComposeUiNode.Companion.f;
            n2_2.d(composer, policy, setMeasurePolicy);
            Function2<ComposeUiNode, b0_2, Unit> setLocals = ComposeUiNode.Companion.e;
            n2_2.d(composer, locals, setLocals);
            Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.g;
            n2_2.b(composer, hashKey, setKeyHash);
            Function1<ComposeUiNode, Unit> applyDeferred = ComposeUiNode.Companion.h;
            n2_2.c(composer, applyDeferred);
            Function2<ComposeUiNode, h_2, Unit> setModifier = ComposeUiNode.Companion.d;
            n2_2.d(composer, composedModifier, setModifier);
            // Full-width row with the halo indicator and the trip locations.
            h_2 rowModifier = c1_2.j(q1_2.c(modifier, 1.0F), 0.0F, 12, 0.0F, 8, 5);
            androidx.compose.foundation.layout.k_2 rowPolicy = androidx.compose.foundation.layout.j_2.a(androidx.compose.foundation.layout.a_2.a,
                    androidx.compose.ui.d_2.a_2.j, composer, 0);
            int rowHashKey = Long.hashCode(composer.l());
            y1_2 rowLocals = composer.n();
            h_2 rowComposedModifier = ComposedModifierKt.c(composer, rowModifier);
            if (composer.j() == null) {
                androidx.compose.runtime.k_2.o();
                throw null;
            }
            composer.C();
            if (composer.f()) {
                composer.D(factory);
            } else {
                composer.o();
            }
            n2_2.d(composer, rowPolicy, setMeasurePolicy);
            n2_2.d(composer, rowLocals, setLocals);
            n2_2.b(composer, rowHashKey, setKeyHash);
            n2_2.c(composer, applyDeferred);
            n2_2.d(composer, rowComposedModifier, setModifier);
            o3_2 history_line_color = MoovitThemeLocals.LocalColors;
            long lineColor = ((CytadexColors) composer.N(history_line_color)).historyLine;
            // The halo color is historyLine passed through b0_2.b with 0.3F, while lineColor uses
            // historyLine as read; the theme local is read once per value.
            long haloColor = androidx.compose.ui.graphics.b0_2.b(((CytadexColors) composer.N(history_line_color)).historyLine, 0.3F);
            HaloIndicatorKt.HaloIndicator(HaloAppearances.rememberAppearance(lineColor, haloColor, composer, 1), null, null, composer, 0, 6);
            TripPlanHistoryKt.TripPlanLocations(this.start, this.middle, this.end, null, composer, 0);
            // This r() pairs with the inner C(), so SearchAgainHeader is emitted after the
            // locations within the outer node; the second r() pairs with the outer C().
            composer.r();
            // The click callback is recreated only when the handler or the entry changes.
            boolean changed = composer.L(this.onClick);
            // The bitwise | makes both L and z run on every pass instead of stopping at the first
            // true result.
            boolean changed2 = changed | composer.z(this.model);
            Object remembered = composer.x();
            if (changed2 || remembered == androidx.compose.runtime.m_2.a_2.a) {
                // The stored object is a b_2 built with 5, onClick and model, and is cast to
                // Function0 below for SearchAgainHeader.
                remembered = new androidx.compose.foundation.text.contextmenu.internal.b_2(5, this.onClick, this.model);
                composer.q(remembered);
            }
            Function0 onSearchClick = (Function0) remembered;
            TripPlanHistoryKt.SearchAgainHeader(this.title, onSearchClick, null, composer, 0);
            composer.r();
        }
        return Unit.INSTANCE;
    }
}
