/*
 * Runs TransactionsAdapter.loadPage under Robolectric against an HttpServer that always returns
 * one invoice, with a Link header whose rel is next, at a status the test may change. Results
 * arrive through a PagedHttpCallback, so each test idles the main looper and sleeps in a loop
 * until a callback fires or 10 seconds pass. One test checks the request query, the decoded
 * InvoiceTransaction and the next page taken from Link. The other sets 404 and expects onFailure
 * with that status.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The user's transactions, a page at a time, as the historical data provider asks the SDK's
 * transactions adapter for them, against a transactions server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsAdapterTest {
    /**
     * The handler thread appends while the test thread reads, so the list is synchronized.
     */
    private val requests = java.util.Collections.synchronizedList(mutableListOf<String>())
    /**
     * Volatile, so the handler thread sees the 404 that the second test sets on its own thread.
     */
    @Volatile private var status = 200
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.toString()
            val bytes = """[{"type":"invoice","items":[],"id":"inv-1","externalId":"E1","userId":"u1",
                "currency":"CHF","amount":420,"community":"c1","createdAt":1700000000000,"openedAt":null,
                "settledAt":null,"transactionDate":"2023-11-14","status":"settled",
                "billingAccount":{"ownerInfo":null,"name":"Private","tags":[]}}]""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The next link carries items=1 and after=inv-1, which become nextPage's items() and
            // after(). Its host has no port, and only those two values are checked.
            exchange.responseHeaders.add("Link", "<http://127.0.0.1/v2/users/me/transactions?items=1&after=inv-1>;rel=next")
            // The 404 goes out with the same invoice body, so the failure test relies on the
            // status alone.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun aPageOfInvoicesComesWithTheNextPage() {
        val authorized = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(jsonConverterFactory()).build()
        val results = mutableListOf<PagedContainer<Transaction>>()
        val errors = mutableListOf<Any>()
        // Page.create(1, null) asks for one item with no after cursor, which gives the query
        // items=1 with no after parameter.
        TransactionsAdapter(authorized).loadPage(Page.create(1, null), object : PagedHttpCallback<Transaction>() {
            override fun onSuccess(response: PagedContainer<Transaction>) { results += response }
            override fun onFailure(errorResponse: ErrorResponseInternal) { errors += errorResponse }
        })
        val until = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && errors.isEmpty() && System.currentTimeMillis() < until) {
            // Robolectric's main looper runs queued tasks only when idled here, so a callback
            // posted to it is delivered inside this loop.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Errors are asserted first, so an unexpected failure shows its error instead of a failing
        // single() on empty results.
        assertEquals(emptyList<Any>(), errors)
        assertEquals(listOf("/v2/users/me/transactions?items=1"), requests)
        val invoice = results.single().items.single()
        assertTrue(invoice is InvoiceTransaction)
        assertEquals("inv-1", invoice.id())
        assertEquals(Transaction.Status.SETTLED, invoice.status())
        assertEquals(1, results.single().nextPage!!.items())
        assertEquals("inv-1", results.single().nextPage!!.after())
    }

    @Test
    fun aPageTheServerDoesNotFindFailsWithItsStatus() {
        status = 404
        val authorized = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(jsonConverterFactory()).build()
        val errors = mutableListOf<ErrorResponseInternal>()
        // Only onFailure is overridden, so a success would leave errors empty until the timeout
        // and then fail errors.single().
        TransactionsAdapter(authorized).loadPage(Page.create(1, null), object : PagedHttpCallback<Transaction>() {
            override fun onFailure(errorResponse: ErrorResponseInternal) { errors += errorResponse }
        })
        val until = System.currentTimeMillis() + 10_000
        while (errors.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(404, errors.single().status)
    }
}
