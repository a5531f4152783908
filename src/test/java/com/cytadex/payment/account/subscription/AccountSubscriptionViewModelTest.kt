/*
 * Exercises AccountSubscriptionViewModel directly under Robolectric against a local HTTP server.
 * handle answers the subscription path with sub-1 and sub-2, and the cancel path with sub-2 only,
 * recording the id the cancel request carried. Both replies are Thrift binary sent with an exact
 * length. The test runs the main looper after creating the view model and again after cancelling,
 * so that results posted back are in the LiveData before it is read.
 */
package com.cytadex.payment.account.subscription

import android.app.Application
import android.os.Looper
import app.livedata.SingleLiveEvent
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscription
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionCancelRequest
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionCancelResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptions
import org.apache.thrift.TBase
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import testing.LocalServer

/**
 * The subscriptions screen's view model against a stand-in payment server on 127.0.0.1 (the
 * application's secured app server address points at it): it loads the account's subscriptions at
 * start, and a cancellation replaces them with those the server returns.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSubscriptionViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var application: Application
    /**
     * Id from the last cancel request; it stays null until one arrives.
     */
    private var cancelledId: String? = null

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", ::handle)
        server.start()
        application = RuntimeEnvironment.getApplication()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Each subscription's title is Pass followed by its id, so sub-1 gets the title Pass sub-1.
     */
    private fun subscription(id: String) = MVPaymentAccountSubscription().apply {
        identifier = id
        title = "Pass $id"
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/services/")
        // Each matching branch yields the reply to write. The 404 branch answers and returns at
        // once, so nothing more is written to that exchange.
        val answer: TBase<*, *> = when (path) {
            application.getString(R.string.api_path_account_subscription) ->
                MVPaymentAccountSubscriptionResponse().apply {
                    subscriptions = MVPaymentAccountSubscriptions(listOf(subscription("sub-1"), subscription("sub-2")), false)
                }
            application.getString(R.string.api_path_account_subscription_cancel) -> {
                val cancel = MVPaymentAccountSubscriptionCancelRequest()
                cancel.read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
                cancelledId = cancel.subscriptionId
                // The cancel reply always lists sub-2 alone, whichever id was cancelled. Its flag
                // is true here, unlike the false in the list reply.
                MVPaymentAccountSubscriptionCancelResponse(MVPaymentAccountSubscriptions(listOf(subscription("sub-2")), true))
            }
            else -> {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
                return
            }
        }
        // The reply is written to memory first so that its byte count is known for
        // sendResponseHeaders. The client then reads exactly that many bytes.
        val body = ByteArrayOutputStream()
        answer.write(TBinaryProtocol(TIOStreamTransport(body)))
        exchange.sendResponseHeaders(200, body.size().toLong())
        exchange.responseBody.write(body.toByteArray())
        exchange.close()
    }

    @Test
    fun cancellationShowsTheSubscriptionsLeft() {
        val viewModel = AccountSubscriptionViewModel(application)
        shadowOf(Looper.getMainLooper()).idle()
        // value!! fails if nothing has been posted yet. getOrThrow rethrows a stored failure, so a
        // failed load fails here with its own cause.
        assertEquals(listOf("sub-1", "sub-2"), viewModel.subscriptions.value!!.getOrThrow().subscriptions.map { it.id })

        // A fresh event for this call; the view model must set it to true for the assertion below
        // to pass.
        val done = SingleLiveEvent<Boolean>()
        viewModel.cancelSubscription("sub-1", done)
        shadowOf(Looper.getMainLooper()).idle()

        // The cancel request carried sub-1, the id passed to cancelSubscription.
        assertEquals("sub-1", cancelledId)
        assertTrue(done.value!!)
        // After the cancel, the view model holds only sub-2, as the cancel reply carried.
        assertEquals(listOf("sub-2"), viewModel.subscriptions.value!!.getOrThrow().subscriptions.map { it.id })
    }
}
