/*
 * Named marker object whose toString wraps its name in angle brackets.
 */
package app.coroutines.internal

internal class Symbol(
    @JvmField val name: String,
) {

    override fun toString() = "<$name>"
}
