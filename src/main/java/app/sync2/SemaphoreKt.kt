/*
 * Defines semaphore tuning values from system properties, defaulting to 100 and 16, plus
 * slot-state marker symbols.
 */
package app.sync2

import app.coroutines.internal.Symbol
import app.coroutines.internal.systemProp

internal val maxSpinCycles = systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100)

internal val PERMIT = Symbol("PERMIT")
internal val TAKEN = Symbol("TAKEN")

internal val BROKEN = Symbol("BROKEN")
internal val CANCELLED = Symbol("CANCELLED")

/**
 * Sets both maxSlots and the slot array length of every SemaphoreSegment.
 */
internal val segmentSize = systemProp("kotlinx.coroutines.semaphore.segmentSize", 16)
