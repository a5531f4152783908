package testing

import com.sun.net.httpserver.HttpExchange
import standin.AppServerStandIn

/**
 * A small JSON server on this machine, started at once: records each request as record reads it,
 * and answers every request with the status and body set.
 */
class JsonServer(private val record: (HttpExchange) -> String) {
    val requests = mutableListOf<String>()
    var status = 200
    var body = ""
    private val server = AppServerStandIn.create().apply {
        createContext("/") { exchange ->
            requests += record(exchange)
            AppServerStandIn.send(exchange, status, "application/json", body.toByteArray())
        }
        start()
    }

    /** The server's base address, ending in a slash. */
    val url get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() {
        runCatching { server.stop(0) }
    }
}
