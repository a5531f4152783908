/*
 * Holds a single nullable, mutable drawable reference and nothing else.
 */
package app.ui.tint

import android.graphics.drawable.Drawable

class DrawableHolder {
    var drawable: Drawable? = null

}
