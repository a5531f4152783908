package testing

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.URLProtocol
import java.io.ByteArrayOutputStream
import org.apache.thrift.TBase
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport

/**
 * A Ktor client (OkHttp) that sends every request, whatever address the code gives it, over plain
 * HTTP to the stand-in server on this machine; with expectSuccess, failed statuses throw.
 */
fun clientToThisMachine(server: HttpServer, expectSuccess: Boolean = false) = HttpClient(OkHttp) {
    this.expectSuccess = expectSuccess
    install(createClientPlugin("ToThisMachine") {
        onRequest { request, _ ->
            request.url.protocol = URLProtocol.HTTP
            request.url.host = "127.0.0.1"
            request.url.port = server.address.port
        }
    })
}

/** Answers the exchange 200 with the Thrift messages one after another, as application/octet. */
fun HttpExchange.answerThrift(vararg messages: TBase<*, *>) {
    val body = ByteArrayOutputStream()
    messages.forEach { it.write(TBinaryProtocol(TIOStreamTransport(body))) }
    responseHeaders.add("Content-Type", "application/octet")
    sendResponseHeaders(200, body.size().toLong())
    responseBody.write(body.toByteArray())
    close()
}

/**
 * The same, redirected inside OkHttp (an interceptor), so the Ktor request keeps the address the code
 * gave it.
 */
fun okHttpToThisMachine(server: HttpServer, expectSuccess: Boolean = false) = HttpClient(OkHttp) {
    this.expectSuccess = expectSuccess
    engine {
        addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
    }
}
