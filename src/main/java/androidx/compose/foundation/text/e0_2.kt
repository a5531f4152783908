/*
 * Bundles six unrelated one-argument callbacks into one class: a chooses the behavior, and b, c
 * and d carry the values that behavior captured. The behaviors are drawing a text field's
 * highlight and text, consuming a pointer change that a selectable accepts, adding a semantics
 * action, passing user data to UserJavascriptInterfaceBase.j, registering a saveable registry
 * under a unique key, and answering HTTP header lookups for a request body. The four-argument
 * constructor sets every field directly, while the three-argument one fixes a at 5, which lands in
 * the header branch. Each branch casts b, c, d and p0 to its own types, so the constructor values
 * must match the chosen a.
 */
package androidx.compose.foundation.text

import androidx.compose.material3.pa_2
import androidx.compose.runtime.h3_2
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.semantics.SemanticsActions
import com.braze.BrazeUser
import com.braze.enums.Month
import com.braze.ui.UserJavascriptInterfaceBase
import drawing.DrawingScope
import drawing.FillStyle
import geometry.BoundsFactory
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import saveable.Registry
import saveable.RegistryDisposal
import saveable.RegistryHolder
import style.Decoration
import style.ForegroundStyle
import textlayout.OffsetRange
import util.StringUtil

class e0_2 : Function1<Any?, Any?> {
    @JvmField
    val a: Int

    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    constructor(b: io.ktor.http.content.i_2, function: Function1<*, *>, function1: Function1<*, *>) {
        // Fixing a at 5 selects the header-lookup branch; casting to FunctionReferenceImpl here
        // means a function that is not such a reference fails at construction rather than at
        // lookup.
        a = 5
        this.b = b
        c = function as FunctionReferenceImpl
        d = function1 as FunctionReferenceImpl
    }

    constructor(b: Any?, c: Any?, d: Any?, a: Int) {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
    }

    override fun invoke(p0: Any?): Any? {
        return when (this.a) {
            0 -> {
                val state = this.b as g1_2
                val fieldValue = this.c as androidx.compose.ui.text.input.f0_2
                val mapping = this.d as androidx.compose.ui.text.input.y_2
                val drawScope = p0 as DrawingScope
                // Nothing is drawn until state.d() yields a layout result; until then the callback
                // only returns Unit.
                val layoutResult = state.d()
                if (layoutResult == null) {
                    Unit
                } else {
                    val canvas = drawScope.context().canvas()
                    val highlightRange = ((state.A as h3_2).value as OffsetRange).packed
                    val previewRange = ((state.B as h3_2).value as OffsetRange).packed
                    val textLayoutResult = layoutResult.a
                    val paint = state.y
                    val selectionColor = state.z
                    // At most one highlight is drawn per call, in priority order. First comes the
                    // range in state.A with the selection color, then the range in state.B tinted
                    // from the text color, and last the field's own range fieldValue.b with the
                    // selection color.
                    if (!OffsetRange.isCollapsed(highlightRange)) {
                        paint.i(selectionColor)
                        // Range ends pass through mapping.b before use, and the path is drawn only
                        // when the mapped ends differ, so a range that maps to one point draws
                        // nothing.
                        val start = mapping.b(
                            OffsetRange.lowerOf(
                                highlightRange
                            )
                        )
                        val end = mapping.b(
                            OffsetRange.upperOf(highlightRange)
                        )
                        if (start != end) {
                            canvas.i(textLayoutResult.pathForRange(start, end), paint)
                        }
                    } else if (!OffsetRange.isCollapsed(previewRange)) {
                        val colorValue = textLayoutResult.input.b.b()
                        var textColor: b0_2? = b0_2(colorValue)
                        // Packed value 16 means no color is set
                        if (colorValue == 16L) {
                            textColor = null
                        }
                        // With no color set, b0_2.b is used instead. The paint gets
                        // b0_2.b(baseColor, b0_2.d(baseColor) * 0.2f), so the value read through
                        // b0_2.d is scaled to a fifth; for example 1.0 becomes 0.2.
                        val baseColor = if (textColor != null) textColor.a else b0_2.b
                        paint.i(b0_2.b(baseColor, b0_2.d(baseColor) * 0.2f))
                        val start = mapping.b(OffsetRange.lowerOf(previewRange))
                        val end = mapping.b(OffsetRange.upperOf(previewRange))
                        if (start != end) {
                            canvas.i(textLayoutResult.pathForRange(start, end), paint)
                        }
                    } else if (!OffsetRange.isCollapsed(fieldValue.b)) {
                        paint.i(selectionColor)
                        val range = fieldValue.b
                        val start = mapping.b(OffsetRange.lowerOf(range))
                        val end = mapping.b(OffsetRange.upperOf(range))
                        if (start != end) {
                            canvas.i(textLayoutResult.pathForRange(start, end), paint)
                        }
                    }
                    val multiParagraph = textLayoutResult.paragraphs
                    val layoutInput = textLayoutResult.input
                    // Clip to the layout size unless overflow mode 3 is in use
                    val clipToBounds = textLayoutResult.hasOverflow() && layoutInput.f != 3
                    if (clipToBounds) {
                        // size packs two Ints in its upper and lower 32 bits. Each is converted to
                        // a Float and its raw bits repacked the same way, so upper 300 and lower
                        // 40 become the bits of 300f and 40f, used with offset 0 as the clip
                        // bounds.
                        val size = textLayoutResult.size
                        val bounds = BoundsFactory.fromOffsetAndSize(
                            0L,
                            (java.lang.Float.floatToRawIntBits(
                                (size shr 32).toInt().toFloat()
                            )
                                .toLong() shl 32) or (4294967295L and java.lang.Float.floatToRawIntBits(
                                (size and 4294967295L).toInt().toFloat()
                            ).toLong())
                        )
                        // canvas.j() and canvas.p(bounds) run only under clipToBounds, and the
                        // finally block calls canvas.f() under the same flag, so the pair stays
                        // balanced even when drawing throws.
                        canvas.j()
                        canvas.p(bounds)
                    }
                    val spanStyle = layoutInput.b.a
                    // Missing decoration, shadow and draw style fall back to Decoration.NONE,
                    // d1_2.d and FillStyle.instance, so the draw calls below never receive null
                    // for them.
                    val textDecoration = spanStyle.m ?: Decoration.NONE
                    val foreground = spanStyle.a
                    val shadow = spanStyle.n ?: androidx.compose.ui.graphics.d1_2.d
                    val drawStyle = spanStyle.p ?: FillStyle.instance
                    try {
                        val brush = foreground.brush()
                        val unspecified = ForegroundStyle.Unspecified.INSTANCE
                        // A non-null brush takes the brush path with the foreground's alpha, or
                        // 1.0 for the Unspecified style. Otherwise the color path draws with the
                        // foreground color, or with b0_2.b for Unspecified.
                        if (brush != null) {
                            androidx.compose.ui.text.g_2.j(
                                multiParagraph,
                                canvas,
                                brush,
                                if (foreground !== unspecified) foreground.alpha() else 1.0f,
                                shadow,
                                textDecoration,
                                drawStyle
                            )
                        } else {
                            androidx.compose.ui.text.g_2.i(
                                multiParagraph,
                                canvas,
                                if (foreground !== unspecified) foreground.color() else b0_2.b,
                                shadow,
                                textDecoration,
                                drawStyle
                            )
                        }
                    } finally {
                        if (clipToBounds) {
                            canvas.f()
                        }
                    }
                    Unit
                }
            }

            1 -> {
                val selectable = this.b as androidx.compose.foundation.text.selection.n_2
                val adjustment = this.c as androidx.compose.foundation.text.selection.v_2
                val consumed = this.d as Ref.BooleanRef
                val change = p0 as androidx.compose.ui.input.pointer.r_2
                // The shared BooleanRef is set to true only when selectable.d accepts the change.
                // It is never reset here, so once any call sets it the caller keeps seeing true.
                if (selectable.d(
                        change.c,
                        adjustment
                    )
                ) {
                    change.a()
                    consumed.element = true
                }
                Unit
            }

            2 -> {
                val label = this.b as String
                val scope = this.c as kotlinx.coroutines.g0_2
                val state = this.d as pa_2
                val semanticsPropertyReceiver = p0 as androidx.compose.ui.semantics.b0_2
                // Builds the action from the captured scope and state, then attaches it together
                // with the captured label under SemanticsActions.c.
                val action = androidx.compose.material3.internal.v_2(0, scope, state)
                semanticsPropertyReceiver.b(
                    SemanticsActions.c,
                    androidx.compose.ui.semantics.a_2(label, action)
                )
                Unit
            }

            3 -> {
                // Forwards the three captured values and the incoming user to
                // UserJavascriptInterfaceBase.j and returns its result; the casts allow every one
                // of them to be null.
                UserJavascriptInterfaceBase.j(
                    this.b as Int?,
                    this.c as Month?,
                    this.d as Int?,
                    p0 as BrazeUser?
                )
            }

            4 -> {
                val holder = this.b as RegistryHolder
                val key = this.c
                val registry = this.d as Registry
                val registries = holder.registries
                // A duplicate key is rejected with a message built from the key before anything
                // changes, so a failed call leaves savedStates and registries as they were.
                if (registries.a(key)) {
                    val message = StringUtil.surround(key, "Key ", " was used multiple times ")
                    throw IllegalArgumentException(message.toString())
                }
                // Any saved state for the key is dropped before the registry is stored; the
                // returned RegistryDisposal carries the holder, the key and the registry.
                holder.savedStates.remove(key)
                registries.n(key, registry)
                RegistryDisposal(holder, key, registry)
            }

            else -> {
                val content = this.b as io.ktor.http.content.i_2
                val userAgentFallback = this.c as FunctionReferenceImpl
                val headerFallback = this.d as FunctionReferenceImpl
                val header = p0 as String
                // Content-Length and Content-Type come from the body itself through content.a()
                // and content.b(); a null there ends at the final empty string.
                if (header == "Content-Length") {
                    val length = content.a()
                    if (length != null) {
                        return length.toString()
                    }
                } else {
                    if (header != "Content-Type") {
                        // User-Agent is looked up in the body's headers, then through
                        // userAgentFallback, and "ktor-client" is returned when both give null.
                        if (header == "User-Agent") {
                            var userAgent: String? = content.c().get("User-Agent")
                            if (userAgent == null) {
                                userAgent = (userAgentFallback as Function1<Any?, Any?>).invoke("User-Agent") as String?
                                if (userAgent == null) {
                                    return "ktor-client"
                                }
                            }
                            return userAgent
                        }
                        // Any other header takes its values from the body's headers, else from
                        // headerFallback, else an empty list, and joins them with ";". For example
                        // values a and b give "a;b", and no values give "".
                        var values: List<*>? = content.c().d(header)
                        if (values == null) {
                            values = (headerFallback as Function1<Any?, Any?>).invoke(header) as List<*>?
                            if (values == null) {
                                values = emptyList<Any?>()
                            }
                        }
                        return values.joinToString(";")
                    }
                    val contentType = content.b()
                    if (contentType != null) {
                        return contentType.toString()
                    }
                }
                ""
            }
        }
    }
}
