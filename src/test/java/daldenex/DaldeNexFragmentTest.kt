/*
 * Runs the purchase activity against a local server that answers the item-info request with a
 * fixed offer. The test then forces a QR code step into the activity's view model and shows
 * DaldeNexFragment. A scan, and a click on the call-to-action view, are each expected to bring
 * back FenteTixPurchaseItemFragment in the fragment container. waitFor runs queued main-looper
 * work between polls, so replies and fragment changes posted to the main thread get handled.
 */
package daldenex

import android.Manifest
import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.cytadex.barcode.Barcode
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.fentetix.purchase.FenteTixPurchaseActivity
import com.cytadex.fentetix.purchase.FenteTixPurchaseItemFragment
import com.cytadex.fentetix.purchase.intent.FenteTixPurchaseItemIntent
import com.cytadex.fentetix.purchase.step.qrcode.DaldeNexStep
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixItemInfoRequest
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixItemInfoResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import purchasemodel.MicroMobilityPurchaseViewModel
import testing.LocalServer

/**
 * The purchase's QR code step (nothing in the app makes one: the purchase is put on it here) shows
 * its instructions; a scanned code, or the alternative action, completes it and the offer follows.
 */
@RunWith(RobolectricTestRunner::class)
class DaldeNexFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Replies are keyed by request path under /services/, and setUp registers the item-info reply.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        // Points the app server URL resource at the local server so the activity's requests reach
        // it.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
        replies.put(app.getString(R.string.api_path_micro_mobility_get_item_info), MVFenteTixItemInfoRequest(),
            MVFenteTixItemInfoResponse("purchase-5", "Scooter 12"))
        // The camera permission is granted up front for the QR code step.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Idles the main looper and returns the first non-null value. After 25 seconds it throws
     * IllegalStateException naming what it was waiting for.
     */
    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 25_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "no $what" }
            Thread.sleep(20)
        }
    }

    /** The purchase, on its offer, is put on a QR code step, which its step fragment shows. */
    private fun qrStep(callToAction: String?): Pair<FenteTixPurchaseActivity, DaldeNexFragment> {
        val intent = FenteTixPurchaseActivity.createStartingIntent(app,
            FenteTixPurchaseItemIntent("bird", "item-5", FenteTixIntegrationFlow.UNLOCK))
        val screen = Robolectric.buildActivity(FenteTixPurchaseActivity::class.java, intent).setup().get()
        // Waiting for the offer title first means the item info has loaded before the step is
        // replaced.
        waitFor("item's offer") { screen.findViewById<TextView?>(R.id.title)?.takeIf { it.text.toString() == "Scooter 12" } }
        // The private step field is set by reflection, so the view model holds a QR code step with
        // the given call-to-action.
        MicroMobilityPurchaseViewModel::class.java.getDeclaredField("step").apply { isAccessible = true }
            .set(screen.viewModel, DaldeNexStep("qr", "Scan the code on the handlebar", callToAction))
        val step = DaldeNexFragment()
        screen.showFragment(step)
        // Non-empty instructions show that the fragment has bound the step.
        waitFor("QR code step") { screen.findViewById<TextView?>(R.id.instructions)?.takeIf { it.text.isNotEmpty() } }
        return screen to step
    }

    @Test
    fun aScannedCodeOrTheAlternativeCompletesTheStep() {
        val (screen, step) = qrStep("Enter the code instead")
        assertEquals("Scan the code on the handlebar", screen.findViewById<TextView>(R.id.instructions).text.toString())
        // The scan is simulated by calling the fragment's callback directly.
        step.onBarcodeScanned(Barcode("VEHICLE-12"))
        waitFor("offer after the scan") { screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as? FenteTixPurchaseItemFragment }

        // A second activity gives the call-to-action path a fresh step, because the first one was
        // completed by the scan.
        val (again, _) = qrStep("Enter the code instead")
        again.findViewById<Button>(R.id.cta_view).performClick()
        waitFor("offer after the alternative") { again.supportFragmentManager.findFragmentById(R.id.fragment_container) as? FenteTixPurchaseItemFragment }
    }
}
