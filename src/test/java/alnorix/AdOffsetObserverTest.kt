package alnorix

import org.junit.Assert.assertEquals
import org.junit.Test

/** The delegate's changes reach the list past the inserted ad row. */
class AdOffsetObserverTest {

    @Test
    fun aChangedRangeShiftsPastTheAdRowOrSplitsAroundIt() {
        // The ad at or before the range: the whole range moves down a row.
        assertEquals(listOf(4 to 2), AdOffsetObserver.splitRangeAroundAd(3, 2, 1))
        assertEquals(listOf(4 to 2), AdOffsetObserver.splitRangeAroundAd(3, 2, 3))
        // The ad past the range: the rows stay.
        assertEquals(listOf(0 to 2), AdOffsetObserver.splitRangeAroundAd(0, 2, 4))
        // The ad inside the range: the rows before it, then the rest one row down.
        assertEquals(listOf(2 to 2, 5 to 3), AdOffsetObserver.splitRangeAroundAd(2, 5, 4))
    }
}
