package com.cytadex.ticketing.ticket.cancel

import app.bridge.ApiResponseParser
import app.bridge.ProtocolContext
import app.resources7.CrashReporter
import com.cytadex.commons.request.Request2
import com.cytadex.commons.request.ServerException
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection

internal class CancelTicketRequestParser : ApiResponseParser() {

    @Throws(ServerException::class, IOException::class)
    override fun processResponse(
        request: Request2,
        connection: HttpURLConnection,
        `in`: BufferedInputStream,
    ) {
        // The cast throws ClassCastException if this parser receives any other request type.
        super.processResponse(request as CancelTicketRequest, connection, `in`)
        // Runs only after the base parse returns without throwing, so a failed response never
        // triggers the refresh.
        CrashReporter.get().refresh()
    }

    @Throws(ServerException::class, IOException::class)
    override fun processResponse(
        request: ProtocolContext,
        connection: HttpURLConnection,
        `in`: BufferedInputStream,
    ) {
        // Same cast and post-parse refresh as the Request2 overload, applied to the
        // ProtocolContext entry point.
        super.processResponse(request as CancelTicketRequest, connection, `in`)
        CrashReporter.get().refresh()
    }
}
