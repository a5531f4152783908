/*
 * Tells SegmentSentinel.sentinel apart from segments: requireSegment throws on it and otherwise
 * casts p to S unchecked.
 */
package app.coroutines.internal

internal object SegmentHelper {
    @Suppress("UNCHECKED_CAST")
    fun <S : Segment<S>> requireSegment(p: Any?): S {
        return when {
            p === SegmentSentinel.sentinel -> error("Does not contain segment")
            else -> p as S
        }
    }
    fun isRemoved(p: Any?): Boolean = p === SegmentSentinel.sentinel
}
