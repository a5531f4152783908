/*
 * Shows the distanceText of a car leg through StyledText under the caller's modifier, with 0L as
 * the color. It runs E when the dirty check fails, and stores an object built from the arguments
 * in the d field of the scope.
 */
package app.ralrinex

import androidx.compose.foundation.text.contextmenu.internal.i_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.h_2
import com.cytadex.feature.tripplan.model.CarMetadata
import com.cytadex.feature.tripplan.ui.content.misc.StyledText

object TextMetaDataContent {

    /** Distance text of a car leg. */
    @JvmStatic
    fun ShowTextMetaData(metaData: CarMetadata, modifier: h_2?, composer: m_2, changed: Int) {
        val composerImpl = composer.h(2006336113)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.L(metaData)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.L(modifier)) 32 else 16)
        }
        // For example, changed 0 with L false for both arguments gives 2 or 16 = 18, so p gets
        // false.
        if (composerImpl.p(dirty and 1, (dirty and 0x13) != 18)) {
            // dirty and 0x70 keeps only the modifier group, matching the place of modifier as the
            // second argument of StyledText.
            StyledText(metaData.distanceText, modifier, 0L, composerImpl, dirty and 0x70, 4)
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            scope.d = i_2(metaData, modifier, changed, 4)
        }
    }
}
