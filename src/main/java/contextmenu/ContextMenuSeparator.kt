package contextmenu

/** Represent a separator between groups of context menu components. */
internal class ContextMenuSeparator internal constructor(key: Any) : ContextMenuComponent(key) {
    /**
     * One shared separator instance with its own identity key.
     */
    companion object {
        @JvmField
        val SEPARATOR = ContextMenuSeparator(Any())
    }
}
