/*
 * Renders the trailing control of a list item that reflects checked: variant 0 passes it to q6_2.a
 * and any other variant to ToggleSwitch. Both branches unpack the untyped arguments the same way,
 * merge a bit about the receiver into the flags, and then either draw the control with a modifier
 * from defaultModifier or call E.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.material3.q6_2
import androidx.compose.runtime.Composer
import composefunctions.ComposableFunction3
import kotlin.Unit
import app.ui.card.BaseLabel
import app.ui.card.ListItemTextScope
import toggles.ToggleSwitch

class MenuListItemContent(
    @JvmField val checked: Boolean,
    @JvmField val variant: Int
) : ComposableFunction3<Any, Any, Any, Unit> {
    override fun invoke(receiver: Any, composer: Any, bits: Any) {
        // The receiver and composer arguments must be a ListItemTextScope and a Composer and bits
        // an Int, or the casts throw ClassCastException before anything is drawn.
        val value: BaseLabel = receiver as ListItemTextScope
        val comp = composer as Composer
        var b = bits as Int
        when (variant) {
            0 -> {
                // Only when bits 2 and 4 are both clear: bit 8 picks L or z on the receiver, and a
                // true answer adds 4, a false one adds 2.
                if ((b and 6) == 0) {
                    b = b or (if (if ((b and 8) == 0) comp.L(value) else comp.z(value)) 4 else 2)
                }
                if (comp.p(b and 1, (b and 19) != 18)) {
                    with(ListItemTextScope) {
                        // Modifier flags are ((b shl 3) and 112) or 6, so b = 4 yields 38 and b =
                        // 2 yields 22.
                        q6_2.a(
                            checked,
                            value.defaultModifier(
                                comp,
                                (b shl 3) and 112 or 6
                            ),
                            false,
                            null,
                            comp,
                            48
                        )
                    }
                } else {
                    comp.E()
                }
            }
            else -> {
                // Same flag merge and check as variant 0; only the control called below differs.
                if ((b and 6) == 0) {
                    b = b or (if (if ((b and 8) == 0) comp.L(value) else comp.z(value)) 4 else 2)
                }
                if (comp.p(b and 1, (b and 19) != 18)) {
                    with(ListItemTextScope) {
                        // ToggleSwitch takes checked, then null, then the modifier, so its
                        // argument order differs from the q6_2.a call above.
                        ToggleSwitch(
                            checked,
                            null,
                            value.defaultModifier(
                                comp,
                                (b shl 3) and 112 or 6
                            ),
                            comp,
                            48
                        )
                    }
                } else {
                    comp.E()
                }
            }
        }
    }
}
