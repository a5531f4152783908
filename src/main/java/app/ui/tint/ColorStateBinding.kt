/*
 * Holds an optional tint list, reports every assignment to a callback, and resolves the color for
 * a view's current state.
 */
package app.ui.tint

import android.content.Context
import android.content.res.ColorStateList
import android.view.View

class ColorStateBinding(
    context: Context,
    private val onTintChanged: ((ColorStateList?) -> Unit)? = null,
) {
    var tint: ColorStateList? = null
        set(tint) {
            field = tint
            onTintChanged?.invoke(tint)
        }

    /**
     * Example: no tint gives 0; a tint with no entry for the view's state gives its default color.
     */
    fun resolveColor(view: View): Int {
        return tint?.getColorForState(
            view.drawableState,
            tint?.defaultColor ?: 0
        ) ?: 0
    }
}
