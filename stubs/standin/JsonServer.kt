/*
 * Stand-in for the journey-tracking SDK's vendor servers, its API and its OpenID Connect token service (not part of
 * this project), and the tests' JSON server: an HTTP server on 127.0.0.1 at a free port, started at once, that
 * records each request as record reads it and answers it with the status and body set, or, with no body set, from the
 * answers folder as AppServerStandIn does (the SDK's answers are under the folder's key zalririx:
 * FOLDER/zalririx/REST.json).
 */
package standin

import com.sun.net.httpserver.HttpExchange
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

class JsonServer(private val folder: Path? = null, private val record: (HttpExchange) -> String = { "" }) {
    val requests: MutableList<String> = CopyOnWriteArrayList()
    var status = 200
    var body: String? = null
    private val server = AppServerStandIn.create().apply {
        createContext("/") { exchange ->
            requests += record(exchange)
            val answer = body
            if (answer == null && folder != null) {
                AppServerStandIn.answer(exchange, folder)
            } else {
                AppServerStandIn.send(exchange, status, "application/json", answer.orEmpty().toByteArray())
            }
        }
        start()
    }

    /** The server's base address, ending in a slash. */
    val url get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() {
        runCatching { server.stop(0) }
    }
}
