/*
 * Builds themed button composables, and most of them hand their work to ButtonContainer, which
 * passes a ButtonSpec and AppButtonColors on to ButtonKt.a. Each variant first fills in parameters
 * the caller left defaulted. Default styles come from slots on the AppShapes read through
 * LocalAppShapes, and some color sets come from AppColors in the same way; when a slot is null,
 * the value is created and written back, so later reads reuse it. The variant then applies the
 * style's minimum size through paddingFor, builds a border stroke where it uses one, and wraps its
 * content lambda with the style. Each composable builds a $dirty flag set from $changed, $default
 * and composer checks, and stores a lambda holding its arguments in scope.d.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.BorderStrokeKt
import androidx.compose.foundation.ButtonContentLambda
import androidx.compose.foundation.lazy.ComposableContentLambda
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.ButtonLambda
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.Shape
import app.compose.content.ButtonContent
import app.compose.lambda.ComposableLambdas
import app.compose.lambda.LineChipsLambdaInvoker
import app.layout.ModifierKt
import app.layout.PaddingValues
import app.layout.PaddingValuesImpl
import app.layout.RowScope
import app.layout.SpacerKt
import app.style.Border
import app.text.selection.TextStyle
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.getPrimary
import app.theme.resolvePremium
import com.cytadex.feature.dordenex.digest.ComposableLambdaHolder
import com.cytadex.feature.settings.language.LanguageLambdaWrapper
import com.cytadex.feature.ticketing.sms.SmsTicketsAlertContent
import com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionLambda

/**
 * Filled button. The $default bits 4, 8 and 16 mark enabled, style and colors as defaulted. style
 * and colors pass through non-null assertions before use, so a null value only works when the
 * default branch below replaces it.
 */
fun Button(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    style: ButtonSpec?,
    colors: AppButtonColors?,
    content: ButtonContent<in RowScope, in ButtonSpec, in Composer, in Int, Unit>,
    composer: Composer,
    `$changed`: Int,
    `$default`: Int
) {
    var enabled = enabled
    var style = style
    var colors = colors
    val `$composer` = composer.h(-1240822922)
    // Each parameter owns a slot in $dirty: onClick 6, modifier 48, enabled 384, style 3072,
    // colors 24576 and content 196608. A slot already set in $changed is kept. Otherwise the
    // composer check picks either the higher flag (4, 32, 256, ...) or the lower one (2, 16, 128,
    // ...).
    var `$dirty` = if ((`$changed` and 6) == 0) (if (`$composer`.z(onClick)) 4 else 2) or `$changed` else `$changed`
    if ((`$changed` and 48) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.L(modifier)) 32 else 16)
    }
    // A defaulted enabled gets both flags (384 = 256 + 128) without asking the composer, because
    // its value is replaced further down.
    if ((`$default` and 4) != 0) {
        `$dirty` = `$dirty` or 384
    } else if ((`$changed` and 384) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.b(enabled)) 256 else 128)
    }
    if ((`$changed` and 3072) == 0) {
        // The composer is only asked about style when its $default bit is clear; a defaulted style
        // always gets the lower flag 1024.
        `$dirty` = `$dirty` or if ((`$default` and 8) == 0 && `$composer`.L(style)) {
            2048
        } else {
            1024
        }
    }
    if ((`$changed` and 24576) == 0) {
        `$dirty` = `$dirty` or if ((`$default` and 16) == 0 && `$composer`.L(colors)) {
            16384
        } else {
            8192
        }
    }
    if ((`$changed` and 196608) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.z(content)) 131072 else 65536)
    }
    // The mask 74899 keeps bit 0 plus the lower flag of each of the six slots. If every slot holds
    // its lower flag or both flags and bit 0 is clear, the result is exactly 74898 and the second
    // argument is false. A slot holding only its higher flag, such as 4 for onClick, removes a bit
    // and makes it true.
    if (`$composer`.p(`$dirty` and 1, (`$dirty` and 74899) != 74898)) {
        `$composer`.w0()
        // When bit 0 of $changed is set and d0() is false, defaults are not filled in again. Only
        // the flag slots of defaulted parameters are cleared, so the passed values are used as
        // they are.
        if ((`$changed` and 1) != 0 && !`$composer`.d0()) {
            `$composer`.E()
            if ((`$default` and 8) != 0) {
                // 7168 is the style slot and 57344 the colors slot. The colors slot is forwarded
                // to ButtonContainer below, so a defaulted colors is passed on with an empty slot.
                `$dirty` = `$dirty` and 7168.inv()
            }
            if ((`$default` and 16) != 0) {
                `$dirty` = `$dirty` and 57344.inv()
            }
        } else {
            if ((`$default` and 4) != 0) {
                enabled = true
            }
            if ((`$default` and 8) != 0) {
                // The default style is kept in AppShapes.extraSmall. The first resolution that
                // finds it null creates one with createButtonStyle() and stores it, and later
                // resolutions read the stored instance.
                val shapes = `$composer`.N(LocalAppShapes) as AppShapes
                style = shapes.extraSmall
                if (style == null) {
                    `$composer`.M(345244593)
                    val created = ButtonStyleDefaults.createButtonStyle()
                    style = created
                    shapes.extraSmall = created
                    `$composer`.V(false)
                } else {
                    `$composer`.M(345242702)
                    `$composer`.V(false)
                }
                `$dirty` = `$dirty` and 7168.inv()
            }
            if ((`$default` and 16) != 0) {
                // Default colors come fresh from primaryColors on every default resolution; unlike
                // the style, they are not stored anywhere.
                colors = TonalButtonColorsKt.primaryColors(`$composer`, 6)
                `$dirty` = `$dirty` and 57344.inv()
            }
        }
        `$composer`.W()
        // The style's minWidth and minHeight become minimum-size constraints on the caller's
        // modifier.
        val sizedModifier = paddingFor(modifier, style!!)
        val elevation = style.elevation
        val shape = style.shape
        val border = style.border
        val borderStroke: BorderStroke?
        if (border == null) {
            `$composer`.M(1428341232)
            `$composer`.V(false)
            borderStroke = null
        } else {
            `$composer`.M(1428341233)
            val width = border.width
            // The stroke has the style border's width and takes its color from selectContentColor.
            // For example, enabled = false gives disabledBorderColor.
            borderStroke = BorderStrokeKt.a(colors!!.selectContentColor(enabled), width)
            `$composer`.V(false)
        }
        // ComposableLambdaHolder(5, content, style) wraps the content with the style. The onClick
        // (14) and enabled (896) flags keep their positions. The colors slot moves left by 6 bits
        // into ButtonContainer's colors slot (57344 shl 6 = 3670016), and 805306368 fills the
        // content slot. The modifier slot is not forwarded, because sizedModifier is a new value.
        ButtonContainer(onClick, sizedModifier, enabled, elevation, shape, borderStroke, colors!!, style.contentPadding, style.textStyle, ComposableLambdas.rememberComposableLambda(-1063114062, ComposableLambdaHolder(5, content, style), `$composer`), `$composer`, (`$dirty` and 896) or ((`$dirty` and 14) or 805306368) or (`$dirty` shl 6 and 3670016), 0)
    } else {
        `$composer`.E()
    }
    val scope = `$composer`.X()
    if (scope != null) {
        // The stored lambda holds the current enabled, style and colors, which are the defaults
        // when the default branch ran, together with the original $changed and $default.
        scope.d = BodyLambda(onClick, modifier, enabled, style, colors, content, `$changed`, `$default`)
    }
}

/**
 * Draws a surface with the style's shape, minimum size and border and the colors' container and
 * content colors, going through SurfaceKt.a instead of ButtonContainer. Only modifier has a
 * default, $default bit 4.
 */
fun StyledSurface(style: ButtonSpec, colors: AppButtonColors, modifier: Modifier?, content: ComposableLambdaImpl, composer: Composer, `$changed`: Int, `$default`: Int) {
    var modifier = modifier
    val `$composer` = composer.h(1145180290)
    // The slots are style 6, colors 48, modifier 384 and content 3072. The mask 1171 below is bit
    // 0 plus their lower flags: 1 + 2 + 16 + 128 + 1024.
    var `$dirty` = if ((`$changed` and 6) == 0) (if (`$composer`.L(style)) 4 else 2) or `$changed` else `$changed`
    if ((`$changed` and 48) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.L(colors)) 32 else 16)
    }
    if ((`$default` and 4) != 0) {
        `$dirty` = `$dirty` or 384
    } else if ((`$changed` and 384) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.L(modifier)) 256 else 128)
    }
    if ((`$changed` and 3072) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.z(content)) 2048 else 1024)
    }
    if (`$composer`.p(`$dirty` and 1, (`$dirty` and 1171) != 1170)) {
        if ((`$default` and 4) != 0) {
            // A defaulted modifier starts from the empty Modifier before the style's minimum size
            // is added.
            modifier = Modifier
        }
        val surfaceModifier = paddingFor(modifier!!, style)
        val shape = style.shape
        val containerColor = colors.containerColor
        val contentColor = colors.contentColor
        val border = style.border
        val borderStroke = if (border == null) {
            `$composer`.M(1141141159)
            `$composer`.V(false)
            null
        } else {
            `$composer`.M(1141141160)
            val width = border.width
            // selectContentColor is called with true, so the surface border always uses
            // borderColor and never disabledBorderColor.
            val stroke = BorderStrokeKt.a(colors.selectContentColor(true), width)
            `$composer`.V(false)
            stroke
        }
        // ScaffoldLambda(style, content, 1) wraps the content with the style. The two 0.0f values
        // and the flag values 12582912 and 48 are passed as they stand.
        SurfaceKt.a(surfaceModifier, shape, containerColor, contentColor, 0.0f, 0.0f, borderStroke, ComposableLambdas.rememberComposableLambda(1168227549, ScaffoldLambda(style, content, 1), `$composer`), `$composer`, 12582912, 48)
    } else {
        `$composer`.E()
    }
    val scope = `$composer`.X()
    if (scope != null) {
        scope.d = StyledSurfaceLambda(style, colors, modifier, content, `$changed`, `$default`)
    }
}

/**
 * Icon button. Like Button, but modifier can also be defaulted (bit 2), the default style is
 * square with small padding, and no border is ever drawn.
 */
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    style: ButtonSpec?,
    colors: AppButtonColors?,
    icon: ButtonContent<in RowScope, in ButtonSpec, in Composer, in Int, Unit>,
    composer: Composer,
    `$changed`: Int,
    `$default`: Int
) {
    var modifier = modifier
    var enabled = enabled
    var style = style
    var colors = colors
    val `$composer` = composer.h(-194580849)
    var `$dirty` = if ((`$changed` and 6) == 0) (if (`$composer`.z(onClick)) 4 else 2) or `$changed` else `$changed`
    // A defaulted modifier gets both flags (48 = 32 + 16) in its slot.
    if ((`$default` and 2) != 0) {
        `$dirty` = `$dirty` or 48
    } else if ((`$changed` and 48) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.L(modifier)) 32 else 16)
    }
    if ((`$default` and 4) != 0) {
        `$dirty` = `$dirty` or 384
    } else if ((`$changed` and 384) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.b(enabled)) 256 else 128)
    }
    if ((`$changed` and 3072) == 0) {
        `$dirty` = `$dirty` or if ((`$default` and 8) == 0 && `$composer`.L(style)) {
            2048
        } else {
            1024
        }
    }
    if ((`$changed` and 24576) == 0) {
        `$dirty` = `$dirty` or if ((`$default` and 16) == 0 && `$composer`.L(colors)) {
            16384
        } else {
            8192
        }
    }
    if ((`$changed` and 196608) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.z(icon)) 131072 else 65536)
    }
    if (`$composer`.p(`$dirty` and 1, (`$dirty` and 74899) != 74898)) {
        `$composer`.w0()
        if ((`$changed` and 1) != 0 && !`$composer`.d0()) {
            `$composer`.E()
            if ((`$default` and 8) != 0) {
                `$dirty` = `$dirty` and 7168.inv()
            }
            if ((`$default` and 16) != 0) {
                `$dirty` = `$dirty` and 57344.inv()
            }
        } else {
            if ((`$default` and 2) != 0) {
                modifier = Modifier
            }
            if ((`$default` and 4) != 0) {
                enabled = true
            }
            if ((`$default` and 8) != 0) {
                val buttonSize = PaddingButtonDefaults.buttonHeight
                val shapes = `$composer`.N(LocalAppShapes) as AppShapes
                // The default icon style has 4 padding on every side and uses
                // PaddingButtonDefaults.buttonHeight for both minWidth and minHeight, so the
                // button is at least a square of that size. It is created once and kept in
                // shapes.large.
                var iconStyle = shapes.large
                if (iconStyle == null) {
                    `$composer`.M(-1740627006)
                    val defaultContentPadding = ButtonStyleDefaults.contentPadding
                    val size = PaddingButtonDefaults.buttonHeight
                    val padding = 4f
                    iconStyle = ButtonStyleDefaults.createButtonStyle(contentPadding = PaddingValuesImpl(padding, padding, padding, padding), minWidth = size, minHeight = size)
                    shapes.large = iconStyle
                    `$composer`.V(false)
                } else {
                    `$composer`.M(-1740628525)
                    `$composer`.V(false)
                }
                `$dirty` = `$dirty` and 7168.inv()
                style = iconStyle
            }
            if ((`$default` and 16) != 0) {
                val appColors = `$composer`.N(LocalAppColors) as AppColors
                // Default icon colors are kept in AppColors.iconButtonColors. They are built with
                // iconButtonColors(0L, 0L, $composer, 7) only while that slot is null.
                colors = appColors.iconButtonColors
                if (colors == null) {
                    `$composer`.M(-1713565150)
                    colors = TextButtonColorsKt.iconButtonColors(0L, 0L, `$composer`, 7)
                    appColors.iconButtonColors = colors
                    `$composer`.V(false)
                } else {
                    `$composer`.M(-1713566731)
                    `$composer`.V(false)
                }
                `$dirty` = `$dirty` and 57344.inv()
            }
        }
        `$composer`.W()
        // border is passed as null and $default 32 also marks it defaulted, so this call never
        // draws a stroke even when style.border is set. SmsTicketsAlertContent(1, icon, style)
        // wraps the icon with the style.
        ButtonContainer(onClick, paddingFor(modifier!!, style!!), enabled, style.elevation, style.shape, null, colors!!, style.contentPadding, style.textStyle, ComposableLambdas.rememberComposableLambda(-1620799541, SmsTicketsAlertContent(1, icon, style), `$composer`), `$composer`, (`$dirty` and 896) or ((`$dirty` and 14) or 805306368) or (`$dirty` shl 6 and 3670016), 32)
    } else {
        `$composer`.E()
    }
    val scope = `$composer`.X()
    if (scope != null) {
        scope.d = LayoutLambda(onClick, modifier, enabled, style, colors, icon, `$changed`, `$default`)
    }
}

/**
 * Puts a horizontal gap as wide as the receiver's spacing. The modifier slot is forced to both
 * flags (48), and the mask 19 is bit 0 plus the lower flags of the receiver (2) and modifier (16)
 * slots.
 */
fun ButtonSpec.Spacer(modifier: Modifier?, composer: Composer, `$changed`: Int) {
    var modifier = modifier
    val `$composer` = composer.h(-2036361006)
    val `$dirty` = (if ((`$changed` and 6) == 0) (if (`$composer`.L(this)) 4 else 2) or `$changed` else `$changed`) or 48
    if (`$composer`.p(`$dirty` and 1, (`$dirty` and 19) != 18)) {
        val spacing = spacing
        val companion = Modifier
        // The width is built on a fresh Modifier, and that same fresh Modifier is then passed to
        // the stored lambda in place of the original argument.
        SpacerKt.Spacer(`$composer`, ModifierKt.width(companion, spacing))
        modifier = companion
    } else {
        `$composer`.E()
    }
    val scope = `$composer`.X()
    if (scope != null) {
        scope.d = LineChipsLambdaInvoker(this, `$changed`, 8, modifier)
    }
}

/**
 * Common end point for the button variants. It takes fully resolved values, calls ButtonKt.a with
 * colors.buttonColors, and wraps content with textStyle through ComposableLambdaHolder(6,
 * textStyle, content). Only border has a default, bit 32, which sets it to null.
 */
fun ButtonContainer(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    elevation: ButtonElevation?,
    shape: Shape,
    border: BorderStroke?,
    colors: AppButtonColors,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    content: ComposableLambdaImpl,
    composer: Composer,
    `$changed`: Int,
    `$default`: Int
) {
    var border = border
    val `$composer` = composer.h(-1314292267)
    // There are ten slots, tested with masks 6, 48, 384, 3072, 24576, 196608, 1572864, 12582912,
    // 100663296 and 805306368, in parameter order from onClick to content.
    var `$dirty` = if ((`$changed` and 6) == 0) (if (`$composer`.z(onClick)) 4 else 2) or `$changed` else `$changed`
    if ((`$changed` and 48) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.L(modifier)) 32 else 16)
    }
    if ((`$changed` and 384) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.b(enabled)) 256 else 128)
    }
    if ((`$changed` and 3072) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.L(elevation)) 2048 else 1024)
    }
    if ((`$changed` and 24576) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.L(shape)) 16384 else 8192)
    }
    if ((`$default` and 32) != 0) {
        `$dirty` = `$dirty` or 196608
    } else if ((`$changed` and 196608) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.L(border)) 131072 else 65536)
    }
    if ((`$changed` and 1572864) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.L(colors)) 1048576 else 524288)
    }
    if ((`$changed` and 12582912) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.L(contentPadding)) 8388608 else 4194304)
    }
    if ((`$changed` and 100663296) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.L(textStyle)) 67108864 else 33554432)
    }
    if ((`$changed` and 805306368) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.z(content)) 536870912 else 268435456)
    }
    // 306783379 is bit 0 plus the lower flag of all ten slots: 2 + 16 + 128 + ... + 268435456 =
    // 306783378, plus 1.
    if (`$composer`.p(`$dirty` and 1, (`$dirty` and 306783379) != 306783378)) {
        `$composer`.w0()
        // In this branch a defaulted border is not reset, so whatever value was passed stays.
        if ((`$changed` and 1) != 0 && !`$composer`.d0()) {
            `$composer`.E()
        } else if ((`$default` and 32) != 0) {
            border = null
        }
        `$composer`.W()
        // The flags are rearranged to match ButtonKt.a's parameter order. onClick (14), modifier
        // (112), enabled (896) and contentPadding (29360128) keep their positions. shape moves
        // down one slot (57344 shr 3 = 7168), elevation moves up two (7168 shl 6 = 458752) and
        // border moves up one (458752 shl 3 = 3670016). The colors slot is dropped, because
        // colors.buttonColors is a different value.
        ButtonKt.a(onClick, modifier, enabled, shape, colors.buttonColors, elevation, border, contentPadding, ComposableLambdas.rememberComposableLambda(1344236997, ComposableLambdaHolder(6, textStyle, content), `$composer`), `$composer`, (`$dirty` and 14) or 805306368 or (`$dirty` and 112) or (`$dirty` and 896) or (`$dirty` shr 3 and 7168) or (`$dirty` shl 6 and 458752) or (`$dirty` shl 3 and 3670016) or (`$dirty` and 29360128), 256)
    } else {
        `$composer`.E()
    }
    val scope = `$composer`.X()
    if (scope != null) {
        scope.d = ComposableContentLambda(onClick, modifier, enabled, elevation, shape, border, colors, contentPadding, textStyle, content, `$changed`, `$default`)
    }
}

/**
 * Outlined button. Its default style carries a Border of ButtonStyleDefaults.borderWidth, and its
 * default colors come from outlinedButtonColors. The enabled parameter has no $default bit here.
 */
fun OutlinedButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, style: ButtonSpec?, colors: AppButtonColors?, content: ComposableLambdaImpl, composer: Composer, `$changed`: Int, `$default`: Int) {
    var enabled = enabled
    var style = style
    var colors = colors
    val `$composer` = composer.h(-1794831112)
    val `$dirty` = if ((`$changed` and 6) == 0) (if (`$composer`.z(onClick)) 4 else 2) or `$changed` else `$changed`
    // The enabled slot always gets both flags (384), whatever $changed holds, so the composer is
    // never asked about enabled.
    var `$dirty1` = (if ((`$changed` and 48) == 0) `$dirty` or (if (`$composer`.L(modifier)) 32 else 16) else `$dirty`) or 384
    if ((`$changed` and 3072) == 0) {
        `$dirty1` = `$dirty1` or if ((`$default` and 8) == 0 && `$composer`.L(style)) {
            2048
        } else {
            1024
        }
    }
    if ((`$changed` and 24576) == 0) {
        `$dirty1` = `$dirty1` or if ((`$default` and 16) == 0 && `$composer`.L(colors)) {
            16384
        } else {
            8192
        }
    }
    if ((`$changed` and 196608) == 0) {
        `$dirty1` = `$dirty1` or (if (`$composer`.z(content)) 131072 else 65536)
    }
    if (`$composer`.p(`$dirty1` and 1, (`$dirty1` and 74899) != 74898)) {
        `$composer`.w0()
        if ((`$changed` and 1) != 0 && !`$composer`.d0()) {
            `$composer`.E()
            if ((`$default` and 8) != 0) {
                `$dirty1` = `$dirty1` and 7168.inv()
            }
            if ((`$default` and 16) != 0) {
                `$dirty1` = `$dirty1` and 57344.inv()
            }
        } else {
            if ((`$default` and 8) != 0) {
                val shapes = `$composer`.N(LocalAppShapes) as AppShapes
                // The outlined default style is created once and kept in shapes.small. Because it
                // has a border, this variant always builds a stroke from the style.
                var outlinedStyle = shapes.small
                if (outlinedStyle == null) {
                    `$composer`.M(780853844)
                    val borderWidth = ButtonStyleDefaults.borderWidth
                    outlinedStyle = ButtonStyleDefaults.createButtonStyle(border = Border(borderWidth))
                    shapes.small = outlinedStyle
                    `$composer`.V(false)
                } else {
                    `$composer`.M(780852201)
                    `$composer`.V(false)
                }
                `$dirty1` = `$dirty1` and 7168.inv()
                style = outlinedStyle
            }
            if ((`$default` and 16) != 0) {
                colors = OutlinedButtonColorsKt.outlinedButtonColors(`$composer`)
                `$dirty1` = `$dirty1` and 57344.inv()
            }
            enabled = true
        }
        `$composer`.W()
        val sizedModifier = paddingFor(modifier, style!!)
        val elevation = style.elevation
        val shape = style.shape
        val border = style.border
        val borderStroke = if (border == null) {
            `$composer`.M(-1765289874)
            `$composer`.V(false)
            null
        } else {
            `$composer`.M(-1765289873)
            val width = border.width
            val stroke = BorderStrokeKt.a(colors!!.selectContentColor(enabled), width)
            `$composer`.V(false)
            stroke
        }
        // LanguageLambdaWrapper(3, content, style) wraps the content. The flag forwarding is the
        // same as in Button: onClick and enabled keep their places and colors moves into
        // ButtonContainer's slot.
        ButtonContainer(onClick, sizedModifier, enabled, elevation, shape, borderStroke, colors!!, style.contentPadding, style.textStyle, ComposableLambdas.rememberComposableLambda(1503113268, LanguageLambdaWrapper(3, content, style), `$composer`), `$composer`, (`$dirty1` and 896) or ((`$dirty1` and 14) or 805306368) or (`$dirty1` shl 6 and 3670016), 0)
    } else {
        `$composer`.E()
    }
    val scope = `$composer`.X()
    if (scope != null) {
        scope.d = ButtonLambda(onClick, modifier, enabled, style, colors, content, `$changed`, `$default`)
    }
}

/**
 * Toggle button. It draws with selectedColors when selected is true and with colors otherwise.
 * There is no $default parameter; the default branch resolves every styling argument.
 */
fun ToggleButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, selected: Boolean, style: ButtonSpec?, colors: AppButtonColors?, selectedColors: AppButtonColors?, content: ComposableLambdaImpl, composer: Composer, `$changed`: Int) {
    var enabled = enabled
    val `$composer` = composer.h(-1768532546)
    // $changed is OR-ed in without testing any slot. 432 = 384 + 48 gives enabled and modifier
    // both flags. selected gets 2048 or 1024 from the composer. 598016 = 8192 + 65536 + 524288
    // gives style, colors and selectedColors their lower flags.
    val `$dirty` = `$changed` or (if (`$composer`.z(onClick)) 4 else 2) or 432 or (if (`$composer`.b(selected)) 2048 else 1024) or 598016
    val resolvedModifier: Modifier?
    val resolvedColors: AppButtonColors?
    val resolvedSelectedColors: AppButtonColors?
    val resolvedStyle: ButtonSpec?
    if (`$composer`.p(`$dirty` and 1, (`$dirty` and 4793491) != 4793490)) {
        `$composer`.w0()
        val `$dirty2`: Int
        if ((`$changed` and 1) != 0 && !`$composer`.d0()) {
            `$composer`.E()
            resolvedModifier = modifier
            resolvedColors = colors
            resolvedSelectedColors = selectedColors
            // 4186112 covers bits 13 to 21, which are the style, colors and selectedColors slots.
            `$dirty2` = `$dirty` and 4186112.inv()
            resolvedStyle = style
        } else {
            val shapes = `$composer`.N(LocalAppShapes) as AppShapes
            // The toggle style has a border of borderWidth and minHeight smallMinHeight. It is
            // kept in shapes.extraLarge after the first creation.
            var toggleStyle = shapes.extraLarge
            if (toggleStyle == null) {
                `$composer`.M(-982853844)
                val borderWidth = ButtonStyleDefaults.borderWidth
                toggleStyle = ButtonStyleDefaults.createButtonStyle(border = Border(borderWidth), minHeight = ButtonStyleDefaults.smallMinHeight)
                shapes.extraLarge = toggleStyle
                `$composer`.V(false)
            } else {
                `$composer`.M(-982856076)
                `$composer`.V(false)
            }
            // The unselected colors come fresh from tonalColors on each resolution.
            resolvedColors = TonalButtonColorsKt.tonalColors(`$composer`)
            val colorsLocal = LocalAppColors
            val appColors = `$composer`.N(colorsLocal) as AppColors
            // The selected colors are kept in AppColors.selectedButtonColors. They are built from
            // surface, accent, ColorKt.b of accent with 0.1f and 0.3f, resolvePremium of
            // getPrimary, and ColorKt.f, in constructor order.
            var selectedButtonColors = appColors.selectedButtonColors
            if (selectedButtonColors == null) {
                `$composer`.M(-456354068)
                resolvedStyle = toggleStyle
                selectedButtonColors = AppButtonColors(
                    (`$composer`.N(colorsLocal) as AppColors).surface,
                    (`$composer`.N(colorsLocal) as AppColors).accent,
                    ColorKt.b((`$composer`.N(colorsLocal) as AppColors).accent, 0.1f),
                    ColorKt.b((`$composer`.N(colorsLocal) as AppColors).accent, 0.3f),
                    resolvePremium(getPrimary(`$composer`.N(colorsLocal) as AppColors, `$composer`), `$composer`),
                    ColorKt.f
                )
                appColors.selectedButtonColors = selectedButtonColors
                `$composer`.V(false)
            } else {
                resolvedStyle = toggleStyle
                `$composer`.M(-456356765)
                `$composer`.V(false)
            }
            resolvedSelectedColors = selectedButtonColors
            `$dirty2` = `$dirty` and 4186112.inv()
            resolvedModifier = Modifier
            enabled = true
        }
        `$composer`.W()
        // For example, selected = true means resolvedSelectedColors supplies both the border color
        // and ButtonContainer's colors; selected = false uses resolvedColors for both.
        val activeColors = if (selected) resolvedSelectedColors else resolvedColors
        val sizedModifier = paddingFor(resolvedModifier!!, resolvedStyle!!)
        val elevation = resolvedStyle.elevation
        val shape = resolvedStyle.shape
        val border = resolvedStyle.border
        val borderStroke = if (border == null) {
            `$composer`.M(11497896)
            `$composer`.V(false)
            null
        } else {
            `$composer`.M(11497897)
            val width = border.width
            val stroke = BorderStrokeKt.a(activeColors!!.selectContentColor(enabled), width)
            `$composer`.V(false)
            stroke
        }
        // ButtonContentLambda(1, content, resolvedStyle) wraps the content. 805306752 = 805306368
        // + 384 sets both flags in the content and enabled slots, so only the onClick bits come
        // from $dirty2.
        ButtonContainer(onClick, sizedModifier, enabled, elevation, shape, borderStroke, activeColors!!, resolvedStyle.contentPadding, resolvedStyle.textStyle, ComposableLambdas.rememberComposableLambda(1292028930, ButtonContentLambda(1, content, resolvedStyle), `$composer`), `$composer`, (`$dirty2` and 14) or 805306752, 0)
    } else {
        `$composer`.E()
        // When the body is skipped, the original arguments go into the stored lambda unchanged.
        resolvedModifier = modifier
        resolvedStyle = style
        resolvedColors = colors
        resolvedSelectedColors = selectedColors
    }
    val scope = `$composer`.X()
    if (scope != null) {
        scope.d = StyledLambda(onClick, resolvedModifier, enabled, selected, resolvedStyle, resolvedColors, resolvedSelectedColors, content, `$changed`)
    }
}

/**
 * Tonal button. It always uses the cached style from shapes.medium with
 * TextButtonDefaults.contentPadding, falls back to textButtonColors when colors is defaulted, and
 * never draws a border.
 */
fun TonalButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, style: ButtonSpec?, colors: AppButtonColors?, content: ComposableLambdaImpl, composer: Composer, `$changed`: Int, `$default`: Int) {
    var enabled = enabled
    var colors = colors
    val `$composer` = composer.h(-2063248061)
    var `$dirty` = if ((`$changed` and 6) == 0) (if (`$composer`.z(onClick)) 4 else 2) or `$changed` else `$changed`
    if ((`$changed` and 48) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.L(modifier)) 32 else 16)
    }
    // The enabled slot gets both flags. When $changed has no style flag, 1408 = 1024 + 384 adds
    // the lower style flag. Starting again from $dirty loses nothing, because $dirty1 was only
    // $dirty plus 384.
    var `$dirty1` = `$dirty` or 384
    if ((`$changed` and 3072) == 0) {
        `$dirty1` = `$dirty` or 1408
    }
    if ((`$changed` and 24576) == 0) {
        `$dirty1` = `$dirty1` or if ((`$default` and 16) == 0 && `$composer`.L(colors)) {
            16384
        } else {
            8192
        }
    }
    if ((`$changed` and 196608) == 0) {
        `$dirty1` = `$dirty1` or (if (`$composer`.z(content)) 131072 else 65536)
    }
    val resolvedStyle: ButtonSpec?
    if (`$composer`.p(`$dirty1` and 1, (`$dirty1` and 74899) != 74898)) {
        `$composer`.w0()
        var `$dirty2`: Int
        if ((`$changed` and 1) != 0 && !`$composer`.d0()) {
            `$composer`.E()
            // 64512 = 7168 + 57344 clears both the style and colors slots when colors is
            // defaulted; otherwise only the style slot (7168) is cleared.
            `$dirty2` = if ((`$default` and 16) != 0) `$dirty1` and 64512.inv() else `$dirty1` and 7168.inv()
            resolvedStyle = style
        } else {
            val textPadding = TextButtonDefaults.contentPadding
            val shapes = `$composer`.N(LocalAppShapes) as AppShapes
            var tonalStyle = shapes.medium
            if (tonalStyle == null) {
                `$composer`.M(-130098726)
                val defaultContentPadding = ButtonStyleDefaults.contentPadding
                tonalStyle = ButtonStyleDefaults.createButtonStyle(contentPadding = TextButtonDefaults.contentPadding)
                shapes.medium = tonalStyle
                `$composer`.V(false)
            } else {
                `$composer`.M(-130100245)
                `$composer`.V(false)
            }
            `$dirty2` = `$dirty1` and 7168.inv()
            if ((`$default` and 16) != 0) {
                colors = TextButtonColorsKt.textButtonColors(`$composer`)
                // This starts again from $dirty1, but 64512 already includes the 7168 cleared on
                // the line before, so the result is the same.
                `$dirty2` = `$dirty1` and 64512.inv()
            }
            enabled = true
            resolvedStyle = tonalStyle
        }
        `$composer`.W()
        // border is passed as null with $default 32, and HistoryTripPlanCollectionLambda(1,
        // content, resolvedStyle) wraps the content.
        ButtonContainer(onClick, paddingFor(modifier, resolvedStyle!!), enabled, resolvedStyle.elevation, resolvedStyle.shape, null, colors!!, resolvedStyle.contentPadding, resolvedStyle.textStyle, ComposableLambdas.rememberComposableLambda(805500543, HistoryTripPlanCollectionLambda(1, content, resolvedStyle), `$composer`), `$composer`, (`$dirty2` and 896) or ((`$dirty2` and 14) or 805306368) or (`$dirty2` shl 6 and 3670016), 32)
    } else {
        `$composer`.E()
        resolvedStyle = style
    }
    val scope = `$composer`.X()
    if (scope != null) {
        // The stored lambda gets resolvedStyle: the cached tonal style after the default branch,
        // or the passed style after a skip.
        scope.d = ContentLambda(onClick, modifier, enabled, resolvedStyle, colors, content, `$changed`, `$default`)
    }
}

/**
 * Adds the style's minWidth and minHeight to the modifier through defaultMinSize. Every
 * ButtonContainer-based variant and StyledSurface sizes itself this way.
 */
fun paddingFor(modifier: Modifier, style: ButtonSpec): Modifier {
    return ModifierKt.defaultMinSize(modifier, style.minWidth, style.minHeight)
}

/**
 * Passes style.size as all four bounds of sizeIn on a fresh Modifier.
 */
fun defaultPadding(style: ButtonSpec): Modifier {
    val modifier = Modifier
    val size = style.size
    return ModifierKt.sizeIn(modifier, size, size, size, size)
}

/**
 * Picks the border color as a packed Long. This is the single switch between borderColor and
 * disabledBorderColor used by every stroke above.
 */
fun AppButtonColors.selectContentColor(enabled: Boolean): Long {
    return if (enabled) borderColor else disabledBorderColor
}
