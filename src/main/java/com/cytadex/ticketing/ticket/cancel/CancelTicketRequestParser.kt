/*
 * Parses the reply to CancelTicketRequest using the base ApiResponseParser behaviour, then calls
 * fetchWallet once the response headers have been read.
 */
package com.cytadex.ticketing.ticket.cancel

import app.bridge.ApiResponseParser
import app.resources7.CrashReporter
import com.cytadex.commons.request.ServerException
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection

internal class CancelTicketRequestParser : ApiResponseParser<CancelTicketRequest, CancelTicketRequestParser>() {

    @Throws(ServerException::class, IOException::class)
    override fun readResponseHeaders(
        request: CancelTicketRequest,
        connection: HttpURLConnection,
        `in`: BufferedInputStream,
    ) {
        super.readResponseHeaders(request, connection, `in`)
        // Runs only after the base header reading returns; if that call throws, fetchWallet(true)
        // is never reached.
        CrashReporter.getInstance().fetchWallet(true)
    }
}
