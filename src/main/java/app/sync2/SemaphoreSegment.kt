/*
 * Stores one fixed-size block of semaphore slots, linked to its previous segment.
 */
package app.sync2

import app.coroutines.internal.Segment
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

internal class SemaphoreSegment(
    id: Long,
    prev: SemaphoreSegment?,
    pointers: Int
) : Segment<SemaphoreSegment>(id, prev, pointers) {
    override val maxSlots: Int = segmentSize
    /**
     * Valid slot indices run from 0 to segmentSize minus one.
     */
    val slots = AtomicReferenceArray<Any?>(segmentSize)

    /**
     * Marks the slot CANCELLED first, then reports it cleaned so the segment can track emptied
     * slots.
     */
    override fun onCancellation(index: Int, context: CoroutineContext) {
        slots[index] = CANCELLED
        onSlotCleaned()
    }

    override fun toString() = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
