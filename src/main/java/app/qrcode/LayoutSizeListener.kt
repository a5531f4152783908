/*
 * On every global layout pass, refreshes a QR code view or copies header and pager heights into an
 * activity's bounds, choosing the target type from kind. Kind 0 expects a QRCodeImageView, 1 a
 * StopArrivalsActivity, and any other value an ItineraryCompareOnMapActivity. A mismatched target
 * throws ClassCastException.
 */
package app.qrcode

import android.view.KeyEvent
import android.view.ViewTreeObserver

import com.cytadex.app.compare.ItineraryCompareOnMapActivity
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.cytadex.qr.QRCodeImageView

/**
 * Listens for global layout changes and updates the target view or activity according to [kind].
 */
class LayoutSizeListener(
    val target: KeyEvent.Callback,
    val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> (target as QRCodeImageView).refresh()
            1 -> {
                val owner = target as StopArrivalsActivity
                val bounds = owner.scrollBounds
                bounds.top = owner.stopHeader.height
                bounds.bottom = owner.viewPager.height
            }
            else -> {
                val activity = target as ItineraryCompareOnMapActivity
                val bounds = activity.mapBounds
                bounds.top = activity.destinationHeader.height
            }
        }
    }
}
