package barcode.scanner

import android.graphics.RectF
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.Guideline
import com.passportparking.mobile.transit.jta.R
import com.cytadex.barcode.scan.BarcodeOverlayView
import kotlin.math.roundToInt

/**
 * Moves the guideline to the top edge of the overlay's scan viewport once the layout is done.
 */
class ViewportGuidelineUpdater(
    val overlay: BarcodeOverlayView,
    val rootView: View,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The viewport is copied into a fresh RectF, so later changes to the overlay's rect after
        // this call do not affect the guideline offset.
        val rect = RectF().apply { set(overlay.viewport) }
        rootView.findViewById<Guideline>(R.id.guideline).apply {
            // The top edge is rounded to whole pixels, so a top of 120.6 puts the guideline 121 px
            // from the start.
            setGuidelineBegin(rect.top.roundToInt())
        }
    }
}
