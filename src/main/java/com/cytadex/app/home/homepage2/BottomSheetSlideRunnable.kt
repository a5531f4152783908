/*
 * Animates the bottom sheet container upward over 425 ms on a decelerating curve, by the compact
 * cards' height plus a given offset.
 */
package com.cytadex.app.home.homepage2

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator

internal class BottomSheetSlideRunnable(
    private val fragment: Homepage2Fragment,
    private val offset: Float
) : Runnable {
    override fun run() {
        val sheetY = fragment.bottomSheetContainer.y
        val sheetCompactCardsHeight = fragment.compactCardsContainer.height
        // Sizes are read when run() executes; e.g. y 800, cards 120 and offset 16 give a target y
        // of 664.
        val finalY = sheetY - sheetCompactCardsHeight - offset
        val startY = fragment.bottomSheetContainer.y
        val animator = ValueAnimator.ofFloat(startY, finalY)
        animator.duration = 425L
        animator.interpolator = DecelerateInterpolator(2.0f)
        animator.addUpdateListener {
            fragment.bottomSheetContainer.y = it.animatedValue as Float
        }
        animator.start()
    }
}
