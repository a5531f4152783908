/*
 * Throws an IllegalStateException carrying the given message, so the call never returns normally.
 */
package util.errors

object IllegalStates {
    @JvmStatic
    @Throws(IllegalStateException::class)
    fun throwIllegalState(message: String) {
        throw IllegalStateException(message)
    }
}
