/*
 * Fills two slots of a metro area menu entry: variant 0 shows the area's flag image when it has
 * one, and any other variant shows metroArea.name as text through RenderString on the receiver.
 * The composer and bits arguments are cast to Composer and Int first, so a wrong type throws
 * before anything is drawn. Each branch either draws or calls E, depending on the p check of its
 * flags.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.runtime.Composer
import com.cytadex.data.gtfs.metroareas.MetroAreaCountry
import composefunctions.ComposableFunction3
import imageui.renderImage
import kotlin.Unit
import app.ui.card.BaseLabel
import app.ui.card.ListItemTextScope

class MetroAreaMenuContent(
    @JvmField val metroArea: MetroAreaCountry,
    @JvmField val variant: Int
) : ComposableFunction3<Any?, Any?, Any?, Unit> {
    override fun invoke(receiver: Any?, composer: Any?, bits: Any?) {
        val c = composer as Composer
        val bi = bits as Int
        when (variant) {
            0 -> {
                val scope = receiver as ListItemTextScope
                if (c.p(bi and 1, (bi and 17) != 16)) {
                    val flag = metroArea.flag
                    // A missing flag still opens and closes a group with M and G, using a number
                    // one below the image branch, so both outcomes leave a matched M and G pair.
                    if (flag != null) {
                        c.M(-447679853)
                        renderImage(
                            flag,
                            null,
                            null,
                            null,
                            null,
                            c,
                            8,
                            30
                        )
                        c.G()
                    } else {
                        c.M(-447679854)
                        c.G()
                    }
                } else {
                    c.E()
                }
            }
            else -> {
                val labelScope: BaseLabel = receiver as ListItemTextScope
                var flags = bi
                // Only the text branch merges a receiver bit: with bits 2 and 4 clear, bit 8 picks
                // L or z on labelScope, giving 4 for true and 2 for false.
                if ((flags and 6) == 0) {
                    flags = flags or (if (if ((flags and 8) == 0) c.L(labelScope) else c.z(labelScope)) 4 else 2)
                }
                if (c.p(flags and 1, (flags and 19) != 18)) {
                    with(ListItemTextScope) {
                        // The flags are moved into a higher field: (flags shl 15) and 458752 turns
                        // 4 into 131072 and 2 into 65536.
                        labelScope.RenderString(
                            metroArea.name,
                            null,
                            0L,
                            0,
                            null,
                            c,
                            (flags shl 15) and 458752,
                            30
                        )
                    }
                } else {
                    c.E()
                }
            }
        }
    }
}
