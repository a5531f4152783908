/*
 * Acts as a three-argument function whose behaviour is chosen by the integer tag. Tag 0 sets a
 * typeface span on a text range, tag 1 draws the accessibility preferences content, and any other
 * tag draws a pulsing action button. The stored fields and the call arguments are cast to the
 * types each branch needs.
 */
package app.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import app.text.style.TypefaceSpan
import app.ui.misc.FontResolution
import app.ui.misc.FontResolutionHolder
import app.ui.misc.TypefaceCacheEntry
import callbacks.ContentLambda
import com.cytadex.feature.accessibility.AccessibilityContent
import com.cytadex.feature.accessibility.AccessibilityPreferencesUiState
import com.cytadex.feature.tripplan.ui.options.PulsingActionButton
import composables.ComposableFunction3
import fonts.FontResult
import fonts.Weight
import layout.ContentPadding

class ComposeLambda(
    @JvmField val kColor: Int,
    @JvmField val f: ContentLambda,
    @JvmField val receiver: Any?,
) : ComposableFunction3<Any?, Any?, Any?, Any?> {

    override fun invoke(object2: Any?, mandatoryList: Any?, dimensionDP: Any?): Any? = when(kColor) {
        0 -> {
            val spannable = receiver as Spannable
            val holder = f as FontResolutionHolder
            val spanStyle = object2 as androidx.compose.ui.text.n_2
            val start = mandatoryList as Int
            val end = dimensionDP as Int
            val fontFamily = spanStyle.f
            // Missing style values fall back to Weight.normal, 0 and 65535 before the font is
            // resolved.
            val fontWeight = spanStyle.c ?: Weight.normal
            val fontStyle = spanStyle.d?.value ?: 0
            val fontSynthesis = spanStyle.e?.value ?: 65535
            val resolution = holder.resolution as FontResolution
            val result = resolution.fontResolver.resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
            val typeface: Typeface
            // A fixed result's typeface is used directly. Any other result is wrapped, together
            // with the previous cache, in a new entry that replaces the cache.
            if (result !is FontResult.Fixed) {
                // Remember the pending result so it can be tracked for later changes
                val entry = TypefaceCacheEntry(result, resolution.typefaceCache)
                resolution.typefaceCache = entry
                typeface = entry.value as Typeface
            } else {
                typeface = result.value as Typeface
            }
            // The span is exclusive at both ends, so text inserted at start or end does not take
            // this typeface.
            spannable.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            Unit
        }
        1 -> {
            val state = receiver as AccessibilityPreferencesUiState
            val onChange = f as (Any?) -> Unit
            val paddings = object2 as ContentPadding
            val composer = mandatoryList as androidx.compose.runtime.m_2
            var changed = dimensionDP as Int
            // When the bits tested by mask 6 are clear, 4 or 2 is merged in according to
            // composer.L(paddings).
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.L(paddings)) 4 else 2)
            }
            // If composer.p allows it, the content is drawn with the shifted flags; otherwise
            // composer.E() is called instead.
            if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                AccessibilityContent(state, onChange, paddings, composer, (changed shl 6) and 0x380)
            } else {
                composer.E()
            }
            Unit
        }
        else -> {
            val onEvent = receiver as () -> Unit
            val onChange = f as (Any?) -> Unit
            object2 as androidx.compose.animation.b_2
            val composer = mandatoryList as androidx.compose.runtime.m_2
            dimensionDP as Int
            PulsingActionButton(onEvent, onChange, composer, 0)
            Unit
        }
    }
}
