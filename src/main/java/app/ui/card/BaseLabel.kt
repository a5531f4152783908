/*
 * Base for the label objects: it passes text to g9_2, draws buttons through Buttons and builds
 * padded modifiers. Each render method merges changed with a three-bit flag group per argument.
 * When bit 0 of changed is clear or d0() is true, it replaces some arguments with defaults read
 * from composition locals. The values it settles on are captured in a lambda on the X() scope, so
 * a repeated call passes them back with bit 0 set. RenderLabeled, defaultModifier and
 * createModifier all end in withHorizontalPadding, which caches an OffsetLayoutModifier built from
 * the button dimensions and the layout direction.
 */
package app.ui.card

import androidx.compose.material3.g9_2
import androidx.compose.runtime.h2_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.o3_2
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection
import buttons.ButtonColorDefaults
import buttons.ButtonColorPresets
import app.ui2.ButtonColors
import buttons.ButtonPaddings
import buttons.ButtonStyle
import buttons.ButtonStyles
import app.ui2.Buttons
import com.cytadex.feature.ticketing.sms.SmsTicketsComposables
import icons.ComposableIcons
import j1.c1_2
import j1.g1_2
import j1.q1_2
import theme.AppColors
import theme.AppTypography
import theme.ColorTokens
import theme.TypographyLocals

abstract class BaseLabel {

    /**
     * Passes text and inlineContent to g9_2.c. On the defaults branch the modifier, color,
     * maxLines and style arguments are replaced by h_2.a_2.a, b0_2.g, SlotLayouts.LocalMaxLines
     * and g9_2.a. The caller's values are used only when changed has bit 0 set and d0() is false.
     */
    fun RenderRTLText(
        text: androidx.compose.ui.text.b_2,
        modifier: androidx.compose.ui.h_2?,
        color: Long,
        maxLines: Int,
        style: t2.b0_2?,
        inlineContent: Map<*, *>?,
        composer: androidx.compose.runtime.m_2,
        changed: Int
    ) {
        var colorValue = color
        var maxLinesValue = maxLines
        val composerImpl = composer.h(2145030672)
        // Text flags are computed only when the caller left bits 1–2 of changed clear; otherwise
        // changed already carries them.
        val dirty0: Int = if ((changed and 6) == 0) {
            (if (composerImpl.L(text)) 4 else 2) or changed
        } else {
            changed
        }
        // 0x1b0 writes 3 into the modifier group (bits 4–6) and the color group (bits 7–9) without
        // comparing. If the caller gave no maxLines flags, 0x5b0 also writes 1 into bits 10–12,
        // and 0x2000 does the same for style.
        var dirty = dirty0 or 0x1b0
        if ((changed and 0xc00) == 0) {
            dirty = dirty0 or 0x5b0
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or 0x2000
        }
        if ((0x30000 and changed) == 0) {
            // inlineContent is the only argument besides text that is actually compared, giving 2
            // or 1 in bits 16–18.
            dirty = dirty or if (composerImpl.z(inlineContent)) 131072 else 65536
        }
        val style1: t2.b0_2?
        val modifier1: androidx.compose.ui.h_2?
        if (composerImpl.p(dirty and 1, (0x12493 and dirty) != 74898)) {
            composerImpl.w0()
            val dirty1: Int
            // Bit 0 of changed together with a false d0() keeps the caller's modifier and style.
            // The other branch installs defaults.
            if ((changed and 1) != 0 && !composerImpl.d0()) {
                composerImpl.E()
                modifier1 = modifier
                style1 = style
                // Clearing 0xfc00 drops the maxLines and style groups (bits 10–15). Neither mask
                // used for g9_2.c reads those bits.
                dirty1 = dirty and 0xfc00.inv()
            } else {
                // Here color becomes b0_2.g and maxLines is read from SlotLayouts.LocalMaxLines,
                // whatever the caller passed.
                colorValue = androidx.compose.ui.graphics.b0_2.g
                maxLinesValue = (composerImpl.N(SlotLayouts.LocalMaxLines) as Number).toInt()
                style1 = composerImpl.N(g9_2.a) as t2.b0_2
                dirty1 = dirty and 0xfc00.inv()
                modifier1 = androidx.compose.ui.h_2.a_2.a
            }
            composerImpl.W()
            // The first flag word passes bits 1–9 (text, modifier, color). The second ORs 0x180
            // with inlineContent's bits 16–18 shifted left by 3 to bits 19–21.
            g9_2.c(
                text, modifier1, colorValue, 0L, 0L, 0L, 2, false, maxLinesValue, 0, inlineContent, null, style1,
                composerImpl, dirty1 and 0x3fe, 0x180 or ((dirty1 shl 3) and 0x380000), 176120
            )
        } else {
            composerImpl.E()
            modifier1 = modifier
            style1 = style
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            // The replay passes the settled modifier1, colorValue, maxLinesValue and style1 with
            // bit 0 set. If d0() is false on that call, these values are kept as they are.
            scope.d = { nextComposer: androidx.compose.runtime.m_2, _: Int ->
                RenderRTLText(
                    text, modifier1, colorValue, maxLinesValue, style1, inlineContent, nextComposer, changed or 1
                )
            }
        }
    }

    /**
     * Same flow as RenderRTLText for a plain String sent to g9_2.b, with no inline content. Bit
     * value 2 of defaults decides whether modifier falls back to h_2.a_2.a.
     */
    fun RenderRTLString(
        text: String,
        modifier: androidx.compose.ui.h_2?,
        color: Long,
        maxLines: Int,
        style: t2.b0_2?,
        composer: androidx.compose.runtime.m_2,
        changed: Int,
        defaults: Int
    ) {
        var colorValue = color
        var maxLinesValue = maxLines
        val composerImpl = composer.h(-1003760704)
        var dirty: Int = if ((changed and 6) == 0) {
            (if (composerImpl.L(text)) 4 else 2) or changed
        } else {
            changed
        }
        // With that defaults bit set, the modifier group is forced to 3 (0x30) without comparing,
        // and the fallback is applied later on the defaults branch.
        val modifierDefault = defaults and 2
        var modifier1: androidx.compose.ui.h_2?
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
            modifier1 = modifier
        } else if ((changed and 0x30) == 0) {
            modifier1 = modifier
            dirty = dirty or if (composerImpl.L(modifier)) 32 else 16
        } else {
            modifier1 = modifier
        }
        // 0x180 fills color's group with 3. 0x580 adds 1 for maxLines when the caller left its
        // group clear, and 0x2000 does the same for style.
        var dirty2 = dirty or 0x180
        if ((changed and 0xc00) == 0) {
            dirty2 = dirty or 0x580
        }
        if ((changed and 0x6000) == 0) {
            dirty2 = dirty2 or 0x2000
        }
        val style1: t2.b0_2?
        if (composerImpl.p(dirty2 and 1, (dirty2 and 0x2493) != 9362)) {
            composerImpl.w0()
            val dirty3: Int
            if ((changed and 1) != 0 && !composerImpl.d0()) {
                composerImpl.E()
                style1 = style
                dirty3 = dirty2 and 0xfc00.inv()
            } else {
                // Only modifier respects defaults here; color, maxLines and style are replaced on
                // this branch whatever was passed.
                modifier1 = if (modifierDefault != 0) androidx.compose.ui.h_2.a_2.a else modifier1
                colorValue = androidx.compose.ui.graphics.b0_2.g
                maxLinesValue = (composerImpl.N(SlotLayouts.LocalMaxLines) as Number).toInt()
                style1 = composerImpl.N(g9_2.a) as t2.b0_2
                dirty3 = dirty2 and 0xfc00.inv()
            }
            composerImpl.W()
            // 0x3fe forwards bits 1–9 for text, modifier and color. There is no inline content, so
            // the check above covers only the groups up to bit 15.
            g9_2.b(
                text, modifier1, colorValue, 0L, 0L, null, 0L, 2, false, maxLinesValue, 0, style1, composerImpl,
                dirty3 and 0x3fe, 384, 110584
            )
        } else {
            composerImpl.E()
            style1 = style
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            // defaults goes back unchanged, so a replay with bit 0 clear or d0() true applies the
            // modifier fallback again.
            scope.d = { nextComposer: androidx.compose.runtime.m_2, _: Int ->
                RenderRTLString(
                    text, modifier1, colorValue, maxLinesValue, style1, nextComposer, changed or 1, defaults
                )
            }
        }
    }

    /**
     * Draws a full-width Buttons.Button whose content is always SmsTicketsComposables.ticketsCard.
     * buttonStyle and colors are used only on the keep branch. Otherwise it uses a captionText
     * style with 8 horizontal and 2 vertical padding and ButtonColorDefaults.filledColors.
     */
    fun RenderContent(
        modifier: androidx.compose.ui.h_2?,
        buttonStyle: ButtonStyle?,
        colors: ButtonColors?,
        composer: androidx.compose.runtime.m_2,
        changed: Int
    ) {
        val content: ComposableLambdaImpl = SmsTicketsComposables.ticketsCard
        val composerImpl = composer.h(156252865)
        var dirty: Int = if ((changed and 6) == 0) {
            (if (composerImpl.L(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        // buttonStyle and colors are never compared; their groups are set to 1 (0x10, 0x80) when
        // the caller left them clear.
        if ((changed and 0x30) == 0) {
            dirty = dirty or 0x10
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or 0x80
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composerImpl.z(content)) 2048 else 1024
        }
        val style1: ButtonStyle?
        val colors1: ButtonColors?
        if (composerImpl.p(dirty and 1, (dirty and 0x493) != 1170)) {
            composerImpl.w0()
            val dirty1: Int
            if ((changed and 1) != 0 && !composerImpl.d0()) {
                composerImpl.E()
                dirty1 = dirty and 0x3f0.inv()
                style1 = buttonStyle
                colors1 = colors
            } else {
                val defaultPadding: g1_2 = ButtonStyles.defaultPadding
                val horizontal = 8f
                val vertical = 2f
                // Padding is built as g1_2(8, 2, 8, 2). Shape, icon size and icon shape come from
                // ButtonStyles, and the text style is captionText from the current AppTypography.
                style1 = ButtonStyles.buttonStyle(
                    null, null, g1_2(horizontal, vertical, horizontal, vertical), 0.0f, ButtonStyles.defaultShape,
                    ButtonStyles.defaultIconSize, ButtonStyles.defaultIconShape,
                    (composerImpl.N(TypographyLocals.LocalTypography) as AppTypography).captionText, 139
                )
                colors1 = ButtonColorDefaults.filledColors(composerImpl, 6)
                dirty1 = dirty and 0x3f0.inv()
            }
            composerImpl.W()
            // q1_2.b receives the caller's modifier unchanged. The flag word keeps only bits
            // 10–12, content's group, which is also the group of Buttons.Button's fourth argument,
            // content.
            Buttons.Button(style1, colors1, q1_2.b(modifier, 1f, 0.0f, 2), content, composerImpl, dirty1 and 0x1c00, 0)
        } else {
            composerImpl.E()
            style1 = buttonStyle
            colors1 = colors
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            // The replay passes the settled style1 and colors1 but the modifier exactly as
            // received.
            scope.d = { nextComposer: androidx.compose.runtime.m_2, _: Int ->
                RenderContent(modifier, style1, colors1, nextComposer, changed or 1)
            }
        }
    }

    /**
     * Shows ComposableIcons.iconContent in a Buttons.IconButton that calls onClick. The modifier
     * is always h_2.a_2.a. The default colors are tintedColors built from the icon color of the
     * current text color.
     */
    fun RenderIconButton(
        onClick: Function0<Unit>,
        colors: ButtonColors?,
        composer: androidx.compose.runtime.m_2,
        changed: Int
    ) {
        val iconContent: ComposableLambdaImpl = ComposableIcons.iconContent
        val composerImpl = composer.h(753085053)
        var dirty: Int = if ((changed and 6) == 0) (if (composerImpl.z(onClick)) 4 else 2) or changed else changed
        val modifierChanged = changed and 0x30
        val modifier = androidx.compose.ui.h_2.a_2.a
        if (modifierChanged == 0) {
            dirty = (if (composerImpl.L(modifier)) 32 else 16) or dirty
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or 0x80
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composerImpl.z(iconContent)) 2048 else 1024
        }
        val colors1: ButtonColors?
        if (composerImpl.p(dirty and 1, (dirty and 0x493) != 1170)) {
            composerImpl.w0()
            val dirty1: Int
            if ((changed and 1) != 0 && !composerImpl.d0()) {
                composerImpl.E()
                dirty1 = dirty and 0x380.inv()
                colors1 = colors
            } else {
                colors1 = ButtonColorPresets.tintedColors(
                    ColorTokens.iconColor(
                        ColorTokens.textColor(composerImpl.N(ColorTokens.LocalColors) as AppColors, composerImpl),
                        composerImpl
                    ),
                    0L, composerImpl, 5
                )
                dirty1 = dirty and 0x380.inv()
            }
            composerImpl.W()
            // Bits 1–6 carry the onClick and modifier groups. iconContent's bits 10–12, shifted
            // left by 6, land at 16–18, the group of IconButton's sixth argument, iconContent.
            Buttons.IconButton(
                onClick, modifier, false, null, colors1, iconContent, composerImpl,
                (dirty1 and 0x7e) or ((dirty1 shl 6) and 0x70000), 12
            )
        } else {
            composerImpl.E()
            colors1 = colors
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            scope.d = { nextComposer: androidx.compose.runtime.m_2, _: Int ->
                RenderIconButton(onClick, colors1, nextComposer, changed or 1)
            }
            return
        }
    }

    /**
     * Draws a full-width Buttons.Button showing content. By default it uses a captionText style
     * with 8 by 2 padding and icon size 0, plainColors, and a padded modifier. The style, modifier
     * and colors passed in apply only on the keep branch.
     */
    fun RenderLabeled(
        style: ButtonStyle?,
        modifier: androidx.compose.ui.h_2?,
        colors: ButtonColors?,
        content: ComposableLambdaImpl,
        composer: androidx.compose.runtime.m_2,
        changed: Int
    ) {
        val composerImpl = composer.h(1701688666)
        // style's group is set to 1 without any comparison; content and this are the only values
        // actually compared.
        var dirty: Int = if ((changed and 6) == 0) {
            changed or 2
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or 0x10
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or 0x80
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composerImpl.z(content)) 2048 else 1024
        }
        if ((changed and 0x6000) == 0) {
            // The receiver's group (bits 13–15) is later forwarded to withHorizontalPadding, which
            // may compare this again.
            dirty = dirty or if (composerImpl.L(this)) 16384 else 8192
        }
        val style1: ButtonStyle?
        val colors1: ButtonColors?
        val modifier1: androidx.compose.ui.h_2?
        if (composerImpl.p(dirty and 1, (dirty and 0x2493) != 9362)) {
            composerImpl.w0()
            val dirty1: Int
            if ((changed and 1) != 0 && !composerImpl.d0()) {
                composerImpl.E()
                modifier1 = modifier
                colors1 = colors
                dirty1 = dirty and 0x3fe.inv()
                style1 = style
            } else {
                val iconPadding: g1_2 = ButtonPaddings.defaultPadding
                val defaultPadding: g1_2 = ButtonStyles.defaultPadding
                val horizontal = 8f
                val vertical = 2f
                style1 = ButtonStyles.buttonStyle(
                    null, null, g1_2(horizontal, vertical, horizontal, vertical), 0.0f, ButtonStyles.defaultShape,
                    0.0f, ButtonStyles.defaultIconShape,
                    (composerImpl.N(TypographyLocals.LocalTypography) as AppTypography).captionText, 171
                )
                val base = androidx.compose.ui.h_2.a_2.a
                // labelPadding comes from the ListItemSizes in SlotLayouts.LocalButtonDimensions,
                // and both c1_2.c results use the same layout direction.
                val labelPadding: g1_2 = (composerImpl.N(SlotLayouts.LocalButtonDimensions) as ListItemSizes).padding
                // The flag expression below shifts this's bits 13–15 right by 6 to bits 7–9, then
                // right by 3 to bits 4–6, which 0x70 keeps. The 6 OR-ed in falls away in the
                // second shift, so withHorizontalPadding sees only this's flags.
                val layoutDirection: o3_2 = CompositionLocalsKt.n
                // The end padding is reduced by the button's own content padding.
                modifier1 = withHorizontalPadding(
                    c1_2.j(
                        base, 0.0f, 0.0f,
                        c1_2.c(labelPadding, composerImpl.N(layoutDirection) as LayoutDirection) -
                            c1_2.c(style1.contentPadding(), composerImpl.N(layoutDirection) as LayoutDirection),
                        0.0f, 11
                    ),
                    composerImpl,
                    (((((dirty and 0xe.inv()) shr 6) and 0x380) or 6) shr 3) and 0x70
                )
                colors1 = ButtonColorPresets.plainColors(composerImpl)
                // Clearing 0x3fe drops the style, modifier and colors groups; only content's bits
                // 10–12 reach Buttons.Button.
                dirty1 = dirty and 0x3fe.inv()
            }
            composerImpl.W()
            Buttons.Button(style1, colors1, q1_2.b(modifier1, 1f, 0.0f, 2), content, composerImpl, dirty1 and 0x1c00, 0)
        } else {
            composerImpl.E()
            style1 = style
            modifier1 = modifier
            colors1 = colors
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            scope.d = { nextComposer: androidx.compose.runtime.m_2, _: Int ->
                RenderLabeled(style1, modifier1, colors1, content, nextComposer, changed or 1)
            }
        }
    }

    /**
     * Builds the same padded modifier as RenderLabeled's default, but uses the full c1_2.c value
     * of the dimensions' padding with nothing subtracted. Only bits 4–6 of changed are forwarded.
     */
    fun defaultModifier(composer: androidx.compose.runtime.m_2, changed: Int): androidx.compose.ui.h_2 {
        val base = androidx.compose.ui.h_2.a_2.a
        return withHorizontalPadding(
            c1_2.j(
                base, 0.0f, 0.0f,
                c1_2.c(
                    (composer.N(SlotLayouts.LocalButtonDimensions) as ListItemSizes).padding,
                    composer.N(CompositionLocalsKt.n) as LayoutDirection
                ),
                0.0f, 11
            ),
            composer, changed and 0x70
        )
    }

    // Wraps the modifier in a remembered layout built from the current dimensions' top, bottom and end padding.
    fun withHorizontalPadding(
        modifier: androidx.compose.ui.h_2,
        composer: androidx.compose.runtime.m_2,
        changed: Int
    ): androidx.compose.ui.h_2 {
        // The layout direction and the dimensions' padding are read on every call, before the
        // cache check.
        val direction = composer.N(CompositionLocalsKt.n) as LayoutDirection
        val padding: g1_2 = (composer.N(SlotLayouts.LocalButtonDimensions) as ListItemSizes).padding
        val top = padding.b
        val end = c1_2.c(padding, direction)
        val bottom = padding.d
        // Uses or, not ||, so c() runs for top, bottom and end on every call whatever the earlier
        // results.
        val paddingChanged = composer.c(top) or composer.c(bottom)
        // Worked cases for bits 4–6 of changed: 0x20 makes (changed and 0x30) equal 32, so invalid
        // is true. 0x10 becomes 0x20 after the xor, which is not above 32, so only padding changes
        // count. 0, or a set bit 6, gives 48 or more, and then L(this) decides.
        val invalid = ((((changed and 0x70) xor 0x30) > 32 && composer.L(this)) || (changed and 0x30) == 32) or
            paddingChanged or composer.c(end)
        var measure = composer.x()
        // A new OffsetLayoutModifier is built from top, bottom, this and end and handed to q()
        // when invalid is true or x() returns the m_2.a_2.a marker. Otherwise the object that x()
        // returned is reused.
        if (invalid || measure === androidx.compose.runtime.m_2.a_2.a) {
            measure = OffsetLayoutModifier(top, bottom, this, end)
            composer.q(measure)
        }
        // The cached object is cast to qd0.n_2, so a stored value of any other type throws
        // ClassCastException here.
        return androidx.compose.ui.layout.a0_2.a(modifier, measure as qd0.n_2)
    }

    /**
     * Overridable default that puts a fixed 4f in the c1_2.j slot where RenderLabeled passes its
     * computed padding. The result is wrapped by withHorizontalPadding between M(-894266563) and
     * G().
     */
    open fun createModifier(composer: androidx.compose.runtime.m_2, changed: Int): androidx.compose.ui.h_2 {
        val base = androidx.compose.ui.h_2.a_2.a
        composer.M(-894266563)
        val modifier = withHorizontalPadding(c1_2.j(base, 0.0f, 0.0f, 4f, 0.0f, 11), composer, changed and 0x70)
        composer.G()
        return modifier
    }
}
