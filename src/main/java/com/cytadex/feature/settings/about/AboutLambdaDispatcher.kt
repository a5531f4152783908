/*
 * Implements one two-argument function type that holds a single captured value and runs one of
 * several bodies, chosen by caseIndex. Each case casts capturedValue, p1 and p2 to the types it
 * expects, so a mismatch throws ClassCastException. The composable cases treat p1 as the Composer
 * and either p2 or a fixed 1 as the change flags, and they return Unit. The other cases return a
 * computed value.
 */
package com.cytadex.feature.settings.about

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection
import buttons.moovitButtonColors
import com.cytadex.domain.icu.measure.Measurement
import com.cytadex.feature.tripplan.model.TripPlanSection
import com.cytadex.feature.tripplan.model.TripPlanSummary
import com.cytadex.feature.tripplan.ui.content.misc.MeasurementText
import com.cytadex.feature.tripplan.ui.content.misc.MiscItemContent
import io.ktor.util.v_2
import kotlin.jvm.functions.Function2
import saveable.SaverScope
import sections.SectionNotice
import theme.LocalMoovitColors
import widgets.RoundIconButton

/**
 * Several small two-argument lambdas sharing one class; [caseIndex] selects the body that runs.
 */
class AboutLambdaDispatcher(
    val capturedValue: Any?,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    // The first argument is not used.
    constructor(ignored: Int, caseIndex: Int, capturedValue: Any?) : this(capturedValue, caseIndex)

    /**
     * Cases 0 to 6 are matched explicitly. Any other index, negative ones included, falls through
     * to the notice case.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // p2 is not read here, and neither is it in cases 3 and 7.
                val viewModel = capturedValue as AboutAndContactViewModel
                // 1 forces recomposition of the restarted scope.
                invokeComposable(p1 as Composer, 1) { AboutAndContactScreen(viewModel = viewModel) }
                Unit
            }
            1 -> {
                // The button colors use the theme's primary color and the same color at 30% alpha.
                val onClick = capturedValue as () -> Unit
                invokeComposable(p1 as Composer, p2 as Int) {
                    val buttonColors =
                        moovitButtonColors(
                            LocalMoovitColors.current.primary,
                            LocalMoovitColors.current.primary.copy(alpha = 0.3f),
                        )
                    RoundIconButton(buttonColors, onClick = { onClick() })
                }
                Unit
            }
            2 -> {
                val item = capturedValue as TripPlanSummary.Misc
                invokeComposable(p1 as Composer, p2 as Int) { MiscItemContent(item.content) }
                Unit
            }
            3 -> {
                val measurement = capturedValue as Measurement
                invokeComposable(p1 as Composer, 1) { MeasurementText(measurement) }
                Unit
            }
            4 -> {
                // The block's list is checked item by item: nulls pass, and any other item must
                // satisfy canBeSaved or require throws IllegalArgumentException naming its index.
                // A non-empty list is returned as a new ArrayList and an empty one as null. For
                // example, [] gives null, and ["a", null] gives a copy of both items if "a" can be
                // saved.
                val block = capturedValue as (SaverScope, Any?) -> List<Any?>
                val saver = p1 as SaverScope
                val list = block(saver, p2)
                list.forEachIndexed { index, item ->
                    require(item == null || saver.canBeSaved(item)) { "item at index $index can't be saved: $item" }
                }
                if (list.isNotEmpty()) ArrayList(list) else null
            }
            5 -> {
                // p1 must be a String and p2 a List<String>. Both are passed unchanged to
                // target.b, and the case returns Unit.
                val target = capturedValue as v_2
                val name = p1 as String
                val values = p2 as List<String>
                target.b(name, values)
                Unit
            }
            6 -> {
                val alignment = capturedValue as Alignment.Horizontal
                val space = p1 as Int
                val layoutDirection = p2 as LayoutDirection
                // Returns the offset of a zero-width item within space. For example,
                // CenterHorizontally with space 100 gives 50, and Start in left-to-right layout
                // gives 0.
                alignment.align(0, space, layoutDirection)
            }
            else -> {
                val notice = capturedValue as TripPlanSection.Notice
                invokeComposable(p1 as Composer, 1) { SectionNotice(notice) }
                Unit
            }
        }
    }

    // Runs a composable lambda with an explicit composer and change flags.
    private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        // This relies on a composable function type being callable at runtime as (Composer, Int)
        // -> Unit, so the content can be run with a given composer and given flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
