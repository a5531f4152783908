package barcode.scanner

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.cytadex.app.home.HomeActivity
import com.cytadex.barcode.scan.BarcodeOverlayView
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.roundToInt

/** The camera barcode scanner (nothing in the app hosts it: here on the started home screen). */
@RunWith(RobolectricTestRunner::class)
class BarcodeScannerFragment2Test {

    @Test
    fun theScannerGetsItsCameraAndItsGuidelineFollowsTheScanWindow() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent()).setup().get()
        val scanner = BarcodeScannerFragment2()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, scanner).commitNow()

        // CameraX hands its camera provider to the main thread once it has started.
        val end = System.currentTimeMillis() + 30_000
        while (scanner.cameraProvider == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("no camera provider", scanner.cameraProvider != null)

        val root = scanner.requireView() as ConstraintLayout
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        root.viewTreeObserver.dispatchOnGlobalLayout()
        val overlay = root.findViewById<BarcodeOverlayView>(R.id.qrOverlay)
        val guideline = root.findViewById<Guideline>(R.id.guideline)
        // The scan window is a square of two thirds of the width, in the middle: its top 600 px down.
        assertEquals(600, overlay.viewport.top.roundToInt())
        assertEquals(600, (guideline.layoutParams as ConstraintLayout.LayoutParams).guideBegin)
    }
}
