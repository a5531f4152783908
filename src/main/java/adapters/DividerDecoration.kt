/*
 * Reserves room after each qualifying row in getItemOffsets and paints the drawable into that room
 * in onDraw. The two steps agree because both take the id from the orientation map and apply the
 * same [hasDivider] test. The drawable is fetched again on every call rather than kept. The
 * companion's spacing decoration only reserves room and draws nothing.
 */
package adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.SparseIntArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider after each row: the drawable that [orientationIdMap] gives for the list's
 * orientation (none when it gives none), after the last row too only when [includeLastDivider].
 */
class DividerDecoration(
    val context: Context,
    val orientationIdMap: SparseIntArray,
    val includeLastDivider: Boolean,
) : RecyclerView.ItemDecoration() {

    /** The given drawable between the rows of a vertical list. */
    constructor(context: Context, dividerId: Int) :
        this(context, SparseIntArray().apply { put(RecyclerView.VERTICAL, dividerId) }, false)

    /**
     * Any layout manager that is not a LinearLayoutManager (or subclass) is treated as vertical.
     */
    private fun orientation(parent: RecyclerView): Int =
        (parent.layoutManager as? LinearLayoutManager)?.orientation ?: RecyclerView.VERTICAL

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, rows 0 to 3 get a divider and row 4 gets one only when
        // [includeLastDivider] is set. A view with no adapter position gets none.
        return position != RecyclerView.NO_POSITION && (includeLastDivider || position < count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val id = orientationIdMap.get(orientation(parent))
        // SparseIntArray.get returns 0 for a missing key, so 0 means this orientation has no
        // divider.
        if (id == 0 || !hasDivider(view, parent)) return
        val divider = ContextCompat.getDrawable(context, id) ?: return
        // A vertical list reserves the drawable's intrinsic height below the row, and a horizontal
        // list reserves its intrinsic width to the right.
        if (orientation(parent) == RecyclerView.VERTICAL) outRect.bottom = divider.intrinsicHeight else outRect.right = divider.intrinsicWidth
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val id = orientationIdMap.get(orientation(parent))
        if (id == 0) return
        val divider = ContextCompat.getDrawable(context, id) ?: return
        val vertical = orientation(parent) == RecyclerView.VERTICAL
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            if (vertical) {
                // Fills exactly the strip that getItemOffsets reserved below the child, as wide as
                // the child.
                divider.setBounds(child.left, child.bottom, child.right, child.bottom + divider.intrinsicHeight)
            } else {
                divider.setBounds(child.right, child.top, child.right + divider.intrinsicWidth, child.bottom)
            }
            divider.draw(canvas)
        }
    }

    companion object {
        /** Leaves [space] pixels after each row but the last. */
        @JvmStatic
        fun createSpacing(space: Int): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // Counts against state.itemCount rather than the adapter's count, so the last row
                // of the current layout pass gets no space.
                if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = space
            }
        }
    }
}
