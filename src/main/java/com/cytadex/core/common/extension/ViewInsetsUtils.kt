package com.cytadex.core.common.extension

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * Applies the system bar, IME and system overlay insets as padding to the given view.
 */
fun View.applyInsetsPadding() {
    applyInsetsPaddingWithFlag(false)
}

/**
 * Applies the system bar, IME and system overlay insets as padding to the given view.
 * The top inset is skipped when an [AppBarLayout] that fits system windows handles it.
 *
 * @param skipAppBarCheck If true, assumes [AppBarLayout] exists and consumes the status bar inset.
 */
fun View.applyInsetsPaddingWithFlag(skipAppBarCheck: Boolean) {
    // The padding is captured once, before the listener exists. Later inset dispatches then add to
    // the original padding instead of piling up on earlier results.
    val initialTopPadding = paddingTop
    val initialLeftPadding = paddingLeft
    val initialRightPadding = paddingRight
    val initialBottomPadding = paddingBottom

    ViewCompat.setOnApplyWindowInsetsListener(
        this,
        PaddingInsetsListener(
            skipAppBarCheck,
            this,
            initialLeftPadding,
            initialTopPadding,
            initialRightPadding,
            initialBottomPadding,
        ),
    )

    // This forces a dispatch, so the listener runs even if insets were already delivered before it
    // was set.
    requestApplyInsets()
}

/**
 * Searches the children of [view] for an [AppBarLayout], descending at most two levels.
 */
fun findAppBarLayout(currentDepth: Int, view: View): AppBarLayout? {
    // Depth 0 scans the direct children, so only children and grandchildren are checked.
    if (view !is ViewGroup || currentDepth == 2) {
        return null
    }

    for (i in 0 until view.childCount) {
        val child = view.getChildAt(i)
        if (child is AppBarLayout) {
            return child
        }

        // The search is depth-first, and the first AppBarLayout found wins even if a later sibling
        // holds another.
        findAppBarLayout(currentDepth + 1, child)?.let { return it }
    }

    return null
}

/**
 * The insets padding helpers in the call form that callers use.
 */
object ViewInsetsUtils {
    @JvmStatic
    fun applyInsetsPaddingWithFlag(view: View, skipAppBarCheck: Boolean) {
        view.applyInsetsPaddingWithFlag(skipAppBarCheck)
    }
}
