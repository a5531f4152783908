package app.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Returned by updateThreadContext when nothing was updated, so restoreThreadContext can return
 * early.
 */
@JvmField
internal val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

// Yields 0 when there is no thread context element, the element itself when
// there is exactly one, and their count otherwise
@JvmField
internal val countAll: (Any?, CoroutineContext.Element) -> Any? =
    { countOrElement, element ->
        if (element is ThreadContextElement<*>) {
            // A non-Int accumulator is the single element found so far, which counts as 1.
            val count = countOrElement as? Int ?: 1
            // 0 becomes the element itself; with one element already held it becomes 2, then 3,
            // and so on.
            if (count == 0) element else count + 1
        } else {
            // Elements that are not thread context elements leave the accumulator unchanged.
            countOrElement
        }
    }

// Finds the first thread context element of the context
@JvmField
internal val threadStateUpdater: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    { found, element ->
        found ?: element as? ThreadContextElement<*>
    }

// Updates every thread context element and records its previous value
@JvmField
internal val threadStateFactory: (ThreadElementsState, CoroutineContext.Element) -> ThreadElementsState =
    { state, element ->
        if (element is ThreadContextElement<*>) {
            // The previous thread value returned by the update is stored with its element so it
            // can be restored later.
            state.append(element, element.updateThreadContext(state.context))
        }
        state
    }

/**
 * Updates all [ThreadContextElement]s of the current context.
 *
 * The state is the given [oldState], or is collected using [countAll] if [oldState] is null.
 */
@Suppress("UNCHECKED_CAST")
internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // With no oldState, the result of countAll decides which branch runs: 0, a single element, or
    // a count.
    val state = oldState ?: countAll()
    return when {
        // Compared by identity because countAll yields the boxed Int 0.
        state === 0 -> // No threads to update
            noThreadElements
        // An Int here is always 2 or more, since a single element is passed as the element itself.
        state is Int -> // First invocation -- collect values
            fold(ThreadElementsState(state, this), threadStateFactory)
        else -> // Subsequent invocation -- update
            (state as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}

/**
 * The fold never yields null because it starts from 0, so the non-null assertion cannot fail.
 */
internal fun CoroutineContext.countAll(): Any {
    return fold(0, countAll)!!
}

/**
 * Restores the [ThreadContextElement]s of the current context to the values that were in place before
 * the call to [updateThreadContext] that returned [oldState].
 */
@Suppress("UNCHECKED_CAST")
internal fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    // Nothing was updated, so there is nothing to restore.
    if (oldState === noThreadElements) return
    when (oldState) {
        is ThreadElementsState -> {
            // Restored in reverse order of update, so the first element updated is the last
            // restored.
            oldState.elements
                .indices
                .reversed()
                .forEach { i ->
                    oldState.elements[i]!!.q(oldState.values[i])
                }
        }
        else -> {
            // Single-element case: the element is found again and given the saved previous value.
            val context = fold(null, threadStateUpdater)
            (context as ThreadContextElement<Any?>).q(oldState)
        }
    }
}
