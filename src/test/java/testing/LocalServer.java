package testing;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.robolectric.RuntimeEnvironment;

/**
 * The request tests' stand-in server on 127.0.0.1, and the application context whose resources give
 * its address for the server path strings a test names.
 */
public final class LocalServer {

    private LocalServer() {
    }

    /** A server on the loopback address at a free port, not started yet. */
    public static HttpServer create() throws IOException {
        return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    }

    /** The server's address followed by path. */
    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The application context, whose resources answer url for each of stringIds. */
    public static Context contextWithUrl(String url, int... stringIds) {
        Context app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                for (int stringId : stringIds) {
                    if (id == stringId) {
                        return url;
                    }
                }
                return super.getString(id);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }
}
