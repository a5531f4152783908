/*
 * Converts dp to pixels for the held display metrics by delegating to the shared dpToPx extension.
 */
package com.belsavik.talrovo.sdk.ui.configuration

import android.util.DisplayMetrics
import com.belsavik.talrovo.sdk.ui.dpToPx

internal class DimensionsHelper(private val displayMetrics: DisplayMetrics) {

    fun dpToPx(dp: Float): Float {
        return displayMetrics.dpToPx(dp)
    }

}
