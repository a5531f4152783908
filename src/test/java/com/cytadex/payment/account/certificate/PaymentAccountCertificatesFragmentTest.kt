/*
 * Runs the payment account activity against a local HttpServer whose handler serves the account
 * and certificate-removal calls from the mutable certificates list. The account answer carries one
 * connected context named StudentCtx plus the current list, so the screen shows a header row and
 * then one row per certificate. setUp resets the manager and view model factory singletons and
 * stores an account id before any activity is built. tearDown stops the server, clears the
 * preferences and drops the singletons again. rows waits for the list and lays it out so that view
 * holders exist before a test clicks them.
 */
package com.cytadex.payment.account.certificate

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.home.clicks.PaymentAccountManager
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.PaymentAccountActivity
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountCertificate
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountCertificateRemoveRequest
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import com.telmezo.cytadex.protocol.payments.MVPaymentCertificateStatus
import dialog.AlertDialogFactory
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import testing.LocalServer

/**
 * The payment account screen's certificates, served by a stand-in payment server on 127.0.0.1: a
 * certificate to complete opens its payment context's registration; a removable one is removed
 * through its menu and the confirmation, and leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentAccountCertificatesFragmentTest {

    private lateinit var server: HttpServer
    /**
     * Read and reassigned from server request threads: a removal replaces the list, and the next
     * account request must see the shorter one.
     */
    @Volatile
    private var certificates = listOf(
        MVPaymentAccountCertificate(MVPaymentCertificateStatus.PENDING, "cert-1", false).apply {
            // Rows follow this order: this certificate is row 1, after the header, and the next
            // one is row 2, whose menu the removal test opens.
            paymentContext = "StudentCtx"
            title = "Student card"
            cta = "Complete"
        },
        MVPaymentAccountCertificate(MVPaymentCertificateStatus.APPROVED, "cert-2", true).apply { title = "Senior card" })
    /**
     * Ids the remove endpoint received. Every access synchronizes on the list itself, because the
     * server thread adds to it and the test thread reads it.
     */
    private val removed = mutableListOf<String>()

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", ::handle)
        server.start()
        // Points the app's secured server URL at this server's /services/ context, so the screen's
        // requests reach handle.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        // Dropped before the preferences write, so the getInstance call that follows creates a
        // manager for this test's application, and that manager's preferences receive the account
        // id.
        dropSingletons()
        PaymentAccountManager.getInstance().preferences.edit().clear().putString("payment_account_id", "acc-1").commit()
    }

    @After
    fun tearDown() {
        server.stop(0)
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
        dropSingletons()
    }

    /** The account manager and the view models' factory keep the application of the test that made them. */
    private fun dropSingletons() {
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Routes on the path after /services/, compared with the app's API path strings. An unknown
     * path gets a 404 with no body; -1 means no response body.
     */
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/services/")
        val application = RuntimeEnvironment.getApplication()
        when (path) {
            application.getString(R.string.api_path_payment_account) -> LocalServer.answer(exchange,
                MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("StudentCtx", MVPaymentAccountContextStatus.CONNECTED))).also {
                    it.firstName = "Ann"
                    it.certificates = certificates
                })
            application.getString(R.string.api_path_account_remove_certificate) -> {
                val body = MVPaymentAccountCertificateRemoveRequest()
                // Decodes the Thrift binary request to learn which certificate to drop. The reply
                // is an empty 200, and the next account request lists one certificate fewer.
                body.read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
                synchronized(removed) { removed += body.certificateId }
                certificates = certificates.filter { it.certificateId != body.certificateId }
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            else -> {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
    }

    /** The list's rows once it holds count of them (its header included), waiting ten seconds at most. */
    private fun rows(screen: PaymentAccountActivity, count: Int): RecyclerView {
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.account_certificates_fragment)!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val end = System.currentTimeMillis() + 10_000
        // Waits on the adapter's item count, not on the layout. The assert then fails the test on
        // a timeout. Measuring at 1080 px wide with unbounded height and laying out gives every
        // row a view holder for findViewHolderForAdapterPosition.
        while ((list.adapter?.itemCount ?: 0) != count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(count, list.adapter?.itemCount ?: 0)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    @Test
    fun certificatesAreListedAndOneToCompleteOpensItsRegistration() {
        val screen = Robolectric.buildActivity(PaymentAccountActivity::class.java).setup().get()
        // Three rows: the header at position 0 and the two certificates at 1 and 2.
        val list = rows(screen, 3)

        val toComplete = list.findViewHolderForAdapterPosition(1)!!.itemView as ListItemView
        assertEquals("Student card", toComplete.title.toString())
        // Clicking the pending certificate is expected to start the registration activity with its
        // paymentContext extra, StudentCtx.
        toComplete.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentRegistrationActivity::class.java.name, started.component!!.className)
        assertEquals("StudentCtx", started.getStringExtra("paymentContext"))
    }

    @Test
    fun aRemovedCertificateLeavesTheList() {
        val screen = Robolectric.buildActivity(PaymentAccountActivity::class.java).setup().get()
        val removable = rows(screen, 3).findViewHolderForAdapterPosition(2)!!.itemView as ListItemView
        // The accessory opens a popup menu, and performIdentifierAction(0, 0) triggers its item
        // with id 0. Idling then lets the dialog fragment tagged alert_dialog be added to the
        // fragment's child manager.
        removable.accessoryView!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.account_certificates_fragment)!!
        val dialog = fragment.childFragmentManager.findFragmentByTag("alert_dialog") as AlertDialogFactory
        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // After the removal the list reloads to two rows, and only cert-2 reached the server.
        // Position 1 now holds the remaining Student card.
        val list = rows(screen, 2)
        assertEquals(listOf("cert-2"), synchronized(removed) { removed.toList() })
        assertEquals("Student card", (list.findViewHolderForAdapterPosition(1)!!.itemView as ListItemView).title.toString())
    }
}
