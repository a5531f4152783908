/*
 * Draws the origin of a dockless leg as one line of text, in the caption style and the
 * low-emphasis surface tint, under the caller's modifier. Nothing is drawn when origin is null.
 * Dirty bits derived from changed gate the drawing, and an object built from the arguments is
 * stored in the d field of the scope.
 */
package app.ralrinex

import androidx.compose.foundation.text.contextmenu.internal.l_2
import androidx.compose.material3.g9_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.h_2
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.emphasisLow
import app.theme.getSurfaceTint
import com.cytadex.feature.tripplan.model.DocklessMetadata

object SingleLineMetaDataContent {

    /** Origin text in a single line, shown only when present. */
    @JvmStatic
    fun ShowSingleLineMetaData(metaData: DocklessMetadata, modifier: h_2?, composer: m_2, changed: Int) {
        val composerImpl = composer.h(-832816267)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = changed or (if (composerImpl.L(metaData)) 4 else 2)
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.L(modifier)) 32 else 16)
        }
        // This is false only when dirty and 0x13 equal 18, for example changed 0 with L false for
        // both arguments.
        if (composerImpl.p(dirty and 1, (dirty and 0x13) != 18)) {
            val origin = metaData.origin
            if (origin == null) {
                composerImpl.M(1596788686)
                composerImpl.V(false)
            } else {
                composerImpl.M(1596788687)
                val caption = composerImpl.N(LocalAppTypography).caption
                // dirty and 0x70 passes on only the modifier group, matching the place of modifier
                // as the second argument of g9_2.b.
                g9_2.b(origin, modifier, emphasisLow(getSurfaceTint(composerImpl.N(LocalAppColors), composerImpl), composerImpl),
                        0L, 0L, null, 0L, 0, false, 0, 0, caption, composerImpl, dirty and 0x70, 0, 131064)
                composerImpl.V(false)
            }
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            scope.d = l_2(metaData, modifier, changed)
        }
    }
}
