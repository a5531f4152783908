/*
 * Composes a header inside a constraint layout scope: a start and end time text, a transfers
 * count, a duration text and a rotating expand or collapse arrow. Four references and a guideline
 * come from scope before any child is emitted. Each child's constraint lambda is remembered and
 * rebuilt only when the references or guideline it captures change. Writing contentTracker at the
 * start pairs with the measure policy reading it, and comparing scope.b before and after the
 * children decides whether onHelpersChanged is recorded as a side effect.
 */
package com.cytadex.feature.tripplan.nogroup

import android.content.res.Resources
import androidx.compose.animation.core.d_2
import androidx.compose.material3.g9_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.r_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.n_2
import com.cytadex.feature.tripplan.DrawableResources
import com.cytadex.feature.tripplan.IdResources
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import resources.PainterResources
import resources.StringResources
import theme.AppColors
import theme.AppTypography
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.emphasisLow
import theme.getPrimary
import theme.getSurfaceTint

/**
 * Remembered values come back untyped, so they are cast to the function types that the modifier
 * and semantics calls expect.
 */
@Suppress("UNCHECKED_CAST")
class NoGroupingHeaderContent(
    val contentTracker: MutableState<Unit?>,
    val scope: n_2,
    val onHelpersChanged: () -> Unit,
    val startTimeFormat: String,
    val endTimeFormat: String,
    val numOfTransfers: Int,
    val durationFormat: String,
    val isExpanded: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping;
        // for example, changed = 6 gives 6 and 3 = 2, so the earlier output is kept unchanged.
        if ((changed and 0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The write happens before any child is emitted, and ItineraryNoGroupingMeasurePolicy
            // reads this state during measurement.
            contentTracker.value = Unit
            // Remembered to detect whether the helpers changed while composing the content
            val helpersBefore = scope.b
            scope.i()
            composer.M(-1530520984)
            // Destructuring order sets the roles: the first reference goes to the time text, the
            // second to the transfers text, the third to the duration and the fourth to the arrow.
            val (beginRef, miltRef, endRef, iconRef) = scope.h()
            val guideline = scope.b(0.4f)
            // This spoken form becomes the content description of the visible time text; both
            // strings format the same two arguments.
            val voiceOverBeginningEndTime =
                StringResources.getFormattedString(
                    TripPlanStringResourceIds.voice_over_tripplan_beginning_end_time,
                    arrayOf<Any>(startTimeFormat, endTimeFormat),
                    composer,
                )
            val beginningEndTime =
                StringResources.getFormattedString(
                    TripPlanStringResourceIds.itinerary_start_end_times,
                    arrayOf<Any>(startTimeFormat, endTimeFormat),
                    composer,
                )
            val startTextStyle =
                (composer.consume(LocalAppTypography) as AppTypography)
                    .captionStrong
            val startTextColor =
                getSurfaceTint(
                    composer.consume(LocalAppColors) as AppColors,
                    composer,
                )
            // Rebuilt when the guideline differs from the last composition or nothing is stored
            // yet (Composer.Empty); otherwise the same lambda instance is reused, so the
            // constraint modifier receives an unchanged object.
            val guidelineChanged = composer.changed(guideline)
            var beginConstraints = composer.rememberedValue()
            if (guidelineChanged || beginConstraints === Composer.Empty) {
                beginConstraints = StartEndTimesConstraints(guideline)
                composer.updateRememberedValue(beginConstraints)
            }
            val beginModifier =
                n_2.f(
                    Modifier,
                    beginRef,
                    beginConstraints as Function1<Any?, Unit>,
                )
            // The lambda captures the spoken text, so it has to be recreated whenever that text
            // changes, or it would keep announcing the old times.
            val descriptionChanged = composer.changed(voiceOverBeginningEndTime)
            var beginSemantics = composer.rememberedValue()
            if (descriptionChanged || beginSemantics === Composer.Empty) {
                beginSemantics = { receiver: SemanticsPropertyReceiver ->
                    receiver.contentDescription = voiceOverBeginningEndTime
                }
                composer.updateRememberedValue(beginSemantics)
            }
            // All three texts pass the same trailing arguments; only the text, modifier, colour
            // and style differ between them.
            g9_2.b(
                beginningEndTime,
                beginModifier.semantics(
                    false,
                    beginSemantics as SemanticsPropertyReceiver.() -> Unit,
                ),
                startTextColor,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                startTextStyle,
                composer,
                0,
                0,
                131064,
            )
            // getQuantityString picks the plural form for numOfTransfers and also formats the
            // count into it; for example, 3 selects the form for 3 and inserts "3".
            val transfersTxt =
                (composer.consume(AndroidCompositionLocals_androidKt.c) as Resources)
                    .getQuantityString(
                        IdResources.transfers,
                        numOfTransfers,
                        *arrayOf<Any>(numOfTransfers),
                    )
            val midTextStyle =
                (composer.consume(LocalAppTypography) as AppTypography)
                    .caption
            // The middle and end texts use the caption style with a low-emphasis surface tint,
            // while the start text uses captionStrong with the full tint.
            val midTextColor =
                emphasisLow(
                    getSurfaceTint(
                        composer.consume(LocalAppColors) as AppColors,
                        composer,
                    ),
                    composer,
                )
            // `or` is used instead of `||` so that all three changed calls run on every
            // composition; a short-circuit would skip recording some keys and put later remembered
            // slots out of step.
            val midKeysChanged =
                composer.changed(beginRef) or composer.changed(guideline) or composer.changed(endRef)
            var midConstraints = composer.rememberedValue()
            if (midKeysChanged || midConstraints === Composer.Empty) {
                midConstraints = TransfersConstraints(beginRef, guideline, endRef)
                composer.updateRememberedValue(midConstraints)
            }
            g9_2.b(
                transfersTxt,
                n_2.f(
                    Modifier,
                    miltRef,
                    midConstraints as Function1<Any?, Unit>,
                ),
                midTextColor,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                midTextStyle,
                composer,
                0,
                0,
                131064,
            )
            val endTextStyle =
                (composer.consume(LocalAppTypography) as AppTypography)
                    .caption
            val endTextColor =
                emphasisLow(
                    getSurfaceTint(
                        composer.consume(LocalAppColors) as AppColors,
                        composer,
                    ),
                    composer,
                )
            // Again, both keys are checked without short-circuit for the same reason; the lambda
            // depends on only these two references.
            val endKeysChanged = composer.changed(miltRef) or composer.changed(iconRef)
            var endConstraints = composer.rememberedValue()
            if (endKeysChanged || endConstraints === Composer.Empty) {
                endConstraints = DurationConstraints(miltRef, iconRef)
                composer.updateRememberedValue(endConstraints)
            }
            val endModifier =
                n_2.f(
                    Modifier,
                    endRef,
                    endConstraints as Function1<Any?, Unit>,
                )
            g9_2.b(
                durationFormat,
                endModifier,
                endTextColor,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                endTextStyle,
                composer,
                0,
                0,
                131064,
            )
            // The target is 180 when expanded and 0 when collapsed; the value it produces is
            // handed to r_2.a below to build the arrow's base modifier.
            val transition =
                d_2.b(
                    if (isExpanded) 180f else 0f,
                    null,
                    "Expand / Collapse",
                    composer,
                    3072,
                    22,
                )
            val arrowPainter = PainterResources.getPainter(DrawableResources.ic_arrow_down_12, 0, composer)
            val tint =
                getPrimary(
                    composer.consume(LocalAppColors) as AppColors,
                    composer,
                )
            // When expanded, the arrow is described with voice_over_collapse, otherwise with
            // voice_over_expand, so the label names the opposite state.
            val descriptionId =
                if (isExpanded) {
                    TripPlanStringResourceIds.voice_over_collapse
                } else {
                    TripPlanStringResourceIds.voice_over_expand
                }
            val arrowDescription =
                StringResources.getString(
                    composer,
                    descriptionId,
                )
            // The arrow's constraints are added on top of this modifier, so both the rotation
            // value and the placement reach the icon.
            val rotationModifier = r_2.a(transition.value)
            val endRefChanged = composer.changed(endRef)
            var arrowConstraints = composer.rememberedValue()
            // Only endRef is a key, because ArrowConstraints captures nothing else.
            if (endRefChanged || arrowConstraints === Composer.Empty) {
                arrowConstraints = ArrowConstraints(endRef)
                composer.updateRememberedValue(arrowConstraints)
            }
            z3_2.a(
                arrowPainter,
                arrowDescription,
                n_2.f(
                    rotationModifier,
                    iconRef,
                    arrowConstraints as Function1<Any?, Unit>,
                ),
                tint,
                composer,
                8,
                0,
            )
            composer.G()
            // If scope.b changed while the children were composed, onHelpersChanged is recorded
            // and runs only after this composition is applied, not during it.
            if (helpersBefore != scope.b) {
                composer.recordSideEffect(onHelpersChanged)
            }
        }
    }
}
