package testing;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.robolectric.RuntimeEnvironment;

import standin.AppServerStandIn;

/**
 * The request tests' stand-in server on 127.0.0.1, and the application context whose resources give
 * its address for the server path strings a test names.
 */
public final class LocalServer {

    private LocalServer() {
    }

    /** A server on the loopback address at a free port, not started yet. */
    public static HttpServer create() throws IOException {
        return AppServerStandIn.create();
    }

    /** The server's address followed by path. */
    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The application context, whose resources answer url for each of stringIds. */
    public static Context contextWithUrl(String url, int... stringIds) {
        Context app = RuntimeEnvironment.getApplication();
        Resources resources = answering(app.getResources(), urls(url, stringIds));
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    /** Points the application's own resources (its base context's) at url for each of stringIds. */
    public static void pointApplicationAt(String url, int... stringIds) {
        pointAt(((Application) RuntimeEnvironment.getApplication()).getBaseContext(), urls(url, stringIds));
    }

    /** Points the resources of base (an application's base context) at the address given for each string id. */
    public static void pointAt(Context base, Map<Integer, String> urls) {
        Resources resources = answering(base.getResources(), urls);
        try {
            Class<?> c = base.getClass();
            while (!hasField(c, "mResources")) {
                c = c.getSuperclass();
            }
            Field field = c.getDeclaredField("mResources");
            field.setAccessible(true);
            field.set(base, resources);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<Integer, String> urls(String url, int... stringIds) {
        Map<Integer, String> urls = new HashMap<>();
        for (int stringId : stringIds) {
            urls.put(stringId, url);
        }
        return urls;
    }

    private static Resources answering(Resources base, Map<Integer, String> urls) {
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                String url = urls.get(id);
                return url != null ? url : super.getString(id);
            }
        };
        // Drawables that name their class (the framework's progress spinner) load it through the
        // resources' class loader, which this constructor sets to the system one: keep the app's.
        try {
            Field classLoader = Resources.class.getDeclaredField("mClassLoader");
            classLoader.setAccessible(true);
            classLoader.set(resources, classLoader.get(base));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return resources;
    }

    /**
     * Thrift answers by path (below the prefix the handler is created under): reads a request's body
     * into the struct set for its path, for the test to check, and answers the reply set for it (no
     * body when none is set); 404 for a path with no struct.
     */
    public static final class ThriftReplies implements HttpHandler {

        private final String prefix;
        private final Map<String, TBase<?, ?>> bodies = new HashMap<>();
        private final Map<String, TBase<?, ?>> replies = new HashMap<>();

        public ThriftReplies(String prefix) {
            this.prefix = prefix;
        }

        public synchronized void put(String path, TBase<?, ?> body, TBase<?, ?> reply) {
            bodies.put(path, body);
            replies.put(path, reply);
        }

        @Override
        public synchronized void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            TBase<?, ?> body = bodies.get(path);
            TBase<?, ?> reply = replies.get(path);
            if (body == null) {
                AppServerStandIn.send(exchange, 404, null, null);
                return;
            }
            try {
                body.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
            } catch (TException e) {
                throw new IOException(e);
            }
            if (reply == null) {
                // A request whose success alone matters: the answer has no body.
                AppServerStandIn.send(exchange, 200, null, null);
                return;
            }
            answer(exchange, reply);
        }
    }

    /** Answers the exchange with reply, Thrift binary. */
    public static void answer(HttpExchange exchange, TBase<?, ?> reply) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            reply.write(new TBinaryProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
        AppServerStandIn.send(exchange, 200, "application/x-thrift", out.toByteArray());
    }

    private static boolean hasField(Class<?> c, String name) {
        for (Field field : c.getDeclaredFields()) {
            if (field.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
