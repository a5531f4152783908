package testing;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import app.wallet.config.TicketingConfiguration;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.google.android.gms.tasks.Task;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Collections;

import org.apache.thrift.TBase;
import org.robolectric.RuntimeEnvironment;

import standin.AppServerStandIn;

/**
 * A stand-in secured app server on 127.0.0.1 that answers GET on one services path with the Thrift
 * reply set (500 while none is set) and counts those requests; and the context (its own application
 * context) whose secured app server address points at it.
 */
public final class StandInAppServer {

    public final Context context;
    /** What the server answers next; null answers 500. */
    public volatile TBase<?, ?> reply;
    public volatile int requests;
    private final HttpServer http;
    private final int pathId;

    /** Starts the server answering the path that the string resource pathId names. */
    public StandInAppServer(int pathId) throws IOException {
        this.pathId = pathId;
        http = LocalServer.create();
        http.createContext("/services/", this::handle);
        http.start();
        Resources resources = LocalServer.contextWithUrl(LocalServer.url(http, "/services/"),
                R.string.server_path_app_server_secured_url).getResources();
        context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                return resources;
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        int code = 404;
        if (exchange.getRequestMethod().equals("GET") && path.equals(context.getString(pathId))) {
            requests++;
            code = 500;
            TBase<?, ?> answer = reply;
            if (answer != null) {
                LocalServer.answer(exchange, answer);
                return;
            }
        }
        AppServerStandIn.send(exchange, code, null, null);
    }

    /** Waits up to ten seconds for the task to complete. */
    public static void waitFor(Task<?> task) throws InterruptedException {
        for (int i = 0; i < 1000 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
    }

    /** The task's result once complete; its exception if it failed. */
    public static <T> T await(Task<T> task) throws Exception {
        waitFor(task);
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return task.getResult();
    }

    /** Gives the application a ticketing configuration naming no agency: the wallet's answer waits for one. */
    public static void noTicketingAgencies() {
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        application.appDataManager.registerPart("TICKETING_CONFIGURATION", new AppDataPartLoader<Object>() {
            @Override
            public Object loadLocally(Context context, AppDataManager appDataManager, String partId) {
                return new TicketingConfiguration(Collections.emptyMap(), Collections.emptySet());
            }
        });
        application.appDataManager.invalidate("TICKETING_CONFIGURATION");
    }
}
