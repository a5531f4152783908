/*
 * Renders one itinerary line leg as a single layout node with the line's header item, a divider
 * and one row per stop name. The node's modifier combines a full-width size modifier with a state
 * object from t1_2.a. The two colors captured at construction go unchanged to every stop row. The
 * node is set up before any child is emitted, and the closing calls come after the stop loop, so
 * the header, divider and stop rows are all emitted between them.
 */
package com.cytadex.feature.tripplan.nogroup;

import androidx.compose.foundation.t1_2;
import androidx.compose.foundation.z1_2;
import androidx.compose.runtime.n2_2;
import androidx.compose.runtime.y1_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;

import com.cytadex.ui.gtfs.line.TransitLineListItemKt;

import divider.ListDividerKt;

import immutable.ImmutableList;

import layout.SizeModifiers;

import beltaria.ListItemTemplateData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the leg and the two colors so the block can be invoked later with only a composer and a
 * change mask.
 */
public final /* synthetic */ class LinesListLambda implements Function2 {
    public final /* synthetic */ ItineraryNoGroupingLineLeg leg;
    public final /* synthetic */ long $textColor;
    public final /* synthetic */ long $stopDotColor;

    public /* synthetic */ LinesListLambda(ItineraryNoGroupingLineLeg itineraryNoGroupingLineLeg, long textColor, long stopDotColor) {
        this.leg = itineraryNoGroupingLineLeg;
        this.$textColor = textColor;
        this.$stopDotColor = stopDotColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        int changed = (Integer) obj2;
        // The body runs only when p returns true. Its second argument is false exactly when the
        // two low bits of changed equal 2: changed = 2 gives false, while 0, 1 or 3 give true.
        // Otherwise only E is called.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            z1_2 scrollState = t1_2.a(composer);
            androidx.compose.ui.h_2 scrollModifier = t1_2.b(SizeModifiers.fillWidth(androidx.compose.ui.h_2.a_2.a, 1.0F), scrollState, true);
            androidx.compose.foundation.layout.c_2 measurePolicy = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.c,
                    androidx.compose.ui.d_2.a_2.m, composer, 0);
            // Long.hashCode folds the 64-bit value from l() into an int by XOR-ing its upper and
            // lower halves.
            int compositeKeyHash = Long.hashCode(composer.l());
            y1_2 compositionLocalMap = composer.n();
            androidx.compose.ui.h_2 materializedModifier = ComposedModifierKt.c(composer, scrollModifier);
            ComposeUiNode.c0.getClass();
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.b;
            // With no value from j(), k_2.o() is called and then throw null raises a
            // NullPointerException, so no node setup follows.
            if (composer.j() == null) {
                androidx.compose.runtime.k_2.o();
                throw null;
            }
            composer.C();
            // f() selects between building a new node from nodeFactory and calling o(). Both paths
            // lead into the same setter sequence below.
            if (composer.f()) {
                composer.D(nodeFactory);
            } else {
                composer.o();
            }
            // The measure policy, local map, key hash and materialized modifier are each handed to
            // a separate Companion slot. Slot h receives no value.
            n2_2.d(composer, measurePolicy, ComposeUiNode.Companion.f);
            n2_2.d(composer, compositionLocalMap, ComposeUiNode.Companion.e);
            n2_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.g);
            n2_2.c(composer, ComposeUiNode.Companion.h);
            n2_2.d(composer, materializedModifier, ComposeUiNode.Companion.d);
            ItineraryNoGroupingLineLeg itineraryNoGroupingLineLeg = this.leg;
            ListItemTemplateData listItemTemplateData = itineraryNoGroupingLineLeg.lineTemplateData;
            ImmutableList<String> stopNames = itineraryNoGroupingLineLeg.stopNames;
            // The header comes first and the divider second, so the stop rows follow them in
            // emission order.
            TransitLineListItemKt.TransitLineListItem(listItemTemplateData, null, composer, 8, 2);
            ListDividerKt.ListDivider(null, 0.0F, 0L, composer, 0, 7);
            // The size is read once and passed to every row together with its index. With three
            // stops the rows get (0,3), (1,3) and (2,3).
            int size = stopNames.size();
            composer.M(1909941232);
            int index = 0;
            for (String stopName : stopNames) {
                int nextIndex = index + 1;
                // The index starts at 0 and only grows by one per stop, so this branch is reached
                // only if the count wraps past Integer.MAX_VALUE.
                if (index < 0) {
                    kotlin.collections.s_2.o();
                    throw null;
                }
                ItineraryNoGroupingComposablesKt.ItineraryNoGroupingStopListItem(index, size, stopName, this.$textColor, this.$stopDotColor, null, composer, 0);
                index = nextIndex;
            }
            // G pairs with the M(1909941232) call before the loop. Removing or reordering either
            // call would unbalance the group.
            composer.G();
            composer.r();
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
