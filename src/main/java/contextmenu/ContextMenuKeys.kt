/*
 * Distinct Any instances serve as identity keys for the standard text context menu entries.
 */
package contextmenu

object ContextMenuKeys {
    @JvmField
    val CUT_KEY = Any()

    @JvmField
    val COPY_KEY = Any()

    @JvmField
    val PASTE_KEY = Any()

    @JvmField
    val SELECT_ALL_KEY = Any()

    @JvmField
    val AUTOFILL_KEY = Any()
}
