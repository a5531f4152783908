package qu

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps room under the legs preview's items for the crowdsourcing line, as wide as the legs'
 * line ([lineWidth]).
 */
class ItineraryCrowdsourcingDecoration private constructor(private val lineWidth: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = lineWidth
    }

    companion object {
        @JvmStatic
        fun create(lineWidth: Int) = ItineraryCrowdsourcingDecoration(lineWidth)
    }
}
