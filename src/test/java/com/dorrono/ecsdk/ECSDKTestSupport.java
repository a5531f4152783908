package com.dorrono.ecsdk;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.database.ECDatabase;

import app.resources3.DorronoContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Starts the SDK against a stand-in server, with WorkManager running its work on threads of its own. */
final class ECSDKTestSupport {

    private ECSDKTestSupport() {
    }

    static Context start(StandInServer server) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        // The SDK's database loader is one a process and keeps the application of the test that made it:
        // a later test's saves would reach that torn-down application (whose package manager no longer
        // knows the SDK's screens, so the loader's thread dies at the first notification). Each test,
        // a process of its own, starts with a loader of its own.
        try {
            Field loader = ECDBLoader.class.getDeclaredField("instance");
            loader.setAccessible(true);
            loader.set(null, null);
            // EventBus's main-thread poster is one a process too: when a test ended with its message
            // still queued (Robolectric empties the main looper between tests), it stays active and
            // never posts again, so the events that background threads send the screens (the fetched
            // messages) would never arrive.
            // (The SDK installs the default bus at its start: it is not made here.)
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            if (bus.get(null) != null) {
                Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
                poster.setAccessible(true);
                Field active = HandlerPoster.class.getDeclaredField("handlerActive");
                active.setAccessible(true);
                active.set(poster.get(bus.get(null)), false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A WorkManager of this test's application: the app's start has already made one for the
        // first application of the run, which watches that application's network.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(application, new Configuration.Builder()
                // the host's process is WorkManager's default one, whatever name the host gives it
                .setDefaultProcessName(Application.getProcessName())
                .setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build()));
        if (!ECSDK.isInitialized) {
            ECSDK.initialize("test-key", "transit", application);
        }
        // The app's start (DorronoSdkManagerInitializer) registers the rider at the SDK's built-in
        // host, which does not resolve here: when it started with this test's application, its
        // request is let fail before the SDK is pointed at this test's server.
        DorronoContext dorrono = DorronoContext.instance;
        if (dorrono != null && dorrono.getApplicationContext() == application) {
            waitFor(dorrono.registrationTask::isComplete);
        }
        ECSDK.enableDebugMode(true, application);
        ECSDK.enableDebugAPI(true, server.url(), application);
        ECSDK.login(application, "rider-token");
        // The SDK's database helper is one per process and keeps the first test's database, so
        // the messages that earlier tests stored are removed first.
        ECDatabase.deleteAllMessages(application);
        return application;
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds (the suite runs on a loaded machine). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Like {@link #waitFor}, while telling each network callback that WorkManager registers that a
     * validated internet connection is up, as work that needs a network waits for that.
     */
    static void waitForConnected(Context context, BooleanSupplier condition) throws InterruptedException {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // The device's own active network gets the capabilities, so every reader of the network
        // state sees the same connection.
        Network network = connectivity.getActiveNetwork() != null ? connectivity.getActiveNetwork() : ShadowNetwork.newInstance(1);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        Set<ConnectivityManager.NetworkCallback> told = new HashSet<>();
        waitFor(() -> {
            for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(connectivity).getNetworkCallbacks()) {
                if (told.add(callback)) {
                    callback.onAvailable(network);
                    callback.onCapabilitiesChanged(network, capabilities);
                }
            }
            return condition.getAsBoolean();
        });
    }
}
