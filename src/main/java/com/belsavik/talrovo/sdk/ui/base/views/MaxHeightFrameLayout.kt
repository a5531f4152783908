/*
 * Caps the layout's height when its parent measures it with an AT_MOST spec. A first measure pass
 * sets the children's heights. The tallest child plus vertical padding is then clamped to both
 * maxHeight and the parent's limit. The layout is measured again with that clamped AT_MOST size.
 */
package com.belsavik.talrovo.sdk.ui.base.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min

internal class MaxHeightFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A negative value turns the cap off. Setting it calls requestLayout so the new cap takes
     * effect on the next pass.
     */
    internal var maxHeight: Int = -1
        set(value) {
            field = value
            requestLayout()
        }

    private fun getHeightOfTallestChildView(): Int {
        var childCount = childCount
        var maximumHeight = 0
        for (index in 0 until childCount) {
            maximumHeight = max(maximumHeight, getChildAt(index).measuredHeight)
        }
        return maximumHeight
    }

    private fun getWrappedHeight(maxHeight: Int): Int {
        val desiredHeight = paddingBottom + getHeightOfTallestChildView() + paddingTop
        return min(desiredHeight, maxHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        if (heightMode != MeasureSpec.AT_MOST || maxHeight < 0) {
            return
        }

        val initialHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Example: the parent allows 800, maxHeight is 500, and children need 300 plus 20 padding,
        // so 320 is used.
        val wrappedHeight = getWrappedHeight(min(initialHeight, maxHeight))
        val wrappedLayoutHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
            wrappedHeight,
            heightMode
        )
        super.onMeasure(widthMeasureSpec, wrappedLayoutHeightMeasureSpec)
    }
}
