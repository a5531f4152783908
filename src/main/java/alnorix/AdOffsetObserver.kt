package alnorix

import androidx.recyclerview.widget.RecyclerView

/**
 * This class is responsible to manage certain updates in the underlying data location.
 * In case they are shifted by 1 because the Ad is inserted bellow a a certain data location.
 */
class AdOffsetObserver constructor(val wrappedAdapter: AdInsertingAdapter) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        // The delegate replaced its whole list: so does this adapter, and the ad finds its row again.
        wrappedAdapter.notifyDataSetChanged()
        AdInsertingAdapter.refreshAdPosition(wrappedAdapter)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        // Delegate positions exclude the ad row, so they are mapped to this adapter's positions
        // before notifying.
        val splitRanges = splitRangeAroundAd(positionStart, itemCount, wrappedAdapter.adPosition)
        for (range in splitRanges) {
            wrappedAdapter.notifyItemRangeChanged(range.first, range.second)
        }
        // After the delegate's data changes, the ad may now belong at another row, so its position
        // is recomputed.
        AdInsertingAdapter.refreshAdPosition(wrappedAdapter)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val splitRanges = splitRangeAroundAd(positionStart, itemCount, wrappedAdapter.adPosition)
        for (range in splitRanges) {
            wrappedAdapter.notifyItemRangeInserted(range.first, range.second)
        }
        AdInsertingAdapter.refreshAdPosition(wrappedAdapter)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        // Items are reported as single moves. Each source and target is shifted past the ad by
        // comparing the ad with the range start, not with each item.
        for (i in 0 until itemCount) {
            var from = fromPosition + i
            if (wrappedAdapter.adPosition <= fromPosition) {
                from++
            }
            var to = toPosition + i
            if (wrappedAdapter.adPosition <= toPosition) {
                to++
            }
            wrappedAdapter.notifyItemMoved(from, to)
        }
        AdInsertingAdapter.refreshAdPosition(wrappedAdapter)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        val splitRanges = splitRangeAroundAd(positionStart, itemCount, wrappedAdapter.adPosition)
        for (range in splitRanges) {
            wrappedAdapter.notifyItemRangeRemoved(range.first, range.second)
        }
        AdInsertingAdapter.refreshAdPosition(wrappedAdapter)
    }

    companion object {

        /**
         * Maps a range of data positions to (start, count) ranges of adapter positions,
         * skipping the ad row at [offset].
         */
        fun splitRangeAroundAd(positionStart: Int,
                               itemCount: Int,
                               offset: Int): List<Pair<Int, Int>> {

            // Last data position touched by the change, for example start 3 with count 4 gives 6.
            val lastPosition = positionStart + itemCount - 1

            // When the ad sits at or before the range start, the whole range shifts down by one
            // adapter row, so start 3 with count 2 and the ad at 1 becomes (4, 2).
            if (offset <= positionStart) {

                return listOf(Pair(positionStart + 1, itemCount))

            } else if (offset > lastPosition) {

                // When the ad lies past the range, adapter positions equal data positions.
                return listOf(Pair(positionStart, itemCount))

            } else {

                // When the ad falls inside the range, the range splits into the rows before the ad
                // and the rows after it. For start 2, count 5 and the ad at 4, this gives (2, 2)
                // and (5, 3).
                val ranges = ArrayList<Pair<Int, Int>>()
                ranges.add(Pair(positionStart, offset - positionStart))
                ranges.add(Pair(offset + 1, lastPosition - offset + 1))
                return ranges

            }
        }
    }

}
