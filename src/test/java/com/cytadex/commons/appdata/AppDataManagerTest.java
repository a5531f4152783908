/*
 * Exercises AppDataManager's part loading under Robolectric with three small loaders. One returns
 * a fixed value, one declares BASE as a dependency and reads it from the manager, and one throws
 * from its remote load. The first test requests only DEPENDENT and checks that BASE was loaded
 * first and that both parts were announced by broadcast. The second test checks how an unknown
 * part and a failed load are reported, and that registering a working loader under the same id
 * lets the part load again.
 */
package com.cytadex.commons.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.tasks.Task;
import com.cytadex.CytadexApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest {

    /** A part that reads the part it depends on; the dependency must be loaded before it runs. */
    static final class DependentLoader extends AppDataPartLoader<String> {
        @NonNull
        @Override
        public HashSet<String> getDependencies(@NonNull Context context) {
            // Naming BASE here is what makes the manager load BASE before it calls loadLocally on
            // this loader.
            return new HashSet<>(Collections.singleton("BASE"));
        }

        @Override
        public String loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
            // With BASE loaded by FixedLoader and the part id DEPENDENT, this returns
            // "base+DEPENDENT".
            return appDataManager.get("BASE") + "+" + partId;
        }
    }

    static final class FixedLoader extends AppDataPartLoader<String> {
        @Override
        public String loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
            return "base";
        }
    }

    /**
     * Only loadRemotely is overridden. Its IOException is what the second test later finds as the
     * cause of the stored load error.
     */
    static final class FailingLoader extends AppDataPartLoader<String> {
        @Override
        public Object loadRemotely(@NonNull Context context, @NonNull AppDataManager appDataManager) throws IOException {
            throw new IOException("offline");
        }
    }

    /**
     * Alternates idling the main looper and yielding until the task completes, then idles once
     * more so that callbacks queued on completion run before the result is read. There is no time
     * limit, so a task that never completes blocks the test.
     */
    private static <T> T await(Task<T> task) {
        while (!task.isComplete()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return task.getResult();
    }

    @Test
    public void partsLoadAfterTheirDependenciesAndAreAnnounced() {
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        AppDataManager manager = application.appDataManager;
        manager.registerPart("BASE", new FixedLoader());
        manager.registerPart("DEPENDENT", new DependentLoader());
        List<String> announced = new ArrayList<>();
        CytadexApplication.registerDataPartsLoadedReceiver(application, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // the application's own parts (the upgrade at start ...) are announced too
                String part = intent.getStringExtra(AppDataManager.EXTRA_PART_ID);
                if ("BASE".equals(part) || "DEPENDENT".equals(part)) {
                    announced.add(part);
                }
            }
        });

        // Only DEPENDENT is requested, on the COMPUTATION executor. BASE is loaded only because
        // DEPENDENT depends on it.
        Task<AppDataParts> task = AppDataManagerExtKt.loadAppDataPartsAsync(manager, com.cytadex.CytadexExecutors.COMPUTATION, Collections.singleton("DEPENDENT"));
        AppDataParts parts = await(task);

        assertEquals("base+DEPENDENT", parts.getPart("DEPENDENT"));
        // manager.get("BASE") returns "base", which shows the dependency is held by the manager
        // itself and not only inside the returned parts.
        assertEquals("base", manager.get("BASE"));
        // the announcements are posted from the loading thread, which may still be sending the last one
        long deadline = System.currentTimeMillis() + 5000;
        // Waits up to 5000 ms for both announcements. The receiver runs on the main looper, so
        // idling the looper delivers them.
        while (announced.size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Comparing sets ignores the order in which the two broadcasts arrived.
        assertEquals(new HashSet<>(List.of("BASE", "DEPENDENT")), new HashSet<>(announced));
    }

    @Test
    public void failedLoadsKeepTheirErrorAndLoadAgainWhenRequested() {
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        AppDataManager manager = application.appDataManager;

        // getException is non-null only on a finished task. An id with no loader therefore yields
        // a task that has already failed with AppDataPartLoadFailedException.
        Task<Object> missing = manager.getTask("UNKNOWN");
        assertTrue(missing.getException() instanceof AppDataPartLoadFailedException);

        manager.registerPart("REMOTE", new FailingLoader());
        Task<Object> failed = manager.getTask("REMOTE");
        // This loop only yields and does not idle the main looper. The failing task completes
        // without the looper's help.
        while (!failed.isComplete()) {
            Thread.yield();
        }
        // The manager keeps the failure per part: an AppDataPartLoadFailedException that wraps the
        // loader's IOException.
        Exception error = manager.getLoadError("REMOTE");
        assertTrue(error instanceof AppDataPartLoadFailedException);
        assertTrue(error.getCause() instanceof IOException);

        // Registering a new loader under REMOTE makes the next getTask load again instead of
        // returning the stored failure. The successful load then resets the stored error to null.
        manager.registerPart("REMOTE", new FixedLoader());
        assertEquals("base", await(manager.getTask("REMOTE")));
        assertSame(null, manager.getLoadError("REMOTE"));
    }
}
