package qu

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the legs preview's items over each other: each item after the first starts half a line
 * width inside the one before it (the list draws earlier items on top).
 */
class ItineraryLegsDecoration private constructor(private val lineWidth: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = -lineWidth / 2
        }
    }

    companion object {
        @JvmStatic
        fun create(lineWidth: Int) = ItineraryLegsDecoration(lineWidth)
    }
}
