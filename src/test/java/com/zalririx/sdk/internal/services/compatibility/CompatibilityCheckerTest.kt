/*
 * Checks how the compatibility checker reports the client's status from a JDK HttpServer. The
 * server's /info answer carries the test's compatibility value and status code. Reported values
 * reach the test through a blocking queue fed by a listener, state machine events go to a list,
 * and requests counts how often the server was asked. The checker is lazy because it needs the
 * port of the server that startServer opens first.
 */
package com.zalririx.sdk.internal.services.compatibility

import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.internal.adapters.https.adapters.InfoHttpAdapter
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** The client's compatibility read from the info endpoint of a small server on this machine. */
@RunWith(RobolectricTestRunner::class)
class CompatibilityCheckerTest {
    private lateinit var server: HttpServer
    private var requests = 0
    private var status = 200
    private var compatibility = "UNSUPPORTED"
    private val reported = LinkedBlockingQueue<CompatibilityRest>()
    private val events = mutableListOf<StateMachineEvent>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every /info call is counted and answered with the current status and
        // clientCompatibility. The other fields are fixed.
        server.createContext("/info") { exchange ->
            requests++
            val bytes = """{"clientCompatibility":"$compatibility","time":1700000000000,"downloadPageUrl":null,
                "gtcMetaUrl":null,"ppMetaUrl":null,"wrwMetaUrl":null}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        runCatching { server.stop(0) }
    }

    private val checker by lazy {
        val url = "http://127.0.0.1:${server.address.port}/"
        val retrofit = Retrofit.Builder().baseUrl(url).addConverterFactory(jsonConverterFactory()).build()
        val parameters = ZalririxSdkParameters(AppDomain.of("test"), AppName.of("Test"), url)
        CompatibilityChecker(InfoHttpAdapter(RuntimeEnvironment.getApplication(), retrofit, parameters)) { events += it }
            .also { it.addListener { compatibility -> reported.put(compatibility) } }
    }

    /**
     * Waits up to five seconds for the next reported value and returns null if none arrives.
     */
    private fun reload(): CompatibilityRest? {
        checker.reload()
        return reported.poll(5, TimeUnit.SECONDS)
    }

    @Test
    fun anUnsupportedClientIsReportedOnceFetchedAndThenWithoutAskingAgain() {
        assertEquals(CompatibilityRest.UNSUPPORTED, reload())
        // An unsupported client also sends UnsupportedClientVersionEvent, once.
        assertEquals(listOf<StateMachineEvent>(StateMachineEvent.UnsupportedClientVersionEvent), events)
        assertEquals(CompatibilityRest.UNSUPPORTED, checker.getCompatibility())

        // A second reload reports UNSUPPORTED again without a new request, so the count stays at
        // 1.
        assertEquals(CompatibilityRest.UNSUPPORTED, reload())
        assertEquals(1, requests)
    }

    @Test
    fun aFailedCheckIsAnErrorThatTheNextReloadRetries() {
        status = 503
        // A 503 answer is reported as ERROR and sends no event.
        assertEquals(CompatibilityRest.ERROR, reload())

        status = 200
        compatibility = "LATEST"
        // After an error the next reload asks again, so the count reaches 2. LATEST sends no event
        // either.
        assertEquals(CompatibilityRest.LATEST, reload())
        assertEquals(2, requests)
        assertEquals(emptyList<StateMachineEvent>(), events)
    }
}
