/*
 * Renders one of two pieces from a single resource id. In kind 0 resId is a drawable, shown as an
 * icon tinted from the theme's icon colors. In other kinds resId is a string used as the toolbar
 * title unless the Boolean argument selects the search title. The argument type differs by kind,
 * so the caller must pair each kind with a matching argument.
 */
package com.cytadex.feature.accessibility

import androidx.compose.material3.z3_2
import androidx.compose.runtime.Composer
import com.passportparking.mobile.transit.jta.R
import app.ui.card.ListItemTextScope
import resources.PainterResources
import resources.StringResources
import theme.ThemeColors
import theme.ThemeTokens
import toolbar.ToolbarTitle

// Kind 0 draws the icon of a menu list item; any other kind shows either the search action or the label.
internal class SearchOrLabelContent(
    private val resId: Int,
    private val kind: Int,
) : (Any?, Composer, Int) -> Unit {

    override fun invoke(first: Any?, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // The scope is only type-checked by this cast and is not used for drawing.
                first as ListItemTextScope
                // This branch tests the raw flags and records no change state for its argument.
                if (composer.p(flags and 1, flags and 0x11 != 16)) {
                    // The tint comes from theme colors read from LocalColors through the composer.
                    z3_2.a(
                        PainterResources.painterResource(resId, 0, composer),
                        null,
                        null,
                        ThemeTokens.iconTint(
                            ThemeTokens.resolveIconColors(
                                composer.consume(ThemeTokens.LocalColors) as ThemeColors,
                                composer
                            ),
                            composer
                        ),
                        composer,
                        56,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // In other kinds the first argument is a Boolean that chooses the search title
                // over the resId title.
                val showSearchIcon = first as Boolean
                var changed = flags
                if (changed and 0b110 == 0) {
                    // Only the Boolean's change is recorded, as 4 if the composer reports it
                    // changed and 2 if not.
                    changed = changed or if (composer.changed(showSearchIcon)) 4 else 2
                }
                if (composer.p(changed and 1, changed and 0x13 != 18)) {
                    if (showSearchIcon) {
                        // Each branch puts its title between M, called with a constant that
                        // differs per branch, and G.
                        composer.M(-1747251194)
                        ToolbarTitle.Title(
                            0,
                            composer,
                            null,
                            StringResources.stringResource(composer, R.string.action_search)
                        )
                        composer.G()
                    } else {
                        composer.M(-1747248710)
                        ToolbarTitle.Title(0, composer, null, StringResources.stringResource(composer, resId))
                        composer.G()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
