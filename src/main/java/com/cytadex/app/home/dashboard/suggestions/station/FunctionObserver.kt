/*
 * Wraps a plain function as a LiveData Observer that passes each onChanged value straight to it.
 */
package com.cytadex.app.home.dashboard.suggestions.station

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapta una función a un Observer de LiveData
internal class FunctionObserver<T>(private val function: (t: T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?) = when {
        // Equality and hashCode both follow the wrapped function, so two wrappers around one
        // function compare equal.
        other is Observer<*> && other is FunctionAdapter -> functionDelegate == other.functionDelegate
        else -> false
    }

    override val functionDelegate: (t: T) -> Unit
        get() = function

    override fun hashCode(): Int {
        return this.function.hashCode()
    }

    override fun onChanged(t: T) {
        function(t)
    }
}
