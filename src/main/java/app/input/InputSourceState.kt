/*
 * Holds the input source in Compose state, so a read of sourceValue during composition is tracked
 * as a dependency on that state.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

internal class InputSourceState(initialValue: Int, val predicate: (InputSourceType) -> Boolean) : InputSourceProvider {

    private val state = mutableStateOf(InputSourceType(initialValue))

    override val sourceValue: Int
        get() = state.value.value
}
