/*
 * Holds a text context menu's ordered components. EMPTY has none, and toString prints each
 * component on its own tab-indented line.
 */
package contextmenu

internal class TextContextMenuData(@JvmField val components: List<ContextMenuComponent>) {
    override fun toString(): String {
        return "TextContextMenuData(components=${components.joinToString(separator = "\n\t", prefix = "\n\t", postfix = "\n")})"
    }

    companion object {
        @JvmField
        val EMPTY = TextContextMenuData(listOf())
    }
}
