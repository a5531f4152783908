package testing;

import android.content.Context;

import com.cytadex.request.RequestContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * A stand-in app server on 127.0.0.1 (see {@link LocalServer}) for requests with a Thrift body: for
 * each api path it is given, it reads the body it receives into the struct set for that path and
 * answers the reply set for it (no reply: an empty 200 answer); any other path is not found.
 */
public final class ThriftStandIn {

    public final HttpServer server;
    public final Context context;
    private final Map<String, TBase<?, ?>> bodies = new HashMap<>();
    private final Map<String, TBase<?, ?>> replies = new HashMap<>();

    /** Starts the server; the context's resources give its address for each of serverPathIds. */
    public ThriftStandIn(int... serverPathIds) throws IOException {
        server = LocalServer.create();
        server.createContext("/services/", this::handle);
        server.start();
        context = LocalServer.contextWithUrl(LocalServer.url(server, "/services/"), serverPathIds);
    }

    public void serve(int apiPath, TBase<?, ?> body, TBase<?, ?> reply) {
        bodies.put(context.getString(apiPath), body);
        replies.put(context.getString(apiPath), reply);
    }

    public RequestContext requestContext() {
        return new RequestContext(context, null, null);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        TBase<?, ?> body = bodies.get(path);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            body.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
            TBase<?, ?> reply = replies.get(path);
            if (reply != null) {
                reply.write(new TBinaryProtocol(new TIOStreamTransport(out)));
            }
        } catch (TException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/x-thrift");
        exchange.sendResponseHeaders(200, out.size() == 0 ? -1 : out.size());
        if (out.size() > 0) {
            exchange.getResponseBody().write(out.toByteArray());
        }
        exchange.close();
    }
}
