/*
 * Wraps an input source code; toString names 1 Touch, 2 Keyboard, anything else Error.
 */
package app.input

@JvmInline
internal value class InputSourceType(val value: Int) {

    override fun toString(): String = when (value) {
        1 -> "Touch"
        2 -> "Keyboard"
        else -> "Error"
    }
}
