/*
 * Supplies three kinds of menu slot content chosen by variant, each reading content as a different
 * type. Variant 0 takes a Pair and shows the flag of its MetroAreaCountry when present. Variant 1
 * wraps a Function1 in a HistoryCallbackAdapter kept in the composer and shows a
 * TagButtonWithContent with HistoryTripPlanComposables.environmentContent. Any other variant shows
 * an ImageResource through renderImageResource, and every branch either draws or calls E according
 * to the p check on the incoming bits.
 */
package com.cytadex.feature.settings.metro

import app.ui.components.TagButtons
import androidx.compose.runtime.Composer
import com.cytadex.data.gtfs.metroareas.MetroAreaCountry
import com.cytadex.feature.tripplan.history.HistoryCallbackAdapter
import com.cytadex.feature.tripplan.history.HistoryTripPlanComposables
import composefunctions.ComposableFunction3
import imageres.ImageResource
import imageui.renderImage
import imageui.renderImageResource
import kotlin.Pair
import kotlin.Unit
import app.ui.card.ListItemTextScope

class MetroMenuItemSlot(
    @JvmField val content: Any?,
    @JvmField val variant: Int
) : ComposableFunction3<Any?, Any?, Any?, Unit> {
    override fun invoke(receiver: Any?, composer: Any?, bits: Any?) {
        val comp = composer as Composer
        val b = bits as Int
        when (variant) {
            0 -> {
                // Only the second element of the pair is read; the cast is unchecked, so a second
                // element that is not a MetroAreaCountry throws only when it is used as one below.
                val pair = content as Pair<*, MetroAreaCountry>
                if (comp.p(b and 1, (b and 17) != 16)) {
                    val flag = pair.second.flag
                    // Both outcomes open and close a group with M and G, the empty branch using a
                    // number one below the image branch, so the pair stays matched either way.
                    if (flag != null) {
                        comp.M(1_393_844_470)
                        renderImage(
                            flag,
                            null,
                            null,
                            null,
                            null,
                            comp,
                            8,
                            30
                        )
                        comp.G()
                    } else {
                        comp.M(1_393_844_469)
                        comp.G()
                    }
                } else {
                    comp.E()
                }
            }
            1 -> {
                val func = content as Function1<*, *>
                val scope = receiver as TagButtons
                var paramFlags = b
                // Same receiver bit merge as the other slot classes: 4 when L or z on scope
                // returns true and 2 when it returns false, applied only if bits 2 and 4 are
                // clear.
                if ((paramFlags and 6) == 0) {
                    paramFlags = paramFlags or (if (if ((paramFlags and 8) == 0) comp.L(scope) else comp.z(scope)) 4 else 2)
                }

                if (comp.p(paramFlags and 1, (paramFlags and 19) != 18)) {
                    val cSlot = comp.L(func)
                    var cValue = comp.x()
                    // The adapter is rebuilt and passed to q only when L(func) returns true or x
                    // returns Composer.a_2.a; otherwise the value from x is reused, and either way
                    // it is cast to Function0.
                    if (cSlot || cValue === Composer.a_2.a) {
                        cValue = HistoryCallbackAdapter(0, func)
                        comp.q(cValue)
                    }

                    with(TagButtons) {
                        // The flags are moved up: ((paramFlags shl 12) and 57344) or 3072 turns 4
                        // into 19456 and 2 into 11264.
                        scope.TagButtonWithContent(
                            cValue as Function0<Unit>,
                            null,
                            null,
                            HistoryTripPlanComposables.environmentContent,
                            comp,
                            ((paramFlags shl 12) and 57344) or 3072,
                            6
                        )
                    }
                } else {
                    comp.E()
                }
            }
            else -> {
                // content must be an ImageResource here and the receiver a ListItemTextScope, or
                // the casts throw.
                val imgResource = content as ImageResource
                val labelParam = receiver as ListItemTextScope
                if (comp.p(b and 1, (b and 17) != 16)) {

                    renderImageResource(
                        imgResource,
                        null,
                        null,
                        comp,
                        3072,
                        6
                    )
                } else {
                    comp.E()
                }
            }
        }
    }
}
