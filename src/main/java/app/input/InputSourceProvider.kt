/*
 * Read-only current input source as a raw Int; sealed to this package.
 */
package app.input

internal sealed interface InputSourceProvider {

    val sourceValue: Int
}
