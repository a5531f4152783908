package contextmenu

/**
 * Base class for any type of components that can appear in a context menu.
 *
 * @param key The {@link ContextMenuComponent}'s unique identifier.
 */
abstract class ContextMenuComponent internal constructor(@JvmField val key: Any) {

}
