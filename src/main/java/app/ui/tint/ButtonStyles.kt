package app.ui.tint

import android.content.res.TypedArray
import android.view.ContextThemeWrapper
import android.widget.Button
import androidx.core.widget.TextViewCompat

/**
 * Restyles a button in place, as a button inflated with the given style would look.
 */
object ButtonStyles {
    /**
     * Applies the style that the theme attribute [styleAttr] names (or [defaultStyle] when the theme
     * names none) over the theme overlay [themeOverlay] (0 for none): text appearance, text and
     * background tints.
     */
    @JvmStatic
    fun applyStyle(button: Button, themeOverlay: Int, styleAttr: Int, defaultStyle: Int) {
        val context = if (themeOverlay != 0) ContextThemeWrapper(button.context, themeOverlay) else button.context
        val attrs = intArrayOf(android.R.attr.textAppearance, android.R.attr.textColor, android.R.attr.backgroundTint)
        val values: TypedArray = context.obtainStyledAttributes(null, attrs, styleAttr, defaultStyle)
        try {
            val textAppearance = values.getResourceId(0, 0)
            if (textAppearance != 0) TextViewCompat.setTextAppearance(button, textAppearance)
            values.getColorStateList(1)?.let { button.setTextColor(it) }
            values.getColorStateList(2)?.let { button.backgroundTintList = it }
        } finally {
            values.recycle()
        }
    }
}
