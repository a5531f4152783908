package testing;

import android.content.Context;

import com.cytadex.request.RequestContext;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import org.apache.thrift.TBase;

/**
 * A stand-in app server on 127.0.0.1 (see {@link LocalServer}) for requests with a Thrift body, answering
 * through {@link LocalServer.ThriftReplies}: for each api path it is given, it reads the body it receives
 * into the struct set for that path and answers the reply set for it (no reply: an empty 200 answer); any
 * other path is not found.
 */
public final class ThriftStandIn {

    public final HttpServer server;
    public final Context context;
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");

    /** Starts the server; the context's resources give its address for each of serverPathIds. */
    public ThriftStandIn(int... serverPathIds) throws IOException {
        server = LocalServer.create();
        server.createContext("/services/", replies);
        server.start();
        context = LocalServer.contextWithUrl(LocalServer.url(server, "/services/"), serverPathIds);
    }

    public void serve(int apiPath, TBase<?, ?> body, TBase<?, ?> reply) {
        replies.put(context.getString(apiPath), body, reply);
    }

    public RequestContext requestContext() {
        return new RequestContext(context, null, null);
    }

    public void stop() {
        server.stop(0);
    }
}
