package carousel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/**
 * The compare-on-map carousel's look (its only caller, the compare screen, adds it to a ViewPager2
 * as decoration and page transformer): each card is inset by [sideSize] on both sides, the
 * neighbouring cards are pulled in to stand [separation] beside the current one so that their edges
 * show, and they are [normalSize] shorter at the top and at the bottom than the current card.
 */
class IndicatorAnimation(
    private val separation: Int,
    private val normalSize: Int,
    private val sideSize: Int,
) : RecyclerView.ItemDecoration(), ViewPager2.PageTransformer {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = sideSize
        outRect.right = sideSize
    }

    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * (2 * sideSize - separation)
        val height = page.height
        if (height > 0) {
            page.scaleY = 1f - min(abs(position), 1f) * 2 * normalSize / height
        }
    }
}
