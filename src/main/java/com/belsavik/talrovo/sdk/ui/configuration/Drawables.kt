/*
 * Tints drawables by painting a colour over their opaque pixels with SRC_ATOP, from a hex string
 * or a colour int.
 */
package com.belsavik.talrovo.sdk.ui.configuration

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

internal fun Drawable.setTintColor(tintColourHex: String) {
    setTintColor(Color.parseColor(tintColourHex))
}

internal fun Drawable.setTintColor(@ColorInt tintColour: Int) {
    // mutate() keeps the filter from tinting other drawables that share this one's state.
    mutate()
    setColorFilter(tintColour, PorterDuff.Mode.SRC_ATOP)
}
