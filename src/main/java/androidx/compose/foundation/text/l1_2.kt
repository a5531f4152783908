/*
 * Finds grapheme boundaries after and before an offset. When the emoji instance from c is
 * available, its iterator is tried first. A result of -1, or an unavailable instance, falls back
 * to the platform character BreakIterator.
 */
@file:JvmName("l1_2")

package androidx.compose.foundation.text

import android.text.Spanned
import androidx.emoji2.text.d_2
import emoji.EmojiGlyphSpan

import java.text.BreakIterator

/**
 * Returns the grapheme boundary after [offset], using emoji data when it is loaded.
 */
fun a(offset: Int, text: String): Int {
    val compat = c()
    val emojiBoundary = compat?.let { returns ->
        androidx.appcompat.widget.j_2.k("Not initialized yet", returns.c() == 1)
        androidx.appcompat.widget.j_2.i(text, "charSequence cannot be null")
        val widener = returns.e
        val emojiBreakIterator = widener.b
        // An offset outside the string's indices yields -1, which takeIf turns into null so that
        // the BreakIterator path supplies the answer.
        if (offset !in text.indices) {
            -1
        } else {
            val spanned: Spanned? = (text as Any) as? Spanned
            val spans: Array<out EmojiGlyphSpan>?
            val spanIndex: Int
            if (spanned != null) {
                spans = spanned.getSpans(offset, offset + 1, EmojiGlyphSpan::class.java)
                spanIndex =
                    if (spans.isNullOrEmpty()) -1 else spanned.getSpanEnd(spans[0])
            } else {
                spanIndex = -1
            }
            if (spanIndex != -1) {
                spanIndex
            } else {
                // The emoji search looks only at 16 characters on either side of the offset,
                // clamped to the string. For example, offset 5 in a 50-character string searches 0
                // to 21.
                val start = maxOf(0, offset - 16)
                val end = minOf(text.length, offset + 16)
                val candidateBoundary =
                    emojiBreakIterator.c(
                        text,
                        start,
                        end,
                        Int.MAX_VALUE,
                        true,
                        androidx.emoji2.text.f_2.c_2(offset)
                    )
                candidateBoundary.c
            }
        }
    }?.takeIf { it != -1 }

    return emojiBoundary ?: BreakIterator.getCharacterInstance()
        .apply { setText(text) }
        .following(offset)
}

/**
 * Returns the grapheme boundary before [offset], using emoji data when it is loaded.
 */
fun b(offset: Int, text: String): Int {
    // The emoji path receives offset minus one, clamped at 0, while the fallback receives the
    // offset itself, so offset 0 passes 0 to both.
    return c()?.b(text, maxOf(0, offset - 1))?.takeIf { it != -1 } ?: BreakIterator.getCharacterInstance()
        .apply { setText(text) }
        .preceding(offset)
}

/**
 * Returns the emoji instance once it is configured and loaded, otherwise null.
 */
fun c(): d_2? {
    return if (d_2.d()) d_2.a().takeIf { it.c() == 1 } else null
}
