/*
 * Wraps a lambda as a LiveData Observer that passes each changed value straight to it.
 */
package com.cytadex.app.home.dashboard.suggestions.notifications

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    public override fun onChanged(p: Any?) {
        function.invoke(p)
    }

    public override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter whose delegate equals this lambda;
     * hashCode hashes the same lambda, so equal wrappers hash alike.
     */
    public override fun equals(other: Any?): Boolean {
        return if ((other is Observer<*>) && (other is FunctionAdapter)) {
            (getFunctionDelegate() == other.getFunctionDelegate())
        } else false
    }

    public override fun hashCode(): Int {
        return function.hashCode()
    }
}
