package testing;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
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
        Resources resources = answering(app.getResources(), url, stringIds);
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    /** Points the application's own resources (its base context's) at url for each of stringIds. */
    public static void pointApplicationAt(String url, int... stringIds) {
        Context base = ((Application) RuntimeEnvironment.getApplication()).getBaseContext();
        Resources resources = answering(base.getResources(), url, stringIds);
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

    private static Resources answering(Resources base, String url, int... stringIds) {
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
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
