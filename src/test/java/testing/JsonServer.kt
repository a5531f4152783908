package testing

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * A small JSON server on this machine, started at once: records each request as record reads it,
 * and answers every request with the status and body set.
 */
class JsonServer(private val record: (HttpExchange) -> String) {
    val requests = mutableListOf<String>()
    var status = 200
    var body = ""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += record(exchange)
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /** The server's base address, ending in a slash. */
    val url get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() {
        runCatching { server.stop(0) }
    }
}
