/*
 * Instance wrapper over the Drawable.setTintColor extensions, tinting a drawable from a hex colour
 * string or a colour int.
 */
package com.belsavik.talrovo.sdk.ui.configuration

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

internal class DrawableHelper {

    fun setDrawableTintColor(drawable: Drawable, tintColourHex: String) {
        drawable.setTintColor(tintColourHex)
    }

    fun setDrawableTintColor(drawable: Drawable, @ColorInt tintColour: Int) {
        drawable.setTintColor(tintColour)
    }

}
