/*
 * Text context menu entry holding a key, a TextClassification and an index; toString prints all
 * three fields.
 */
package contextmenu

import android.view.textclassifier.TextClassification

internal class TextContextMenuRemoteActionItem internal constructor(
    key: Any,
    @JvmField val textClassification: TextClassification,
    @JvmField val index: Int,
) : ContextMenuComponent(key) {
    override fun toString(): String {
        return "TextContextMenuRemoteActionItem(key=$key, textClassification=$textClassification, index=$index)"
    }
}
