/*
 * Checks that the base activity and fragment hold back their ready callbacks until every app data
 * part they depend on has loaded. Screen and Section log each callback into their calls lists. The
 * tests register parts on the application's data manager, build the screen or attach the fragment,
 * then run the main looper with idleUntil until the part's task completes and the readiness check
 * passes, and compare the logged order. A part that nobody registers keeps a screen waiting with
 * no callbacks at all.
 */
package com.cytadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.tasks.Task;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;

import config.AppConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CytadexActivityTest {

    public static class Screen extends CytadexActivity {
        /**
         * Static, so it keeps its value across instances; every test that builds a Screen sets it
         * first.
         */
        public static String dependency;
        final List<String> calls = new ArrayList<>();

        @Override
        public Set<String> getAppDataPartDependencies() {
            // Adds to the set returned by super, so that set must accept additions, and the base's
            // own dependencies stay in it.
            Set<String> parts = super.getAppDataPartDependencies();
            if (dependency != null) {
                parts.add(dependency);
            }
            return parts;
        }

        @Override
        protected void onReady(Bundle savedInstanceState) {
            calls.add("ready");
        }

        @Override
        protected void onStartReady() {
            calls.add("start");
        }

        @Override
        protected void onResumeReady() {
            calls.add("resume");
        }

        @Override
        protected void onPauseReady() {
            calls.add("pause");
        }

        @Override
        protected void onStopReady() {
            calls.add("stop");
        }
    }

    @Test
    public void theReadyCallbacksFollowTheLifecycleOnlyOnceTheDataPartsAreLoaded() {
        Screen.dependency = null;
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        controller.pause().stop();
        // With no extra dependency, the callbacks follow the lifecycle one by one, pause and stop
        // included.
        assertEquals(Arrays.asList("ready", "start", "resume", "pause", "stop"), controller.get().calls);

        Screen.dependency = "NO_SUCH_PART";
        // An unregistered part never loads: setup runs the whole start-up lifecycle, yet no
        // callback fires and the screen stays not ready.
        Screen waiting = Robolectric.buildActivity(Screen.class).setup().get();
        assertFalse(waiting.isReady());
        assertEquals(new ArrayList<String>(), waiting.calls);
    }

    @Test
    public void theConfigurationPartLoadsForAWaitingScreenAsItsService() {
        // The part registered at start loads for a user's metro (ConfigurationPartLoaderTest); none here.
        testing.EmptyConfiguration.give();
        Screen.dependency = "CONFIGURATION";
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) screen.getApplication();
        Task<Object> part = application.appDataManager.getTask("CONFIGURATION");
        // The loop waits both for the configuration task to complete and for the screen to report
        // ready.
        idleUntil(part, screen::isReady);
        assertTrue(screen.isReady());
        // instanceof is false for null, so this checks that a configuration instance now exists.
        assertTrue(AppConfiguration.getInstance(screen) instanceof AppConfiguration);
    }

    @Test
    public void aScreenWaitingForADataPartBecomesReadyWhenThePartLoads() {
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        // A loader that only answers locally, with a fixed value.
        application.appDataManager.registerPart("GREETING", new AppDataPartLoader<String>() {
            @Override
            public String loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
                return "hello";
            }
        });
        Screen.dependency = "GREETING";
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Task<Object> part = application.appDataManager.getTask("GREETING");
        idleUntil(part, screen::isReady);
        assertTrue(screen.isReady());
        // The callbacks held back during setup run once the part loads, in lifecycle order, up to
        // the resumed state.
        assertEquals(Arrays.asList("ready", "start", "resume"), screen.calls);
    }

    public static class Section extends CytadexFragment<CytadexActivity> {
        final List<String> calls = new ArrayList<>();

        public Section() {
            super(CytadexActivity.class);
        }

        @Override
        public Set<String> getRequiredAppDataParts() {
            // Requires its own part on top of the base's set, so the fragment waits for that part.
            Set<String> parts = super.getRequiredAppDataParts();
            parts.add("SECTION_PART");
            return parts;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare view is enough, because the test only checks that onViewReady receives the
            // fragment's own view.
            return new View(inflater.getContext());
        }

        @Override
        public void onAppDataReady() {
            calls.add("data " + getAppDataPart("SECTION_PART"));
        }

        @Override
        public void onViewReady(@NonNull View view) {
            calls.add("view " + (view == getView()));
        }
    }

    @Test
    public void aFragmentWaitingForADataPartGetsReadyWithItsViewWhenThePartLoads() {
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        application.appDataManager.registerPart("SECTION_PART", new AppDataPartLoader<String>() {
            @Override
            public String loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
                return "loaded";
            }
        });
        Screen.dependency = null;
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Section section = new Section();
        // The screen itself has no extra dependency, so only the fragment waits, on SECTION_PART.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, section).commitNow();
        Task<Object> part = application.appDataManager.getTask("SECTION_PART");
        idleUntil(part, section::isAppDataReady);
        assertTrue(section.isAppDataReady());
        // The data callback comes first with the loaded value, then the view callback with the
        // fragment's current view.
        assertEquals(Arrays.asList("data loaded", "view true"), section.calls);
    }

    /**
     * Runs the main looper until the part is complete and done holds: a task counts as complete before
     * it hands its listeners to the main thread, so one idle right after completion can come too early.
     */
    private static void idleUntil(Task<?> part, java.util.function.BooleanSupplier done) {
        // The ten-second cap ends the loop for a part that never completes, so the caller's
        // assertions fail instead of the test hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            // Yields before each idle so that other threads can run; the do-while runs the looper
            // at least once.
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        } while ((!part.isComplete() || !done.getAsBoolean()) && System.currentTimeMillis() < deadline);
    }
}
