package com.cytadex.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;


import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.commonauth.MVAuthenticationInfo;
import com.telmezo.cytadex.protocol.commonauth.MVRefreshToken;
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokens;
import com.telmezo.cytadex.protocol.userauth.MVDeviceTokenMigrationResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The device signs in on its first token request: it migrates to the app server's device token
 * (the secured app server, here a stand-in on 127.0.0.1 that the application's resources point at),
 * keeps the tokens and from then on hands out the access token.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAuthManagerTest {

    private final long now = System.currentTimeMillis();
    private final List<String> requests = new ArrayList<>();
    private final List<String> accessTokens = new ArrayList<>();
    private HttpServer server;
    private Application application;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        server.createContext("/services/", this::handle);
        server.start();
        application = RuntimeEnvironment.getApplication();
        // The application's own resources give the secured app server's address: point it at the stand-in.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
        // The device signed in to Firebase before it had a device token: the migration is sent with
        // that user's ID token.
        FirebaseAuth.getInstance().signInWithCustomToken("custom-1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void firstTokenRequestMigratesToTheServersDeviceToken() throws Exception {
        Object token = token();

        assertEquals("access-1", token);
        assertEquals(Collections.singletonList(application.getString(R.string.api_path_device_token_migration)), requests);
        // The Firebase ID token: a JWT of three parts.
        assertEquals(3, accessTokens.get(0).split("\\.", -1).length);
        assertTrue(DeviceAuthManager.useCytadexTokenPref.get(application.getSharedPreferences("device_auth_manager", Context.MODE_PRIVATE)));

        // Signed in: the next request is answered from the kept token, not the server.
        assertEquals("access-1", token());
        assertEquals(1, requests.size());
    }

    /** The device's token, awaited off the main thread as its callers do. */
    private Object token() throws Exception {
        ExecutorService caller = Executors.newSingleThreadExecutor();
        try {
            return caller.submit(() -> Tasks.await(DeviceAuthManager.getTokenTask(application), 30, TimeUnit.SECONDS)).get();
        } finally {
            caller.shutdown();
        }
    }

    /** The app server: the device token migration answers the tokens of a new device sign-in. */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        synchronized (requests) {
            requests.add(path);
            accessTokens.add(exchange.getRequestHeaders().getFirst("Access-Token"));
        }
        if (!path.equals(application.getString(R.string.api_path_device_token_migration))) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        MVDeviceTokenMigrationResponse response = new MVDeviceTokenMigrationResponse(new MVAuthenticationInfo(new MVValidationTokens(
                new MVRefreshToken(now - 1000, now + TimeUnit.DAYS.toMillis(30), "refresh-1"),
                new MVRefreshToken(now - 1000, now + TimeUnit.HOURS.toMillis(1), "access-1"))));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            response.write(new TBinaryProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, out.size());
        exchange.getResponseBody().write(out.toByteArray());
        exchange.close();
    }
}
