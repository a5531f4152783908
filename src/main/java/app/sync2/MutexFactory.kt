/*
 * Builds an initially unlocked kotlinx MutexImpl and defines a shared NO_OWNER marker.
 */
package app.sync2

import app.coroutines.internal.Symbol
import kotlinx.coroutines.sync.MutexImpl

internal fun Mutex(): MutexImpl = MutexImpl(false)

internal val noOwner = Symbol("NO_OWNER")
