/*
 * Each test builds the view model from a SavedStateHandle holding the current activations and two
 * failed contacts, invokes RetryActivationBlock on it, and then checks two things: the request the
 * local server captured and the view model's resulting state. setUp starts an HttpServer serving
 * Thrift replies under /services/, points the secured app server URL at it, and registers a
 * METRO_CONTEXT loader that returns the fixed metro. The body object handed to replies.put is the
 * one the tests read after the retry.
 */
package com.cytadex.app.mot.purchase

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import app.mot.activation.ActivationMapper
import com.cytadex.CytadexApplication
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.model.MotActivationFailedContact
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.metroentities.MetroEntityIndex
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivation
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationFailedContact
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationStatus
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationsGroup
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFareInfo
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBRetryActivationProcessRequest
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBRetryActivationProcessResponse
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBTransitType
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.LocalServer

/**
 * A retry of the activations that failed for some contacts, sent by the retry screen's view model to a
 * stand-in secured app server on 127.0.0.1: the group's price reference and the failed contacts go out,
 * the new activations and the contacts that failed again become the screen's state. The retry runs off the
 * main thread, as the view model launches it (the metro context is loaded blocking).
 */
@RunWith(RobolectricTestRunner::class)
class MotRetryActivationViewModelTest {

    /**
     * Cast so that appDataManager is reachable for registering the metro part.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    private val replies = LocalServer.ThriftReplies("/services/")
    /**
     * Shared by both tests. When no retry is sent, its fields stay unset, which the null assertion
     * in the second test relies on.
     */
    private val body = MVPTBRetryActivationProcessRequest()
    private lateinit var server: HttpServer
    /**
     * This same instance is returned by the registered loader and passed to ActivationMapper, so
     * mapping and the view model see one metro.
     */
    private val metro = MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        // Only the secured app server URL is redirected; this must happen before the view model
        // sends anything.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        // loadLocally hands back the metro without any network, so the view model's blocking metro
        // load resolves to it.
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String): Any = metro
        })
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Server-side activation with the given id, active status, train station type and a fare
     * radius of 3, with the id and radius marked as set.
     */
    private fun activation(id: Int): MVPTBActivation = MVPTBActivation().apply {
        activationId = id
        setActivationIdIsSet(true)
        ticketStatus = MVPTBActivationStatus.ACTIVE
        transitType = MVPTBTransitType.TrainStation
        fareInfo = MVPTBFareInfo().apply { radius = 3; setRadiusIsSet(true) }
    }

    /**
     * The keys "currentActivations" and "currentFailedContacts" seed the view model's starting
     * state; every view model built here starts with both contacts, c-1 and c-2.
     */
    private fun viewModel(activations: List<MotActivation>) = MotRetryActivationViewModel(app, SavedStateHandle(mapOf(
        "currentActivations" to activations,
        "currentFailedContacts" to listOf(MotActivationFailedContact("c-1", "Dana"), MotActivationFailedContact("c-2", "Noa")))))

    @Test
    fun contactsFailingAgainStayOnScreenWithTheRetriedActivations() = runBlocking(Dispatchers.IO) {
        // Maps server activation 5 under parent reference "group-1" into the app model; this is
        // the group whose reference the retry must send.
        val current = ActivationMapper.toActivation(activation(5), metro, "group-1", MetroEntityIndex.EMPTY)
        // The reply carries a new group "group-2" with activation 9, and only c-2 is listed as
        // failing again.
        replies.put(app.getString(R.string.api_path_retry_failed_contacts_activations), body, MVPTBRetryActivationProcessResponse().apply {
            activationGroup = MVPTBActivationsGroup("group-2", listOf(activation(9)))
            failedContacts = listOf(MVPTBActivationFailedContact("c-2", "Noa"))
        })
        val viewModel = viewModel(listOf(current))

        // The block is invoked directly on the IO thread that runBlocking uses, so the blocking
        // metro load does not run on the main looper.
        RetryActivationBlock(viewModel)()

        // The request carries the current group's parent reference and the ids of both failed
        // contacts, in their starting order.
        assertEquals("group-1", body.parentPriceReference)
        assertEquals(listOf("c-1", "c-2"), body.failedContactsIds)
        // The retried group replaces the old one (activation 5 becomes 9, "group-1" becomes
        // "group-2"), and c-1 drops out of the failed contacts.
        val state = viewModel.state.value as MotActivationState.Data
        assertEquals(ServerId(9), state.activations.single().activationId)
        assertEquals("group-2", state.activations.single().parentPriceReference)
        assertEquals(listOf(MotActivationFailedContact("c-2", "Noa")), state.failedContacts)
    }

    @Test
    fun withoutActivationsNothingIsSentAndTheRetryFails() = runBlocking(Dispatchers.IO) {
        // With no current activations there is no parent price reference to send.
        val viewModel = viewModel(emptyList())

        RetryActivationBlock(viewModel)()

        // The body was never filled, so no request reached the server.
        assertEquals(null, body.parentPriceReference)
        // The Error state keeps the empty activation list and the original two failed contacts.
        assertEquals(MotActivationState.Error(emptyList(), viewModel.currentFailedContacts), viewModel.state.value)
    }
}
