/*
 * Adapts three composable bodies to one three-argument function type, chosen by kind: 0 builds a
 * constraint layout from lineColor, count, status and digest, 1 shows the itinerary list, and any
 * other value shows the trip options list. The four constructor values are untyped and cast per
 * kind, so a kind paired with values of other types throws ClassCastException at invoke. In every
 * branch p2 is the composer and p3 the changed bit mask. A body runs only when composer.p returns
 * true; otherwise composer.E() is called instead.
 */
package com.cytadex.feature.dordenex.digest

import androidx.compose.runtime.m1_2
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.j0_2
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.semantics.t_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.z_2
import com.cytadex.data.dordenex.model.ServiceAlertStatus
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigest
import com.cytadex.feature.tripplan.itineraries.ItinerariesScreenKt
import com.cytadex.feature.tripplan.itineraries.ItinerariesUiState2
import com.cytadex.feature.tripplan.model.TripPlanOptionsUiState
import com.cytadex.feature.tripplan.model.TripPlanPayButtonUiState
import com.cytadex.feature.tripplan.model.TripPlanUiState
import j1.c1_2
import j1.e1_2
import tripoptions.TripPlanOptionsKt
import tripplan.TripPlanController

class DigestComposableLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : qd0.n_2<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is never read in this branch; only the captured values, the composer and the
                // changed mask are used.
                val lineColor = first as b0_2
                val count = second as Int?
                val status = third as ServiceAlertStatus
                val digest = fourth as TransitLineGroupDordeNexDigest
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = p3 as Int
                // The second argument is false only when the 0x11 bits of changed equal exactly
                // 16. For example, changed = 0x10 gives false, while 0x11 or 0 gives true.
                if (composer.p(changed and 1, (changed and 0x11) != 16)) {
                    composer.M(-1003410150)
                    composer.M(212064437)
                    composer.G()
                    // The density read here is used only to build the layout scope below.
                    val density = composer.N(CompositionLocalsKt.h) as e3.d_2
                    var cachedScope = composer.x()
                    // Each following object is read from the composer and built only when the read
                    // returns this empty marker, then stored with q, so later passes reuse the
                    // same instance. Compose matches these reads by position, so they must keep
                    // this order and must not be skipped conditionally.
                    val empty = androidx.compose.runtime.m_2.a_2.a
                    if (cachedScope === empty) {
                        cachedScope = z_2(density)
                        composer.q(cachedScope)
                    }
                    val layoutScope = cachedScope as z_2
                    var cachedMeasurer = composer.x()
                    if (cachedMeasurer === empty) {
                        cachedMeasurer = androidx.constraintlayout.compose.n_2()
                        composer.q(cachedMeasurer)
                    }
                    val measurer = cachedMeasurer as androidx.constraintlayout.compose.n_2
                    var cachedTracker = composer.x()
                    if (cachedTracker === empty) {
                        cachedTracker = androidx.compose.runtime.j_2.i(false)
                        composer.q(cachedTracker)
                    }
                    val contentTracker = cachedTracker as m1_2<*>
                    var cachedConstraintSet = composer.x()
                    if (cachedConstraintSet === empty) {
                        cachedConstraintSet = ConstraintSetForInlineDsl(measurer)
                        composer.q(cachedConstraintSet)
                    }
                    val constraintSet = cachedConstraintSet as ConstraintSetForInlineDsl
                    var cachedRemeasureState = composer.x()
                    if (cachedRemeasureState === empty) {
                        cachedRemeasureState = androidx.compose.runtime.j_2.h(Unit, androidx.compose.runtime.j_2.e)
                        composer.q(cachedRemeasureState)
                    }
                    val remeasureState = cachedRemeasureState as m1_2<*>
                    // Besides the first pass, the measure policy is rebuilt when
                    // composer.z(layoutScope) or composer.d(257) returns true. It captures
                    // remeasureState, layoutScope, constraintSet and contentTracker, so a stale
                    // policy would keep using old instances of them.
                    val policyChanged = composer.z(layoutScope) or composer.d(257)
                    var cachedPolicy = composer.x()
                    if (policyChanged || cachedPolicy === empty) {
                        cachedPolicy = `TransitLineGroupDordeNexDigestsKt$TransitLineGroupDordeNexDigests$lambda$24$$inlined$ConstraintLayout$2`(
                            remeasureState, layoutScope, constraintSet, contentTracker
                        )
                        composer.q(cachedPolicy)
                    }
                    val measurePolicy = cachedPolicy as j0_2
                    var cachedHelpersBlock = composer.x()
                    // The helpers block has no change check, so it keeps the contentTracker and
                    // constraintSet it was first built with.
                    if (cachedHelpersBlock === empty) {
                        cachedHelpersBlock = `TransitLineGroupDordeNexDigestsKt$TransitLineGroupDordeNexDigests$lambda$24$$inlined$ConstraintLayout$3`(
                            contentTracker, constraintSet
                        )
                        composer.q(cachedHelpersBlock)
                    }
                    val onHelpersChanged = cachedHelpersBlock as Function0<*>
                    // The semantics block depends only on layoutScope and is rebuilt when
                    // composer.z reports that layoutScope changed.
                    val scopeChanged = composer.z(layoutScope)
                    var cachedSemantics = composer.x()
                    if (scopeChanged || cachedSemantics === empty) {
                        cachedSemantics = `TransitLineGroupDordeNexDigestsKt$TransitLineGroupDordeNexDigests$lambda$24$$inlined$ConstraintLayout$4`(
                            layoutScope
                        )
                        composer.q(cachedSemantics)
                    }
                    val semanticsBlock = cachedSemantics as Function1<*, *>
                    // The content lambda is wrapped by a2.h_2.b under key 1200550679. It captures
                    // remeasureState, measurer, the helpers callback and the four row values, and
                    // it is laid out with the measure policy built above.
                    LayoutKt.a(
                        t_2.b(androidx.compose.ui.h_2.a_2.a, false, semanticsBlock),
                        a2.h_2.b(
                            1200550679,
                            `TransitLineGroupDordeNexDigestsKt$TransitLineGroupDordeNexDigests$lambda$24$$inlined$ConstraintLayout$5`(
                                remeasureState, measurer, onHelpersChanged, lineColor, count, status, digest
                            ),
                            composer
                        ),
                        measurePolicy,
                        composer,
                        48,
                        0
                    )
                    composer.G()
                } else {
                    // When composer.p returns false, nothing is emitted here and composer.E() is
                    // called instead.
                    composer.E()
                }
            }
            1 -> {
                val uiState = first as ItinerariesUiState2
                val content = second as TripPlanUiState.Content
                val controller = third as TripPlanController
                val onAction = fourth as Function1<*, *>
                val paddingValues = p1 as e1_2
                val composer = p2 as androidx.compose.runtime.m_2
                var changed = p3 as Int
                // When the 6 bits of changed are clear, they are filled from
                // composer.L(paddingValues): 4 if that returns true, 2 otherwise. For example,
                // changed = 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.L(paddingValues)) 4 else 2)
                }
                // The body is skipped only when the 0x13 bits equal 18. For example, changed =
                // 0x12 (2 from the check above plus 16) skips, while 0x14 still runs.
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    // 96f is passed when payButtonState is anything but NONE, and Float.NaN
                    // otherwise.
                    ItinerariesScreenKt.ItinerariesList(
                        uiState.itineraries,
                        content,
                        controller,
                        onAction,
                        c1_2.e(androidx.compose.ui.h_2.a_2.a, paddingValues),
                        if (uiState.payButtonState != TripPlanPayButtonUiState.NONE) 96f else Float.NaN,
                        composer,
                        0
                    )
                } else {
                    composer.E()
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here, including negative values.
                val optionsState = first as TripPlanOptionsUiState
                val content = second as TripPlanUiState.Content
                val controller = third as TripPlanController
                val onAction = fourth as Function1<*, *>
                val contentPadding = p1 as e1_2
                val composer = p2 as androidx.compose.runtime.m_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.L(contentPadding)) 4 else 2)
                }
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    // optionsState is cast to TripPlanOptionsUiState.Loaded, so any other options
                    // state throws ClassCastException here. Unlike the itinerary branch, no extra
                    // Float is passed.
                    TripPlanOptionsKt.TripPlanOptionsList(
                        optionsState as TripPlanOptionsUiState.Loaded,
                        content,
                        controller,
                        onAction,
                        c1_2.e(androidx.compose.ui.h_2.a_2.a, contentPadding),
                        composer,
                        0
                    )
                } else {
                    composer.E()
                }
            }
        }
        // The result is Unit for every kind, whichever body ran or was skipped.
        return Unit
    }
}
