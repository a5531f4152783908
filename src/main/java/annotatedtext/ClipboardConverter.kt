/*
 * Turns an annotated text into a clipboard entry whose plain text carries each span style as an
 * Annotation. For each span style, ParcelEncoder writes a tagged record into a fresh Parcel: one
 * tag byte, then the value, for every style field that is set. The parcel bytes are Base64-encoded
 * into an Annotation over that span's range. ParcelDecoder reads this form back by Base64-decoding
 * and unmarshalling it. Text without span styles is copied as is.
 */
package annotatedtext

import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.platform.t0_2
import androidx.compose.ui.text.n_2
import e3.p_2

object ClipboardConverter {
    /**
     * Builds the text for ClipData.newPlainText under the label "plain text", either an annotated
     * SpannableString or the bare string, and wraps the resulting ClipData with t0_2.
     */
    fun toClipEntry(text: androidx.compose.ui.text.b_2) =
        t0_2(
            ClipData
                .newPlainText("plain text", text.let { annotatedText ->
                    val spanStyles = annotatedText.c ?: emptyList()

                    // A null span-style list counts as empty, so that text takes the else branch
                    // below.
                    if (spanStyles.isEmpty().not()) {
                        SpannableString(annotatedText.b).apply {
                            val encoder = ParcelEncoder()
                            // The lateinit parcel needs a value here because the loop recycles it
                            // before its first write.
                            encoder.parcel = Parcel.obtain()

                            spanStyles.forEach { spanStyle ->
                                val span = spanStyle.a as n_2
                                // The start and end are passed unchanged to setSpan, so each
                                // annotation covers exactly its span style's range.
                                val start = spanStyle.b
                                val end = spanStyle.c

                                // Recycling and re-obtaining gives every span style an empty
                                // parcel, so one annotation never carries bytes from an earlier
                                // span.
                                encoder.parcel.recycle()
                                encoder.parcel = Parcel.obtain()

                                // color
                                span.a.let { spanColor ->
                                    val isValueSet = !b0_2.c(spanColor.b(), b0_2.g)
                                    // The color is written only when it differs from b0_2.g, as
                                    // tag 1 followed by the color as a long.
                                    if (isValueSet) {
                                        encoder.writeByte(1)
                                        encoder.parcel.writeLong(span.a.b())
                                    }
                                }

                                // fontSize
                                span.b.let { fontSize ->
                                    val isValueSet = !p_2.a(fontSize, p_2.c)
                                    // The font size uses tag 2, and writeTextUnit adds a kind byte
                                    // and possibly a float.
                                    if (isValueSet) {
                                        encoder.writeByte(2)
                                        encoder.writeTextUnit(fontSize)
                                    }
                                }

                                // fontWeight
                                span.c?.let { fontWeight ->
                                    encoder.writeByte(3)
                                    // The font weight is written as tag 3 followed by its int
                                    // field a.
                                    encoder.parcel.writeInt(fontWeight.a)
                                }

                                // fontStyle
                                span.d?.let { fontStyle ->
                                    encoder.writeByte(4)
                                    // Only a value of 1 is stored as byte 1; 0 and every other
                                    // value become 0, so for example a = 2 writes 0.
                                    encoder.writeByte(
                                        if (fontStyle.a == 0 || fontStyle.a != 1) 0 else 1
                                    )
                                }

                                // fontSynthesis
                                span.e?.let { fontSynthesis ->
                                    encoder.writeByte(5)
                                    // The mapping is 0 to 0, 65535 to 1, 1 to 2 and 2 to 3; any
                                    // other value falls back to 0, the same byte as 0.
                                    encoder.writeByte(
                                        when (fontSynthesis.a) {
                                            0 -> 0
                                            65535 -> 1
                                            1 -> 2
                                            2 -> 3
                                            else -> 0
                                        }
                                    )
                                }

                                // fontFeatureSettings
                                span.g?.let { fontFeatureSettings ->
                                    encoder.writeByte(6)
                                    // The feature settings go in as a parcel string after tag 6; a
                                    // null setting writes neither tag nor value.
                                    encoder.parcel.writeString(fontFeatureSettings)
                                }

                                // letterSpacing
                                span.h.let { letterSpacing ->
                                    val isValueSet = !p_2.a(letterSpacing, p_2.c)
                                    // Like the font size, letter spacing is skipped when it equals
                                    // p_2.c and otherwise written as tag 7 plus a text unit.
                                    if (isValueSet) {
                                        encoder.writeByte(7)
                                        encoder.writeTextUnit(letterSpacing)
                                    }
                                }

                                // baselineShift
                                span.i?.let { baselineShift ->
                                    encoder.writeByte(8)
                                    // The baseline shift stores its single float a after tag 8.
                                    encoder.writeFloat(baselineShift.a)
                                }

                                // textGeometricTransform
                                span.j?.let { textGeometricTransform ->
                                    encoder.writeByte(9)
                                    // The geometric transform stores two floats, a and then b,
                                    // after tag 9.
                                    encoder.writeFloat(textGeometricTransform.a)
                                    encoder.writeFloat(textGeometricTransform.b)
                                }

                                // background
                                span.l.let { background ->
                                    val isValueSet = !b0_2.c(background, b0_2.g)
                                    // The background is compared with b0_2.g directly, while the
                                    // color at tag 1 goes through b(). It is written as tag 10
                                    // plus a long.
                                    if (isValueSet) {
                                        encoder.writeByte(10)
                                        encoder.parcel.writeLong(background)
                                    }
                                }

                                // textDecoration
                                span.m?.let { textDecoration ->
                                    encoder.writeByte(11)
                                    // The text decoration is written as tag 11 followed by its int
                                    // field a.
                                    encoder.parcel.writeInt(textDecoration.a)
                                }

                                // shadow: color, offset x and y (packed float bits), blur radius
                                span.n?.let { shadow ->
                                    encoder.writeByte(12)
                                    // The shadow record is tag 12, then the shadow's long a, then
                                    // three floats: offset x, offset y and c.
                                    encoder.parcel.writeLong(shadow.a)
                                    val offset = shadow.b
                                    // The offset long packs two float bit patterns, with x in the
                                    // high 32 bits and y in the low 32 bits. For example,
                                    // 0x3F80000040000000 gives x = 1.0f and y = 2.0f.
                                    encoder.writeFloat(Float.fromBits((offset shr 32).toInt()))
                                    encoder.writeFloat(Float.fromBits((offset and 0xffffffffL).toInt()))
                                    encoder.writeFloat(shadow.c)
                                }

                                // The value is the whole parcel in Base64 with DEFAULT flags,
                                // which wrap lines. The span is exclusive at both edges, so text
                                // typed at either end does not join it.
                                setSpan(
                                    Annotation(
                                        "androidx.compose.text.SpanStyle",
                                        Base64.encodeToString(
                                            encoder.parcel.marshall(),
                                            Base64.DEFAULT
                                        )
                                    ),
                                    start,
                                    end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    } else {
                        // With no span styles the plain string itself is returned, and the clip
                        // carries no annotations.
                        annotatedText.b
                    }
                })
        )
}
