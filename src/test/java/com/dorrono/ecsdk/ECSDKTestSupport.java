package com.dorrono.ecsdk;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.dorrono.ecsdk.database.ECDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Starts the SDK against a stand-in server, with WorkManager running its work on threads of its own. */
final class ECSDKTestSupport {

    private ECSDKTestSupport() {
    }

    static Context start(StandInServer server) {
        Application application = RuntimeEnvironment.getApplication();
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(application, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        if (!ECSDK.isInitialized) {
            ECSDK.initialize("test-key", "transit", application);
        }
        ECSDK.enableDebugMode(true, application);
        ECSDK.enableDebugAPI(true, server.url(), application);
        ECSDK.login(application, "rider-token");
        // The SDK's database helper is one per process and keeps the first test's database, so
        // the messages that earlier tests stored are removed first.
        ECDatabase.deleteAllMessages(application);
        return application;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
