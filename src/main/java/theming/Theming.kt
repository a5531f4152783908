package theming

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.AttrRes
import app.util.ThemeAttrUtils
import app.util.TextUtilities

/** The value that the theme gives [attr]. */
fun Context.resolveTypedValue(@AttrRes attr: Int): TypedValue = ThemeAttrUtils.resolveTypedValue(this, attr)

/** The text colour that the theme gives [colorAttr]; 0 keeps the current colour. */
fun TextView.setThemeTextColor(@AttrRes colorAttr: Int) {
    if (colorAttr != 0) {
        setTextColor(context.resolveTypedValue(colorAttr).data)
    }
}

/** The text appearance that the theme gives [appearanceAttr]; 0 keeps the current one. */
fun TextView.setThemeTextAppearance(@AttrRes appearanceAttr: Int) {
    if (appearanceAttr != 0) {
        TextUtilities.setTextAppearanceFromResource(this, appearanceAttr)
    }
}
