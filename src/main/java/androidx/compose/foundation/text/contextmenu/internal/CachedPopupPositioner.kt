/*
 * Wraps another PopupPositionProvider and memoizes its answer: calculatePosition compares the
 * call's inputs with the four mutable fields and calls the delegate only on a mismatch or before
 * any result exists, then records the inputs it used as the new cache key.
 */
package androidx.compose.foundation.text.contextmenu.internal

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

// Caches the last calculated position and reuses it while the window size,
// layout direction and popup content size stay unchanged.
internal class CachedPopupPositioner(
    val delegate: PopupPositionProvider,
) : PopupPositionProvider {

    /**
     * Starts null, so the first calculatePosition always reaches the delegate.
     */
    var cachedResult: IntOffset? = null
    /**
     * Holds the windowSize passed to the last delegated call.
     */
    var lastAnchorOffset: IntSize? = null
    var lastLayoutDirection: LayoutDirection? = null
    var lastPopupSize: IntSize? = null

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        if (
            cachedResult != null &&
            lastAnchorOffset == windowSize &&
            lastLayoutDirection == layoutDirection &&
            lastPopupSize == popupContentSize
        ) {
            // Example: a second call with a different anchorBounds but the same window size,
            // direction and popup size returns the earlier offset unchanged.
            return cachedResult!!
        }

        cachedResult = delegate.calculatePosition(
            anchorBounds = anchorBounds,
            windowSize = windowSize,
            layoutDirection = layoutDirection,
            popupContentSize = popupContentSize,
        )
        // Key fields are written only after the delegate returns; if it throws, the old result and
        // key stay in place.
        lastAnchorOffset = windowSize
        lastLayoutDirection = layoutDirection
        lastPopupSize = popupContentSize

        return cachedResult!!
    }
}
