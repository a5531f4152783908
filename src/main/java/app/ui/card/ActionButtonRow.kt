/*
 * Draws a row container whose content is an ActionRowContent built from the padding, the margins,
 * the arrow size and the icon, back, divider, leading and trailing slots. renderActionRow packs
 * each argument into a three-bit flag group and picks a content color from the background color.
 * It then calls p8_2.a with a minimum-height modifier, and a lambda stored on the X() scope
 * repeats the call.
 */
package app.ui.card

import androidx.compose.material3.p8_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.h2_2

import j1.e1_2
import j1.q1_2

import theme.AppColors
import theme.ColorTokens

object ActionButtonRow {

    fun renderActionRow(
        modifier: androidx.compose.ui.h_2?,
        iconButton: Function2<*, *, *>?,
        onBackPressed: Function2<*, *, *>?,
        divider: Function2<*, *, *>?,
        leading: Function2<*, *, *>?,
        trailing: Function2<*, *, *>?,
        minHeight: Float,
        padding: e1_2,
        arrowSize: Float,
        color: Long,
        marginSize: Float,
        marginTop: Float,
        composer: androidx.compose.runtime.m_2,
        changed: Int
    ) {
        val composerImpl = composer.h(1661789038)
        // Each argument gets its own three-bit group in dirty: modifier sits in bits 1–3 (4 or 2),
        // iconButton in bits 4–6 (32 or 16), and so on up to color in bits 28–30. changed is OR-ed
        // in as it is, so bits the caller set are kept.
        val dirty = changed or (if (composerImpl.L(modifier)) 4 else 2) or (if (composerImpl.z(iconButton)) 32 else 16) or
            (if (composerImpl.z(onBackPressed)) 256 else 128) or
            (if (composerImpl.z(divider)) 2048 else 1024) or (if (composerImpl.z(leading)) 16384 else 8192) or
            (if (composerImpl.z(trailing)) 131072 else 65536) or (if (composerImpl.c(minHeight)) 1048576 else 524288) or
            (if (composerImpl.L(padding)) 8388608 else 4194304) or (if (composerImpl.c(arrowSize)) 67108864 else 33554432) or
            (if (composerImpl.e(color)) 536870912 else 268435456)
        // marginSize and marginTop do not fit in the first Int, so they get a second flag word
        // with groups at bits 1–3 and 4–6. changed is not merged into this word.
        val dirty1 = (if (composerImpl.c(marginSize)) 4 else 2) or (if (composerImpl.c(marginTop)) 32 else 16)
        // The second value is false only when bit 0 of dirty is clear, the masked bits equal
        // 306783378 exactly, and the margin word's bits 0, 1 and 4 equal 18. p() gets both values,
        // and its result picks between drawing and the E() branch.
        if (composerImpl.p(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 0x13) != 18)) {
            val contentColor: Long
            // A color equal to b0_2.f takes the text color of the AppColors in
            // ColorTokens.LocalColors. Any other color goes through r1_2.b to get the content
            // color, and each branch sits between its own M and V(false) calls.
            if (androidx.compose.ui.graphics.b0_2.c(color, androidx.compose.ui.graphics.b0_2.f)) {
                composerImpl.M(-748547945)
                contentColor = ColorTokens.textColor(composerImpl.N(ColorTokens.LocalColors) as AppColors, composerImpl)
                composerImpl.V(false)
            } else {
                composerImpl.M(-748547347)
                contentColor = r1_2.b(color, composerImpl)
                composerImpl.V(false)
            }
            // minHeight is used only for this modifier and is not passed to ActionRowContent.
            val sizeModifier = q1_2.b(androidx.compose.ui.h_2.a_2.a, 0.0f, minHeight, 1)
            // The empty semantics lambda is built and handed to q() only when x() returns the
            // m_2.a_2.a marker. Otherwise the object that x() returned is used.
            var semanticsBlock = composerImpl.x()
            if (semanticsBlock === androidx.compose.runtime.m_2.a_2.a) {
                semanticsBlock = { _: Any? -> }
                composerImpl.q(semanticsBlock)
            }
            // The last flag word shifts color's bits 28–30 right by 21 to bits 7–9, which 0x380
            // keeps. That is the group of p8_2.a's third argument, which is color, and 0xc00000 is
            // OR-ed in as a constant.
            @Suppress("UNCHECKED_CAST")
            p8_2.a(
                androidx.compose.ui.semantics.t_2.b(sizeModifier, true, semanticsBlock as Function1<Any?, Unit>)
                    .l(modifier),
                null, color, contentColor, 0.0f, 0.0f, null,
                a2.h_2.b(
                    5269129,
                    ActionRowContent(
                        padding, iconButton, marginSize, arrowSize, trailing, marginTop, leading, onBackPressed,
                        divider
                    ),
                    composerImpl
                ),
                composerImpl, ((dirty shr 21) and 0x380) or 0xc00000, 114
            )
        } else {
            composerImpl.E()
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            // The stored lambda repeats this call with the arguments it received and with bit 0 of
            // changed set. It ignores its Int argument.
            scope.d = { nextComposer: androidx.compose.runtime.m_2, _: Int ->
                renderActionRow(
                    modifier, iconButton, onBackPressed, divider, leading, trailing, minHeight, padding, arrowSize,
                    color, marginSize, marginTop, nextComposer, changed or 1
                )
            }
        }
    }
}
