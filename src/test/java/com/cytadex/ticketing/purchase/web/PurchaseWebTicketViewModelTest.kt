/*
 * Robolectric tests of the web purchase view model's account request. Each test registers an
 * account-information answer, builds the view model directly from the application and an empty
 * SavedStateHandle, and spins on the returned Deferred while idling the main looper. The request
 * object body records what was sent. The union field set in the answer decides which
 * AccountInfoResult comes back.
 */
package com.cytadex.ticketing.purchase.web

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps
import com.telmezo.cytadex.protocol.ticketingV2.MVGetInterCityTicketingAccountInformationRequest
import com.telmezo.cytadex.protocol.ticketingV2.MVGetInterCityTicketingAccountInformationResponse
import com.telmezo.cytadex.protocol.ticketingV2.MVInterCityTicketingAccountData
import com.telmezo.cytadex.protocol.ticketingV2.MVInterCityTicketingAccountInformation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer

/**
 * The web purchase page's account request, as its view model sends it to a stand-in secured app
 * server on 127.0.0.1: the offer's payment context goes out, the account JSON comes back for the
 * page, or the registration steps still missing when the server has no account.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseWebTicketViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Answers under /secured/, the path that the app's secured server URL is pointed at.
     */
    private val replies = LocalServer.ThriftReplies("/secured/")
    /**
     * Filled with the account request the view model sends.
     */
    private val body = MVGetInterCityTicketingAccountInformationRequest()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/secured/", replies)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url)
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Registers information as the answer, asks for offer-7's account and spins until the Deferred
     * completes; this loop has no time limit. getCompleted is called only after isCompleted,
     * because it throws on an unfinished Deferred.
     */
    private fun requestAccountInfo(information: MVInterCityTicketingAccountInformation): AccountInfoResult {
        replies.put(app.getString(R.string.api_path_user_account_information), body,
            MVGetInterCityTicketingAccountInformationResponse(information))
        val deferred = PurchaseWebTicketViewModel(app, SavedStateHandle()).requestAccountInfo("offer-7")
        while (!deferred.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return deferred.getCompleted()
    }

    @Test
    fun theAccountJsonComesBackForThePage() {
        val result = requestAccountInfo(MVInterCityTicketingAccountInformation(
            MVInterCityTicketingAccountInformation._Fields.ACCOUNT_DATA, MVInterCityTicketingAccountData("{\"id\":3}")))

        assertEquals("offer-7", body.paymentContext)
        assertEquals("{\"id\":3}", (result as AccountInfoResult.JsonResult).accountInfoJson)
    }

    @Test
    fun withoutAnAccountTheMissingRegistrationStepsComeBack() {
        val result = requestAccountInfo(MVInterCityTicketingAccountInformation(
            MVInterCityTicketingAccountInformation._Fields.MISSING_STEPS, MVMissingPaymentRegistrationSteps()))

        assertTrue(result is AccountInfoResult.InstructionsResult)
    }
}
