/*
 * Runs the voucher management screen end to end under Robolectric against a local HttpServer
 * handler that answers the payment account, coupon wallet and coupon registration paths. setUp
 * resets static singletons, stores a payment account id and registers a configuration naming the
 * same payment context that the server reports as connected. The test waits for the list by idling
 * the main looper, adds a refused code and an accepted one through the dialog, and opens the added
 * voucher's details. The shared lists record what the server was asked and let the wallet it
 * serves grow.
 */
package com.cytadex.ticketing.vouchers

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.home.clicks.PaymentAccountManager
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.design.view.list.ListItemView
import com.google.android.material.textfield.TextInputLayout
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.coupon_wallet.MVCouponReservationRequest
import com.telmezo.cytadex.protocol.coupon_wallet.MVCouponWalletInfo
import com.telmezo.cytadex.protocol.coupon_wallet.MVCouponWalletResponse
import com.telmezo.cytadex.protocol.coupon_wallet.MVReservedCoupon
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import config.AppConfiguration
import java.util.concurrent.CopyOnWriteArrayList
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
import testing.LocalServer

/**
 * The voucher screen of an account connected in the configured payment context: the account and the
 * coupon wallet come from a stand-in app server on 127.0.0.1, which also takes the reservation of a
 * voucher added through the screen's add dialog (it refuses the code "NOPE").
 */
@RunWith(RobolectricTestRunner::class)
class VoucherManagementActivityTest {
    private val application = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private lateinit var server: HttpServer
    /**
     * The wallet the server serves, starting with one coupon. A successful registration appends to
     * it, so the next wallet request includes the new coupon.
     */
    private val coupons = CopyOnWriteArrayList(listOf(MVReservedCoupon("WELCOME", "Welcome ride", -1L)))
    /**
     * Coupon codes in the order their registration requests arrived, refused ones included.
     */
    private val reserved = CopyOnWriteArrayList<String>()
    /**
     * Every request path, quoted in the failure message of waitFor.
     */
    private val seen = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/secured/") { exchange ->
            val path = exchange.requestURI.path
            seen += path
            when {
                path.endsWith(application.getString(R.string.api_path_payment_account)) -> LocalServer.answer(exchange,
                    MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("Metro", MVPaymentAccountContextStatus.CONNECTED))))
                path.endsWith(application.getString(R.string.api_path_get_coupon_wallet)) -> LocalServer.answer(exchange,
                    MVCouponWalletResponse(MVCouponWalletInfo().apply { this.coupons = ArrayList(this@VoucherManagementActivityTest.coupons) }))
                path.endsWith(application.getString(R.string.api_path_register_coupon)) -> {
                    val request = MVCouponReservationRequest()
                    // The request body is decoded as a Thrift binary-protocol
                    // MVCouponReservationRequest.
                    request.read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
                    reserved += request.couponCode
                    // A refusal gives 400 and leaves the wallet as it was. An acceptance appends a
                    // coupon titled "Added <code>" with expiration 86_400_000 ms, one day after
                    // the epoch, and gives 200 with no body.
                    if (request.couponCode == "NOPE") {
                        exchange.sendResponseHeaders(400, -1)
                    } else {
                        coupons += MVReservedCoupon(request.couponCode, "Added " + request.couponCode, 86_400_000L)
                        exchange.sendResponseHeaders(200, -1)
                    }
                    exchange.close()
                }
                else -> {
                    exchange.sendResponseHeaders(404, -1)
                    exchange.close()
                }
            }
        }
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url)
        // Clears the static instance of PaymentAccountManager by reflection, so getInstance below
        // does not return one held over from an earlier test.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The view models' factory keeps the application of the first test that made one: drop it, so
        // this screen's view model gets this test's application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // commit writes the account id synchronously, so it is stored before the activity is
        // built.
        PaymentAccountManager.getInstance().preferences.edit().putString("payment_account_id", "acc-1").commit()
        application.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("payment_context" to "Metro", "voucher_management_enabled" to "1"))
        })
        application.appDataManager.invalidate("CONFIGURATION")
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Cleared again so a later test does not get this test's application from the factory.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Polls the condition, idling the main looper so that results posted from other threads reach
     * the views, and sleeps 20 ms between tries. After 30 seconds, check throws an
     * IllegalStateException naming what was awaited and every path the server saw.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what; the server saw $seen" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The rows the list's adapter binds, as the screen shows them. */
    private fun rows(list: RecyclerView): List<ListItemView> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds one holder per adapter position directly, so rows are read whether or
        // not the RecyclerView has laid them out. The unchecked cast lets bindViewHolder accept
        // the adapter's own holder type.
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView as ListItemView
        }
    }

    /**
     * Returns null while the add dialog is not shown, through the nullable cast.
     */
    private fun dialog(activity: VoucherManagementActivity) =
        activity.supportFragmentManager.findFragmentByTag("ADD_MANAGEMENT_VOUCHER_DIALOG") as AddManagementVoucherDialogFragment?

    private fun apply(dialog: AddManagementVoucherDialogFragment, code: String) {
        dialog.requireView().findViewById<EditText>(R.id.voucher_code_edit_text).setText(code)
        // Enters the code first, then presses the dialog's action button.
        dialog.requireView().findViewById<Button>(R.id.action_button).performClick()
    }

    @Test
    fun anAddedVoucherIsReservedAndListedAndOpensItsDetailsWhileARefusedOneShowsTheError() {
        val activity = Robolectric.buildActivity(VoucherManagementActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the served voucher") { list.adapter?.itemCount == 1 }
        assertEquals(listOf("Welcome ride"), rows(list).map { it.title.toString() })

        activity.findViewById<Button>(R.id.action_button).performClick()
        waitFor("add dialog") { dialog(activity)?.view != null }
        val dialog = dialog(activity)!!
        val inputLayout = dialog.requireView().findViewById<TextInputLayout>(R.id.voucher_code_input_layout)
        apply(dialog, "NOPE")
        // The refused code sets an error on the input layout, and the list keeps its one row.
        waitFor("the refusal shown") { inputLayout.error != null }
        assertEquals(1, list.adapter?.itemCount)

        apply(dialog, "SPRING24")
        waitFor("the added voucher") { list.adapter?.itemCount == 2 }
        // Both codes reached the server, in the order they were entered.
        assertEquals(listOf("NOPE", "SPRING24"), reserved)
        assertEquals(listOf("Welcome ride", "Added SPRING24"), rows(list).map { it.title.toString() })
        waitFor("the dialog closed") { dialog(activity) == null }

        rows(list)[1].performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(VoucherDetailsActivity::class.java.name, details.component!!.className)
        val detailsActivity = Robolectric.buildActivity(VoucherDetailsActivity::class.java, details).setup().get()
        assertEquals("Added SPRING24", detailsActivity.findViewById<TextView>(R.id.title).text.toString())
        // The added coupon's expiration of 86_400_000 ms is one day past the epoch, which the
        // details screen is expected to show as 02/01/1970.
        assertEquals(activity.getString(R.string.my_vouchers_voucher_details_expiration_date, "02/01/1970"),
            detailsActivity.findViewById<TextView>(R.id.publication_date).text.toString())
    }
}
