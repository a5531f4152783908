package app.ui.misc

import app.text.selection.MatchMode
import app.text.selection.TripPlanOptionsUiState

object TextStyleChecks{

    // False only when the paragraph style's match mode is 1.
    @JvmStatic
    fun isNormalStyle(style: TripPlanOptionsUiState): Boolean {
        val mode: MatchMode? = style.platformStyle?.paragraphStyle?.let { MatchMode(it.matchMode) }

        // A missing platform style, paragraph style or match mode all count as normal.
        return !(mode != null && mode.value == 1)
    }
}
