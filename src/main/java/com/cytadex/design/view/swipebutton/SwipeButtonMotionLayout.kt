/*
 * Swaps the direction MotionLayout passes when a swipe is released for one chosen by the parent
 * SwipeButton.
 */
package com.cytadex.design.view.swipebutton

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout

class SwipeButtonMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : MotionLayout(context, attrs, defStyle) {

    override fun touchAnimateTo(direction: Int, progress: Float, velocity: Float) {
        // The incoming direction is ignored, and with no parent, ACTION_CANCEL is passed as the
        // direction instead.
        val swipeButton: SwipeButton? = parent as SwipeButton?
        super.touchAnimateTo(swipeButton?.onTouchUp() ?: MotionEvent.ACTION_CANCEL, progress, velocity)
    }
}
