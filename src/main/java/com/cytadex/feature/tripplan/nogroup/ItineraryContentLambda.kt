/*
 * Composes one itinerary line leg inside a constraint layout: the line item, an optional digest
 * card, a drawn line with a double ring and a dot, start and end times, origin and destination
 * stops with their platforms, and a clickable stops count. Each pass resets the scope, creates
 * twelve refs and attaches a remembered constraint lambda to every child. Each remembered value is
 * keyed on the refs, colors or leg it captures. A change in the helpers hash code schedules
 * onHelpersChanged to run as a side effect.
 */
package com.cytadex.feature.tripplan.nogroup

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.t_2
import androidx.compose.material3.g9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalResources
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.cytadex.feature.dordenex.digest.DigestCard
import com.cytadex.feature.tripplan.IdResources
import com.cytadex.ui.gtfs.line.TransitLineListItem
import app.analytics2.EventListener2
import j1.q1_2
import theme.LocalMoovitColors
import app.theme.CytadexColors
import app.theme.CytadexTypography
import theme.getPrimary
import theme.LocalMoovitThemeDefault

/**
 * Colors arrive as Long values and are only passed to the draw lambdas, which are rebuilt when a
 * color they capture changes.
 */
class ItineraryContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val lineLeg: ItineraryNoGroupingLineLeg,
    private val lineColor: Long,
    private val lineContrastColor: Long,
    private val analyticsRecorder: EventListener2,
    private val showDialogDelegate: MutableState<Boolean>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 and the composer can skip. For
        // example, changed = 6 gives 6 and 3 = 2, so a skipping composer jumps to the group end,
        // while changed = 0 always composes.
        if ((changed and 3) != 2 || !composer.skipping) {
            // Every pass that composes writes the content tracker, and
            // ConstraintLayoutMeasurePolicy reads a state in that role during measure.
            this.contentTracker.value = Unit
            // The hash is saved before reset so that the end of the pass can tell whether this
            // pass built different helpers from the last one.
            val oldHelpersHashCode = this.scope.helpersHashCode
            this.scope.reset()
            // The refs are taken by position, and their names do not match what they constrain:
            // startRef is the line item, lineColorRef the digest card, constraintTop the drawn
            // line, constraintBottom the ring, lastRef the start time, stopRef the origin stop,
            // endStartRef the origin platform, endLineColorRef the stops count, endNameRef the
            // dot, lastRef2 the end time, bottomRef the destination stop and stopsRef the
            // destination platform.
            val refsHolder = this.scope.createRefs()
            composer.startReplaceableGroup(-1308864691)
            val startRef = refsHolder.component1()
            val lineColorRef = refsHolder.component2()
            val constraintTop = refsHolder.component3()
            val constraintBottom = refsHolder.component4()
            val lastRef = refsHolder.component5()
            val stopRef = refsHolder.component6()
            val endStartRef = refsHolder.component7()
            val endLineColorRef = refsHolder.component8()
            val endNameRef = refsHolder.component9()
            val lastRef2 = refsHolder.component10()
            val bottomRef = refsHolder.component11()
            val stopsRef = refsHolder.component12()
            val helper = this.scope.c(66f)
            // This bottom barrier spans the line item and the digest card, and it both keys and
            // feeds the constraints of the digest card and the origin stop.
            val barrier = this.scope.createBottomBarrier(startRef, lineColorRef)
            // This end barrier spans the start and end time texts, and the origin stop's
            // constraints receive it.
            val barrierRef = this.scope.createEndBarrier(lastRef, lastRef2)
            val lineTemplateData = this.lineLeg.lineTemplateData
            // Remembered slots are read in a fixed order on every pass. Composer.Empty marks a new
            // slot, and this first slot has no keys, so ConstraintLayoutIdentity.ID is stored only
            // on first composition.
            var composableLambda: Any? = composer.rememberedValue()
            val empty2 = Composer.Empty
            if (composableLambda == empty2) {
                composableLambda = ConstraintLayoutIdentity.ID
                composer.updateRememberedValue(composableLambda)
            }
            val modifier = with(this.scope) { Modifier.constrainAs(startRef, composableLambda as (ConstrainScope) -> Unit) }
            TransitLineListItem(lineTemplateData, modifier, composer, 8, 0)
            // The two branches open groups with different keys, so the digest card's remembered
            // slot stays apart from the branch without a card. The shared endReplaceableGroup
            // closes whichever group was opened.
            if (this.lineLeg.dordeNexDigests != null) {
                composer.startReplaceableGroup(-1308278916)
                val dordeNexDigests = this.lineLeg.dordeNexDigests
                // The code uses or instead of || so that every changed call runs on every pass.
                // Each call consumes a slot, and skipping one would shift every slot read after
                // it.
                val digestChanged = composer.changed(startRef) or composer.changed(barrier)
                var digestConstraints = composer.rememberedValue()
                // The lambda is rebuilt on first composition or when a captured ref changes;
                // otherwise the stored instance is reused, and the same pattern holds for every
                // slot below.
                if (digestChanged || digestConstraints == empty2) {
                    digestConstraints = ConstraintLayoutDigestLambda(startRef, barrier)
                    composer.updateRememberedValue(digestConstraints)
                }
                DigestCard(dordeNexDigests, with(this.scope) { Modifier.constrainAs(lineColorRef, digestConstraints as (ConstrainScope) -> Unit) }, composer, 0)
            } else {
                composer.startReplaceableGroup(-1312176794)
            }
            composer.endReplaceableGroup()
            // The drawn line's constraints capture both time refs and the ring ref, so a change in
            // any of the three rebuilds them.
            val lineChanged = composer.changed(lastRef) or composer.changed(lastRef2) or composer.changed(constraintBottom)
            var lineConstraints = composer.rememberedValue()
            if (lineChanged || lineConstraints == empty2) {
                lineConstraints = ConstraintLayoutLineLambda(lastRef, lastRef2, constraintBottom)
                composer.updateRememberedValue(lineConstraints)
            }
            val modifier2 = with(this.scope) { Modifier.constrainAs(constraintTop, lineConstraints as (ConstrainScope) -> Unit) }
            // The draw lambda captures lineColor, so it is keyed on it, as are the ring and dot
            // lambdas later on.
            val lineColorChanged = composer.changed(this.lineColor)
            var lineDraw = composer.rememberedValue()
            if (lineColorChanged || lineDraw == empty2) {
                lineDraw = LineDrawLambda(this.lineColor)
                composer.updateRememberedValue(lineDraw)
            }
            t_2.a(0, composer, modifier2, lineDraw as (DrawScope) -> Unit)
            // The same DividerWidth value goes into the same call for both the ring modifier and
            // the dot modifier.
            val padding = DividerWidth
            val padding2 = q1_2.i(Modifier, padding)
            val ringChanged = composer.changed(lastRef)
            var ringConstraints = composer.rememberedValue()
            if (ringChanged || ringConstraints == empty2) {
                ringConstraints = ConstraintLayoutDividerLambda(lastRef)
                composer.updateRememberedValue(ringConstraints)
            }
            val modifierFor = with(this.scope) { padding2.constrainAs(constraintBottom, ringConstraints as (ConstrainScope) -> Unit) }
            // DoubleRingDrawLambda captures both colors, so a change in either one rebuilds it.
            val ringColorsChanged = composer.changed(this.lineContrastColor) or composer.changed(this.lineColor)
            var ringDraw = composer.rememberedValue()
            if (ringColorsChanged || ringDraw == empty2) {
                ringDraw = DoubleRingDrawLambda(this.lineContrastColor, this.lineColor)
                composer.updateRememberedValue(ringDraw)
            }
            t_2.a(0, composer, modifierFor, ringDraw as (DrawScope) -> Unit)
            val startTimeF = this.lineLeg.startTimeF
            val startTimeChanged = composer.changed(helper) or composer.changed(stopRef)
            var startTimeConstraints = composer.rememberedValue()
            if (startTimeChanged || startTimeConstraints == empty2) {
                startTimeConstraints = ConstraintTopToReferenceLambda(stopRef, helper)
                composer.updateRememberedValue(startTimeConstraints)
            }
            g9_2.b(startTimeF, with(this.scope) { Modifier.constrainAs(lastRef, startTimeConstraints as (ConstrainScope) -> Unit) }, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140)
            val originStopf = this.lineLeg.originStopf
            val originStopChanged = composer.changed(barrier) or composer.changed(endStartRef) or composer.changed(barrierRef)
            var originStopConstraints = composer.rememberedValue()
            if (originStopChanged || originStopConstraints == empty2) {
                originStopConstraints = ConstraintLayoutEndLambda(barrier, endStartRef, barrierRef)
                composer.updateRememberedValue(originStopConstraints)
            }
            g9_2.b(originStopf, with(this.scope) { Modifier.constrainAs(stopRef, originStopConstraints as (ConstrainScope) -> Unit) }, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140)
            // A missing platform becomes an empty string, so the text is still composed and
            // endStartRef stays constrained; the stops count is placed against endStartRef.
            val originStopPlatformF = this.lineLeg.originStopPlatformF ?: ""
            // The leg is a key because ConstraintLayoutStopLambda captures it together with the
            // two refs, so a leg that is not equal to the previous one rebuilds it.
            val originPlatformChanged = composer.changed(this.lineLeg) or composer.changed(stopRef) or composer.changed(endLineColorRef)
            var originPlatformConstraints = composer.rememberedValue()
            if (originPlatformChanged || originPlatformConstraints == empty2) {
                originPlatformConstraints = ConstraintLayoutStopLambda(this.lineLeg, stopRef, endLineColorRef)
                composer.updateRememberedValue(originPlatformConstraints)
            }
            g9_2.b(originStopPlatformF, with(this.scope) { Modifier.constrainAs(endStartRef, originPlatformConstraints as (ConstrainScope) -> Unit) }, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140)
            val id = IdResources.stops_count
            val count = this.lineLeg.lastStopIndex
            // The count both selects the plural form and fills the format argument; for example,
            // lastStopIndex 5 picks the form for 5 and inserts 5.
            val quantityString = (composer.consume(LocalResources) as Resources).getQuantityString(id, count, count)
            // Typography and colors come from composition locals, so a different provided theme
            // changes the count's style and color.
            val cytadexTypography = composer.consume(LocalMoovitThemeDefault) as CytadexTypography
            val footnote = cytadexTypography.footnote
            val cytadexColors = composer.consume(LocalMoovitColors) as CytadexColors
            val primary = getPrimary(cytadexColors, composer)
            val modifier3 = q1_2.o(q1_2.e(Modifier, 30f, Float.NaN), 2)
            // changedInstance compares by identity, so a new recorder instance rebuilds the click
            // action even when it equals the old one. The action also captures showDialogDelegate,
            // which is not used as a key.
            val recorderChanged = composer.changedInstance(this.analyticsRecorder)
            var clickAction = composer.rememberedValue()
            if (recorderChanged || clickAction == empty2) {
                clickAction = ViewStopsClickAction(this.analyticsRecorder, this.showDialogDelegate)
                composer.updateRememberedValue(clickAction)
            }
            val modifier4 = modifier3.clickable(onClick = clickAction as () -> Unit)
            val countChanged = composer.changed(endStartRef) or composer.changed(bottomRef)
            var countConstraints = composer.rememberedValue()
            if (countChanged || countConstraints == empty2) {
                countConstraints = ConstraintLayoutCountLambda(endStartRef, bottomRef)
                composer.updateRememberedValue(countConstraints)
            }
            // Unlike the other texts, the count passes an explicit color and the footnote style.
            g9_2.b(quantityString, with(this.scope) { modifier4.constrainAs(endLineColorRef, countConstraints as (ConstrainScope) -> Unit) }, primary, 0L, 0L, null, 0L, 0, false, 0, 0, footnote, composer, 0, 0, 131064)
            val padding4 = q1_2.i(Modifier, padding)
            val dotChanged = composer.changed(lastRef2)
            var dotConstraints = composer.rememberedValue()
            if (dotChanged || dotConstraints == empty2) {
                dotConstraints = ConstraintLayoutDotLambda(lastRef2)
                composer.updateRememberedValue(dotConstraints)
            }
            val modifierFor2 = with(this.scope) { padding4.constrainAs(endNameRef, dotConstraints as (ConstrainScope) -> Unit) }
            val dotColorChanged = composer.changed(this.lineColor)
            var dotDraw = composer.rememberedValue()
            if (dotColorChanged || dotDraw == empty2) {
                dotDraw = DotDrawLambda(this.lineColor)
                composer.updateRememberedValue(dotDraw)
            }
            t_2.a(0, composer, modifierFor2, dotDraw as (DrawScope) -> Unit)
            val endTimeF = this.lineLeg.endTimeF
            val endTimeChanged = composer.changed(lastRef) or composer.changed(bottomRef)
            var endTimeConstraints = composer.rememberedValue()
            if (endTimeChanged || endTimeConstraints == empty2) {
                endTimeConstraints = ConstraintLayoutNameLambda(lastRef, bottomRef)
                composer.updateRememberedValue(endTimeConstraints)
            }
            g9_2.b(endTimeF, with(this.scope) { Modifier.constrainAs(lastRef2, endTimeConstraints as (ConstrainScope) -> Unit) }, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140)
            val destinationStopf = this.lineLeg.destinationStopf
            val destinationChanged = composer.changed(endLineColorRef) or composer.changed(stopsRef)
            var destinationConstraints = composer.rememberedValue()
            if (destinationChanged || destinationConstraints == empty2) {
                destinationConstraints = ConstraintLayoutDestLambda(endLineColorRef, stopsRef)
                composer.updateRememberedValue(destinationConstraints)
            }
            g9_2.b(destinationStopf, with(this.scope) { Modifier.constrainAs(bottomRef, destinationConstraints as (ConstrainScope) -> Unit) }, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140)
            // This uses the same empty-string fallback as the origin platform, which keeps
            // stopsRef constrained.
            val destinationStopPlatformF = this.lineLeg.destinationStopPlatformF ?: ""
            // The leg is a key here as well, because ConstraintLayoutPlatformLambda captures it.
            val platformChanged = composer.changed(this.lineLeg) or composer.changed(bottomRef)
            var platformConstraints = composer.rememberedValue()
            if (platformChanged || platformConstraints == empty2) {
                platformConstraints = ConstraintLayoutPlatformLambda(this.lineLeg, bottomRef)
                composer.updateRememberedValue(platformConstraints)
            }
            g9_2.b(destinationStopPlatformF, with(this.scope) { Modifier.constrainAs(stopsRef, platformConstraints as (ConstrainScope) -> Unit) }, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140)
            // This closes the group that was opened before the refs were read.
            composer.endReplaceableGroup()
            // If the helpers hash differs from the saved one, onHelpersChanged is recorded as a
            // side effect, so it runs only after this composition is applied. An unchanged hash
            // records nothing.
            if (this.scope.helpersHashCode != oldHelpersHashCode) {
                composer.recordSideEffect(onHelpersChanged)
            }
        } else {
            // On a skipped pass, the children and remembered constraints from the previous pass
            // stay as they are.
            composer.skipToGroupEnd()
        }
    }
}
