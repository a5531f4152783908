/*
 * Same slot layout as ComposeSlotLayout, but with TertiaryLabel and with optional modifier,
 * reviewState and leading arguments chosen by the defaults bits 1, 8 and 0x20. A set defaults bit
 * forces that argument's flag group without comparing. Once the body runs, that argument is
 * replaced with h_2.a_2.a or null. button and contentColor are always replaced by ChipDefaults
 * when drawing. The X() scope lambda replays the call with the settled values and the same
 * defaults.
 */
package app.ui.card

import androidx.compose.runtime.h2_2
import androidx.compose.runtime.o3_2
import theme.AppColors
import theme.AppTypography
import theme.ColorTokens
import theme.TypographyLocals

object StyledButton {

    fun StyledButton(
        modifier: androidx.compose.ui.h_2?,
        primaryContent: qd0.n_2?,
        baseStyle: qd0.n_2?,
        reviewState: qd0.n_2?,
        leading: qd0.n_2?,
        button: ListItemSizes?,
        contentColor: Long,
        composer: androidx.compose.runtime.m_2,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer.h(8890019)
        val modifierDefault = defaults and 1
        var dirty: Int
        var modifier1: androidx.compose.ui.h_2?
        if (modifierDefault != 0) {
            // Value 6 fills the modifier group (bits 1–3) with 3 without a comparison.
            dirty = changed or 6
            modifier1 = modifier
        } else {
            modifier1 = modifier
            dirty = (if (composerImpl.L(modifier)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.z(primaryContent)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.z(baseStyle)) 256 else 128
        }
        val reviewStateDefault = defaults and 8
        var reviewState1: qd0.n_2?
        if (reviewStateDefault != 0) {
            dirty = dirty or 0xc00
            reviewState1 = reviewState
        } else if ((changed and 0xc00) == 0) {
            reviewState1 = reviewState
            dirty = dirty or if (composerImpl.z(reviewState)) 2048 else 1024
        } else {
            reviewState1 = reviewState
        }
        // 0x6000 fills the group at bits 13–15 with 3 without comparing. leading itself uses bits
        // 16–18, which 0x30000 forces to 3 when its defaults bit is set.
        var dirty2 = dirty or 0x6000
        val leadingDefault = defaults and 0x20
        var leading1: qd0.n_2?
        if (leadingDefault != 0) {
            dirty2 = 0x36000 or dirty
            leading1 = leading
        } else if ((0x30000 and changed) == 0) {
            leading1 = leading
            dirty2 = dirty2 or if (composerImpl.z(leading)) 131072 else 65536
        } else {
            leading1 = leading
        }
        // 0xd80000 writes 3 into the groups at bits 19–21 and 22–24, which are never compared.
        val dirty3 = dirty2 or 0xd80000
        val button1: ListItemSizes?
        var contentColor1 = contentColor
        if (composerImpl.p(dirty3 and 1, (0x492493 and dirty3) != 4793490)) {
            // Defaults are applied only when the body runs; the skip branch keeps modifier1,
            // reviewState1 and leading1 as passed.
            if (modifierDefault != 0) {
                modifier1 = androidx.compose.ui.h_2.a_2.a
            }
            if (reviewStateDefault != 0) {
                reviewState1 = null
            }
            if (leadingDefault != 0) {
                leading1 = null
            }
            // Always ChipDefaults here, whatever button and contentColor were passed in.
            button1 = ChipDefaults.defaultChipDimensions
            contentColor1 = ChipDefaults.contentColor
            val label = TertiaryLabel
            val colorsLocal: o3_2 = ColorTokens.LocalColors
            val textColor = ColorTokens.textColor(composerImpl.N(colorsLocal) as AppColors, composerImpl)
            val typographyLocal: o3_2 = TypographyLocals.LocalTypography
            val bodyText: t2.b0_2 = (composerImpl.N(typographyLocal) as AppTypography).bodyText
            val mutedColor = ColorTokens.mutedColor(
                ColorTokens.textColor(composerImpl.N(colorsLocal) as AppColors, composerImpl), composerImpl
            )
            val titleText: t2.b0_2 = (composerImpl.N(typographyLocal) as AppTypography).titleText
            val textColor1 = ColorTokens.textColor(composerImpl.N(colorsLocal) as AppColors, composerImpl)
            val bodyText1: t2.b0_2 = (composerImpl.N(typographyLocal) as AppTypography).bodyText
            val textColor2 = ColorTokens.textColor(composerImpl.N(colorsLocal) as AppColors, composerImpl)
            val bodyText2: t2.b0_2 = (composerImpl.N(typographyLocal) as AppTypography).bodyText
            // shifted moves primaryContent's bits 4–6 to 13–15 and baseStyle's bits 7–9 to 16–18,
            // the groups of slotLayout's fifth and sixth arguments. Modifier moves from 1–3 to
            // 4–6, and reviewState from 10–12 to 28–30, the group of its tenth argument.
            val shifted = dirty3 shl 9
            // Compared with layoutSlots, the textColor, bodyText and 2 group follows baseStyle and
            // the muted color, titleText and 3 group follows reviewState1, which is the reverse
            // order.
            SlotLayouts.slotLayout(
                label, modifier1, button1, contentColor1, primaryContent, baseStyle, textColor, bodyText, 2,
                reviewState1, mutedColor, titleText, 3, textColor1, bodyText1, leading1, textColor2, bodyText2,
                composerImpl,
                ((dirty3 shl 3) and 0x70) or 0x6000d86 or (shifted and 0xe000) or (shifted and 0x70000) or
                    ((dirty3 shl 18) and 0x70000000),
                0x180d80 or (0x1c00000 and (dirty3 shl 6))
            )
        } else {
            composerImpl.E()
            button1 = button
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            // defaults goes back unchanged, so a replay that runs the body sets the defaulted
            // arguments to h_2.a_2.a or null again.
            scope.d = { nextComposer: androidx.compose.runtime.m_2, _: Int ->
                StyledButton(
                    modifier1, primaryContent, baseStyle, reviewState1, leading1, button1, contentColor1,
                    nextComposer, changed or 1, defaults
                )
            }
        }
    }
}
