/*
 * Wraps a no-argument callback as a one-argument function: index 0 requires a Boolean argument,
 * calls the callback and returns Unit, and any other index ignores the argument and returns the
 * callback's result.
 */
package com.cytadex.feature.accessibility

internal class InvokeCallbackLambda(
    private val callbackIndex: Int,
    private val callback: () -> Any?
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (callbackIndex) {
            Callback.OnValueChange -> {
                value as Boolean
                callback()
                Unit
            }
            else -> callback()
        }
    }

    private object Callback {
        const val OnValueChange = 0
    }
}
