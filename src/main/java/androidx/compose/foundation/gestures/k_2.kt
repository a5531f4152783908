/*
 * Bundles five three-argument lambdas, chosen by the tag a, that cast the captured b and the
 * arguments p1 to p3 to the types each branch needs. Branch 0 forwards a pointer event's id to a
 * listener held by the captured state. Branch 1 builds a layout modifier and keeps its text-layout
 * inputs in values stored through composer.q. The last three branches render an image, an optional
 * error message and a history item title. These three share one pattern: p2 is the composer, and
 * p3 is an integer whose bits decide whether they render or call composer.E().
 */
package androidx.compose.foundation.gestures

import alert.FullAlertMessageScope
import androidx.compose.foundation.text.i2_2
import androidx.compose.foundation.text.j2_2
import androidx.compose.foundation.text.p1_2
import androidx.compose.foundation.text.v1_2
import androidx.compose.material3.g9_2
import androidx.compose.runtime.n3_2
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection
import com.cytadex.core.model.image.Image
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementUiState
import com.cytadex.feature.tripplan.displayText
import com.cytadex.feature.tripplan.history.collection.HistoryCollectionItem
import composables.renderImage
import composables.resolveText
import designsystem.ImageSlotScope
import designsystem.LabeledListItemScope
import designsystem.ListItemScope

// Three-argument function whose body is chosen by [a]; [b] holds the captured value.
public class k_2(
    @JvmField public val b: Any?,
    @JvmField public val a: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Any tag other than 0 to 3 runs the final history-item branch.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (a) {
            0 -> {
                val state = b as androidx.compose.foundation.lazy.h_2
                val event = p2 as androidx.compose.ui.input.pointer.r_2
                val initialEvent = p1 as androidx.compose.ui.input.pointer.r_2
                val id = event.c
                val listener = state.b as p1_2
                // The id of the second pointer argument is passed with a fixed action constant to
                // the listener held in state.b.
                val action = androidx.compose.foundation.text.selection.v_2.a_2.a
                listener.b(id, action)
                return Unit
            }
            1 -> {
                val style = b as t2.b0_2
                val modifier = p1 as androidx.compose.ui.h_2
                val composer = p2 as androidx.compose.runtime.m_2
                composer.M(1582736677)
                val density = composer.N(CompositionLocalsKt.h) as e3.d_2
                val fontFamilyResolver = composer.N(CompositionLocalsKt.k) as x2.f_2.a_2
                val layoutDirection = composer.N(CompositionLocalsKt.n) as LayoutDirection
                val styleChanged = composer.L(style)
                val wasChanged = composer.d(layoutDirection.ordinal)
                val combinedChanged = styleChanged or wasChanged
                var paragraphSpanStyles = composer.x()
                val composerValue = androidx.compose.runtime.m_2.a_2.a
                // The style is recomputed from style and layoutDirection when either check returns
                // true or composer.x() yields the sentinel m_2.a_2.a. The result is then passed to
                // composer.q; otherwise the stored value is reused.
                if (combinedChanged || paragraphSpanStyles == composerValue) {
                    paragraphSpanStyles = t2.c0_2.a(style, layoutDirection)
                    composer.q(paragraphSpanStyles)
                }
                val paragraphStyle = paragraphSpanStyles as t2.b0_2
                val resolverChanged = composer.L(fontFamilyResolver)
                val paragraphChanged = composer.L(paragraphStyle)
                val anyChanged = resolverChanged or paragraphChanged
                var value = composer.x()
                if (anyChanged || value == composerValue) {
                    val spanStyle = paragraphStyle.a
                    val fontFamily = spanStyle.f
                    val fontWeight = spanStyle.c
                    // Before fontFamilyResolver.a is called, a null weight falls back to x2.n_2.c,
                    // a null style to 0 and a null synthesis to 65535.
                    val fontWeightValue = fontWeight ?: x2.n_2.c
                    val fontStyle = spanStyle.d
                    val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                    val fontSynthesis = spanStyle.e?.a ?: 65535
                    val resolveResult = fontFamilyResolver.a(fontFamily, fontWeightValue, fontStyleValue, fontSynthesis)
                    value = resolveResult
                    composer.q(value)
                }
                val resolvedFont = value as n3_2<*>
                var initialComposerValue = composer.x()
                // The i2_2 holder is created only when the slot yields the sentinel. Its f is
                // built by v1_2.b from the style, density and resolver.
                if (initialComposerValue == composerValue) {
                    val resolvedFontValue = resolvedFont.value
                    val paramsState = i2_2()
                    paramsState.a = layoutDirection
                    paramsState.b = density
                    paramsState.c = fontFamilyResolver
                    paramsState.d = style
                    paramsState.e = resolvedFontValue
                    val layoutParams = v1_2.b(style, density, fontFamilyResolver)
                    paramsState.f = layoutParams
                    val newValue = paramsState
                    composer.q(newValue)
                    initialComposerValue = newValue
                }
                val layoutParams = initialComposerValue as i2_2
                val resolvedFontFamily = resolvedFont.value
                // Each of the five inputs is compared with the holder's stored copy. If any
                // differs, all five fields are overwritten and f is rebuilt, so the holder is
                // updated in place rather than replaced.
                val layoutParamsChanged = layoutDirection != layoutParams.a || density != layoutParams.b || fontFamilyResolver != layoutParams.c || paragraphStyle != layoutParams.d || resolvedFontFamily != layoutParams.e
                if (layoutParamsChanged) {
                    layoutParams.a = layoutDirection
                    layoutParams.b = density
                    layoutParams.c = fontFamilyResolver
                    layoutParams.d = paragraphStyle
                    layoutParams.e = resolvedFontFamily
                    val builtParams = v1_2.b(paragraphStyle, density, fontFamilyResolver)
                    layoutParams.f = builtParams
                }
                val layoutParamsObjectChanged = composer.z(layoutParams)
                var measureFunction = composer.x()
                // j2_2 is rebuilt only when composer.z returns true for the holder or the slot
                // yields the sentinel. Field updates made in place above keep the same holder
                // object.
                if (layoutParamsObjectChanged || measureFunction == composerValue) {
                    measureFunction = j2_2(layoutParams, 0)
                    composer.q(measureFunction)
                }
                val layoutModifier = androidx.compose.ui.layout.a0_2.a(androidx.compose.ui.h_2.a_2.a, measureFunction as ((Any?, Any?, Any?) -> Any?))
                composer.G()
                return layoutModifier
            }
            2 -> {
                val image = b as Image
                val imageScope = p1 as ImageSlotScope
                val composer = p2 as androidx.compose.runtime.m_2
                val intP3 = p3 as Int
                // The condition passed to composer.p is (p3 and 0x11) != 16. For example, p3 = 16
                // gives false and p3 = 17 gives true. When p returns false, composer.E() runs and
                // nothing is drawn.
                if (composer.p(intP3 and 1, (intP3 and 0x11) != 16)) {
                    renderImage(image, null, null, null, null, composer, 8, 30)
                } else {
                    composer.E()
                }
                return Unit
            }
            3 -> {
                val errorState = b as AcknowledgementUiState.Error
                val alertScope = p1 as FullAlertMessageScope
                val composer = p2 as androidx.compose.runtime.m_2
                val intP3 = p3 as Int
                if (composer.p(intP3 and 1, (intP3 and 0x11) != 16)) {
                    val errorMessage = errorState.message
                    // A null message still makes a paired M and G call with its own key and shows
                    // nothing. A non-null message is resolved with resolveText and passed to
                    // g9_2.b between a pair with a different key.
                    if (errorMessage == null) {
                        composer.M(-1088588247)
                        composer.G()
                    } else {
                        composer.M(-1088588246)
                        val text = resolveText(errorMessage, composer)
                        g9_2.b(text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        composer.G()
                    }
                } else {
                    composer.E()
                }
                return Unit
            }
            else -> {
                val item = b as HistoryCollectionItem
                val itemTitle: ListItemScope = p1 as LabeledListItemScope
                val composer = p2 as androidx.compose.runtime.m_2
                var changedBits = p3 as Int
                // When the bits under mask 6 are clear, they are filled in from a check on
                // itemTitle: 4 if the check returns true and 2 otherwise. Bit 8 chooses composer.z
                // over composer.L for that check. For example, p3 = 0 with a false check becomes
                // 2.
                if ((changedBits and 6) == 0) {
                    val itemChanged = if ((changedBits and 8) == 0) {
                        composer.L(itemTitle)
                    } else {
                        composer.z(itemTitle)
                    }
                    val addedModifiers = if (itemChanged) 4 else 2
                    changedBits = changedBits or addedModifiers
                }
                // The render condition uses mask 0x13. changedBits = 18 gives false and skips via
                // E(), while 2 from the step above gives 2 != 18, which is true.
                if (composer.p(changedBits and 1, (changedBits and 0x13) != 18)) {
                    val textItem = item.title
                    val text = displayText(textItem, composer)
                    val labeledScope = LabeledListItemScope
                    // The bits are shifted left by 15 and masked with 0x70000 to form the flags
                    // argument of Text. For example, 4 becomes 0x20000 and 2 becomes 0x10000.
                    val textChanged = changedBits shl 15 and 0x00070000
                    itemTitle.Text(text, null, 0L, 0, null, composer, textChanged, 30)
                } else {
                    composer.E()
                }
                return Unit
            }
        }
    }
}
