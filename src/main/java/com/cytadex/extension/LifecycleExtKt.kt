package com.cytadex.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Returns true if the current [Lifecycle] state is at least the given [Lifecycle.State].
 */
fun LifecycleOwner.isAtLeast(state: Lifecycle.State): Boolean =
    lifecycle.currentState.isAtLeast(state)
