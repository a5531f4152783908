/*
 * Implements a three-argument composable callback whose branch is picked by type. Type 0 shows
 * AcknowledgementContent for an AcknowledgementState with the padding it receives. Type 1 shows
 * the name of the MetroArea held as the second member of a Pair, through the given text scope. Any
 * other value builds a column for an itinerary summary. The target is cast to whatever its branch
 * expects, so a mismatched target and type fail with ClassCastException. Every branch takes the
 * composer and the changed mask from the second and third arguments, calls E() instead of emitting
 * when p returns false, and returns Unit.
 */
package com.cytadex.feature.settings.about.acknowledgement

import androidx.compose.runtime.m_2
import androidx.compose.runtime.n2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

import com.cytadex.data.gtfs.metroareas.MetroArea
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.ui.content.misc.LegViews
import com.cytadex.feature.tripplan.ui.content.misc.MeasureViews

import functions.ComposableFunction3

import itinerary.ItineraryDetails

import layouts.ContentPadding
import layouts.Paddings
import layouts.Sizes
import layouts.Spacers

import listitems.DefaultListItemTextScope
import app.ui.card.ListItemTextScope

/** Shared composable body; [type] selects which content is emitted for [target]. */
class AcknowledgementLambda2(@JvmField val target: Any, @JvmField val type: Int) : ComposableFunction3 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (type) {
            0 -> {
                val state = target as AcknowledgementState
                val innerPadding = o as ContentPadding
                val composer = o1 as m_2
                var changed = o2 as Int
                // Bits 0x6 describe the padding argument. Only when both are clear is L consulted,
                // and it adds 4 for true or 2 for false: changed = 0 with L true becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.L(innerPadding)) 4 else 2
                }
                // The second argument to p is false only when changed and 0x13 is exactly 18 (bits
                // 16 and 2 set, bit 1 clear), as with changed = 18. A mask of 4 or 2 alone never
                // gives 18.
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    // Shifting by 3 and masking with 0x70 moves the padding bits into the 0x30
                    // slot that AcknowledgementContent checks for innerPadding. For example,
                    // changed = 4 gives 32, so that function skips L on the padding and works out
                    // the state bits itself.
                    AcknowledgementUi.AcknowledgementContent(state, innerPadding, composer, (changed shl 3) and 0x70)
                } else {
                    composer.E()
                }
                return Unit
            }
            1 -> {
                val pair = target as Pair<*, *>
                val scope: ListItemTextScope = o as DefaultListItemTextScope
                val composer = o1 as m_2
                var changed = o2 as Int
                if ((changed and 6) == 0) {
                    // Bit 8 selects z instead of L for the scope. Either answer then adds 4 or 2,
                    // as in the first branch.
                    changed = changed or if (if ((changed and 8) == 0) composer.L(scope) else composer.z(scope)) 4 else 2
                }
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    val name = (pair.second as MetroArea).name
                    // Shifting by 15 and masking with 0x70000 carries bits 0x7 of changed into
                    // bits 16 to 18 for Text, so changed = 4 passes 0x20000.
                    scope.Text(name, null, 0L, 0, null, composer, (changed shl 15) and 0x70000, 30)
                } else {
                    composer.E()
                }
                return Unit
            }
            else -> {
                val summary = target as TripPlanResultItem.Itinerary.Summary
                val composer = o1 as m_2
                val changed = o2 as Int
                // This branch never reads the first argument and tests only bits 0x11. With
                // changed = 16 the second argument to p is false, while 0 or 17 make it true.
                if (composer.p(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 4f
                    val modifier = androidx.compose.ui.h_2.a_2.a
                    val paddedModifier = Paddings.padding(modifier, spacing)
                    val columnPolicy = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.c,
                            androidx.compose.ui.d_2.a_2.m, composer, 0)
                    val keyHash = composer.l().hashCode()
                    val localMap = composer.n()
                    val columnModifier = ComposedModifierKt.c(composer, paddedModifier)
                    val constructor = ComposeUiNode.Companion.b
                    // A null from j() leads to k_2.o() and a NullPointerException, so the column
                    // is built only when j() is non-null. The nested row repeats the same check.
                    if (composer.j() == null) {
                        androidx.compose.runtime.k_2.o()
                        throw NullPointerException()
                    }
                    composer.C()
                    if (composer.f()) {
                        composer.D(constructor)
                    } else {
                        composer.o()
                    }
                    // The node values are set in a fixed order: measure policy, local map, key
                    // hash, applyNode, then modifier. The row reuses these same setter values in
                    // the same order.
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    n2_2.d(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.Companion.e
                    n2_2.d(composer, localMap, setLocalMap)
                    val setKeyHash = ComposeUiNode.Companion.g
                    n2_2.b(composer, keyHash, setKeyHash)
                    val applyNode = ComposeUiNode.Companion.h
                    n2_2.c(composer, applyNode)
                    val setModifier = ComposeUiNode.Companion.d
                    n2_2.d(composer, columnModifier, setModifier)
                    val measure = summary.measure
                    val items = summary.items
                    MeasureViews.MeasureText(measure, composer, 0)
                    Spacers.Spacer(composer, Sizes.height(modifier, 8f))
                    ItineraryDetails.ItineraryDetails(summary.details, composer, 0)
                    // Each branch hands M its own key, so an empty items list still records a
                    // distinct key and emits nothing after the details. The G() and r() after the
                    // if/else run in both cases.
                    if (!items.isEmpty()) {
                        composer.M(-1092239318)
                        Spacers.Spacer(composer, Sizes.height(modifier, spacing))
                        val scrollModifier = androidx.compose.foundation.t1_2.b(Sizes.fillMaxWidth(modifier, 1.0f),
                                androidx.compose.foundation.t1_2.a(composer), false)
                        val rowPolicy = androidx.compose.foundation.layout.j_2.a(androidx.compose.foundation.layout.a_2.a,
                                androidx.compose.ui.d_2.a_2.j, composer, 0)
                        val rowKeyHash = composer.l().hashCode()
                        val rowLocalMap = composer.n()
                        val rowModifier = ComposedModifierKt.c(composer, scrollModifier)
                        if (composer.j() == null) {
                            androidx.compose.runtime.k_2.o()
                            throw NullPointerException()
                        }
                        composer.C()
                        if (composer.f()) {
                            composer.D(constructor)
                        } else {
                            composer.o()
                        }
                        n2_2.d(composer, rowPolicy, setMeasurePolicy)
                        n2_2.d(composer, rowLocalMap, setLocalMap)
                        n2_2.b(composer, rowKeyHash, setKeyHash)
                        n2_2.c(composer, applyNode)
                        n2_2.d(composer, rowModifier, setModifier)
                        LegViews.LegsRow(items, composer, 0)
                        composer.r()
                    } else {
                        composer.M(-1094307297)
                    }
                    composer.G()
                    composer.r()
                } else {
                    composer.E()
                }
                return Unit
            }
        }
    }
}
