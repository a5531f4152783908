/*
 * Lays out four content slots through SlotLayouts.slotLayout with PrimaryLabel as the label,
 * taking colors and typography from theme composition locals. Only modifier is compared; 0xd86000
 * fixes the other flag groups. When the body runs, chipDims and contentColor are replaced by the
 * ChipDefaults values. A lambda on the X() scope repeats the call with those chip values.
 */
package app.ui.card

import androidx.compose.runtime.h2_2
import androidx.compose.runtime.o3_2
import theme.AppColors
import theme.AppTypography
import theme.ColorTokens
import theme.TypographyLocals

object ComposeSlotLayout {

    fun layoutSlots(
        modifier: androidx.compose.ui.h_2?,
        content0: qd0.n_2?,
        content1: qd0.n_2?,
        content2: qd0.n_2?,
        content3: qd0.n_2?,
        chipDims: ListItemSizes?,
        contentColor: Long,
        composer: androidx.compose.runtime.m_2,
        changed: Int
    ) {
        val composerImpl = composer.h(-610065011)
        val dirty = changed or (if (composerImpl.L(modifier)) 4 else 2) or 0xd86000
        val chipDims1: ListItemSizes?
        var contentColor1 = contentColor
        if (composerImpl.p(dirty and 1, (0x492493 and dirty) != 4793490)) {
            // The chipDims and contentColor passed in are ignored here. Only the skip branch keeps
            // chipDims, and contentColor1 then stays at the value passed in.
            chipDims1 = ChipDefaults.defaultChipDimensions
            contentColor1 = ChipDefaults.contentColor
            val label = PrimaryLabel
            val colorsLocal: o3_2 = ColorTokens.LocalColors
            val mutedColor = ColorTokens.mutedColor(
                ColorTokens.textColor(composerImpl.N(colorsLocal) as AppColors, composerImpl), composerImpl
            )
            val typographyLocal: o3_2 = TypographyLocals.LocalTypography
            // Modifier's bits 1–3 shift to 4–6, the group of slotLayout's second argument, which
            // is modifier; the rest of both flag words is constant. mutedColor, titleText and 3
            // follow content1, and textColor, bodyText and 2 follow content2.
            SlotLayouts.slotLayout(
                label, modifier, chipDims1, contentColor1, content0, content1, mutedColor,
                (composerImpl.N(typographyLocal) as AppTypography).titleText, 3, content2,
                ColorTokens.textColor(composerImpl.N(colorsLocal) as AppColors, composerImpl),
                (composerImpl.N(typographyLocal) as AppTypography).bodyText, 2,
                ColorTokens.textColor(composerImpl.N(colorsLocal) as AppColors, composerImpl),
                (composerImpl.N(typographyLocal) as AppTypography).bodyText, content3,
                ColorTokens.textColor(composerImpl.N(colorsLocal) as AppColors, composerImpl),
                (composerImpl.N(typographyLocal) as AppTypography).bodyText, composerImpl,
                ((dirty shl 3) and 0x70) or 0x36036d86, 14159232
            )
        } else {
            composerImpl.E()
            chipDims1 = chipDims
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            scope.d = { nextComposer: androidx.compose.runtime.m_2, _: Int ->
                layoutSlots(
                    modifier, content0, content1, content2, content3, chipDims1, contentColor1, nextComposer,
                    changed or 1
                )
            }
        }
    }
}
