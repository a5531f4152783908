/*
 * Text context menu entry with a key, label, drawable icon resource and an action run with a
 * session; toString omits the action.
 */
package contextmenu

import androidx.annotation.DrawableRes

internal class TextContextMenuItem internal constructor(
    key: Any,
    @JvmField val label: String,
    @JvmField @DrawableRes val leadingIcon: Int,
    @JvmField val action: (TextContextMenuSession) -> Unit,
) : ContextMenuComponent(key) {
    override fun toString(): String {
        return "TextContextMenuItem(key=$key, label=\"$label\", leadingIcon=$leadingIcon)"
    }
}
