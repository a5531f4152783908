/*
 * Composable lambda for one stop row: it takes topAnchor and three references from the n_2 scope,
 * builds constrained modifiers, and passes DrawSegmentCanvas and LegDividerDrawer to t_2.a and the
 * stop name to g9_2.b. Each lambda is cached in the composer and rebuilt only when its captured
 * inputs change. If the scope's b differs after composing, onHelpersChanged is scheduled as a side
 * effect.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.foundation.t_2
import androidx.compose.material3.g9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.n_2
import sizing.SizeModifiers

internal class StopListItemContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: n_2,
    private val onHelpersChanged: () -> Unit,
    private val stopIndex: Int,
    private val stopsSize: Int,
    private val lineColor: Long,
    private val lineContrastColor: Long,
    private val stopName: String,
) : (Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed are 2 and the composer allows skipping, nothing is
        // recomposed and the earlier output stays.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            contentTracker.value = Unit
            val inlineDslScope = scope
            // b is saved before i() so the end of this branch can tell whether composing the row
            // changed it.
            val helpersHashCode = inlineDslScope.b
            inlineDslScope.i()
            composer.startReplaceableGroup(691709097)
            val topAnchor = inlineDslScope.c(52)
            // h() yields the references holder; its refs are created on this same scope
            inlineDslScope.h()
            val startAnchor = inlineDslScope.g()
            val content = inlineDslScope.g()
            val endAnchor = inlineDslScope.g()
            // With stopsSize 5, stop 0 is first and stop 4 is last; with stopsSize 1, the only
            // stop is both.
            val isFirst = stopIndex == 0
            val isLast = stopIndex == stopsSize - 1
            // Every lambda here uses the same cache pattern: a changed() input, or an empty slot
            // on first composition, builds a new instance and stores it; otherwise the remembered
            // instance is reused.
            var shouldSkip = composer.changed(content)
            var value = composer.rememberedValue()
            if (shouldSkip || value == Composer.Empty) {
                val spreadChainAlignment = SpreadChainAlignment(content)
                composer.updateRememberedValue(spreadChainAlignment)
                value = spreadChainAlignment
            }
            val backgroundModifier = n_2.f(
                Modifier,
                startAnchor,
                value as Function1<Any?, Unit>,
            )
            // This uses or rather than ||, so changed() runs for all three inputs; each call reads
            // and updates its own slot, and skipping one would shift the slots after it.
            shouldSkip = composer.changed(isFirst) or composer.changed(lineColor) or composer.changed(isLast)
            var value1 = composer.rememberedValue()
            if (shouldSkip || value1 == Composer.Empty) {
                val drawSegmentCanvas = DrawSegmentCanvas(
                    lineColor = lineColor,
                    isFirst = isFirst,
                    isLast = isLast,
                )
                composer.updateRememberedValue(drawSegmentCanvas)
                value1 = drawSegmentCanvas
            }
            t_2.a(
                0,
                composer,
                backgroundModifier,
                value1 as Function1<Any?, Unit>,
            )
            val lineBoxWidth = SizeModifiers.width(Modifier, LineLegConstants.LineLegDetailsLineBoxWidth)
            shouldSkip = composer.changed(topAnchor) or composer.changed(endAnchor)
            value = composer.rememberedValue()
            if (shouldSkip || value == Composer.Empty) {
                val constrain = ConstrainSuccessLayout(
                    endAnchor = endAnchor,
                    topAnchor = topAnchor,
                )
                composer.updateRememberedValue(constrain)
                value = constrain
            }
            val firstStopLineModifier = n_2.f(
                lineBoxWidth,
                content,
                value as Function1<Any?, Unit>,
            )
            shouldSkip = composer.changed(isLast) or composer.changed(lineColor) or composer.changed(lineContrastColor)
            value1 = composer.rememberedValue()
            if (shouldSkip || value1 == Composer.Empty) {
                val legDividerDrawer = LegDividerDrawer(
                    isLastStop = isLast,
                    lineColor = lineColor,
                    lineContrastColor = lineContrastColor,
                )
                composer.updateRememberedValue(legDividerDrawer)
                value1 = legDividerDrawer
            }
            t_2.a(
                0,
                composer,
                firstStopLineModifier,
                value1 as Function1<Any?, Unit>,
            )
            // Only topAnchor is captured, so only a change to topAnchor rebuilds
            // LegTimeConstraints.
            shouldSkip = composer.changed(topAnchor)
            value = composer.rememberedValue()
            if (shouldSkip || value == Composer.Empty) {
                val legTimeConstraints = LegTimeConstraints(topAnchor = topAnchor)
                composer.updateRememberedValue(legTimeConstraints)
                value = legTimeConstraints
            }
            // Besides stopName, its modifier and the composer, only literal values are passed.
            g9_2.b(
                stopName,
                n_2.f(
                    Modifier,
                    endAnchor,
                    value as Function1<Any?, Unit>,
                ),
                0L,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                262140
            )
            // Closes the group opened before the references were taken; start and end calls must
            // stay balanced on every path through this branch.
            composer.endReplaceableGroup()
            // recordSideEffect defers onHelpersChanged until the composition is applied, and the
            // effect is recorded only on runs where b changed.
            if (inlineDslScope.b != helpersHashCode) composer.recordSideEffect(onHelpersChanged)
        }
    }
}
