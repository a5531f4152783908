/*
 * Checks how the MOT_SUPPORT_VALIDATOR app data part follows the CONFIGURATION part, and how a
 * screen that depends on it becomes ready or keeps waiting. Each test sets
 * CytadexActivityTest.Screen.dependency to the validator part before building the screen, so the
 * screen waits for that part. awaitPart then blocks until the part's task completes.
 */
package app.activations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.cytadex.CytadexActivityTest;
import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.appdata.AppDataPartLoader;

import config.AppConfiguration;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MotConfigurationPartTest {

    /**
     * Spins, yielding the thread, until the part's task completes. It then idles the main looper
     * so callbacks posted on completion, such as marking the screen ready, run before the asserts.
     */
    private static void awaitPart(AppDataManager manager, String partId) {
        Task<Object> task = manager.getTask(partId);
        while (!task.isComplete()) {
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScreenWaitingForTheMotValidatorGetsReadyWhenTheConfigurationEnablesMot() {
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        application.appDataManager.registerPart("CONFIGURATION", new AppDataPartLoader<AppConfiguration>() {
            @Override
            public AppConfiguration loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
                // A mot_enabled value of "1" is what lets the validator succeed.
                return new AppConfiguration(Collections.singletonMap("mot_enabled", "1"));
            }
        });
        CytadexActivityTest.Screen.dependency = "MOT_SUPPORT_VALIDATOR";
        CytadexActivityTest.Screen screen = Robolectric.buildActivity(CytadexActivityTest.Screen.class).setup().get();
        awaitPart(application.appDataManager, "MOT_SUPPORT_VALIDATOR");

        // The validator's value is Boolean.TRUE when MOT is enabled.
        assertEquals(Boolean.TRUE, application.appDataManager.get("MOT_SUPPORT_VALIDATOR"));
        assertTrue(screen.isReady());
    }

    @Test
    public void theMotValidatorFailsAndTheScreenWaitsWhileTheConfigurationLeavesMotOff() {
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        // A configuration that names no MOT (no user's metro here to load one for).
        testing.EmptyConfiguration.give();
        CytadexActivityTest.Screen.dependency = "MOT_SUPPORT_VALIDATOR";
        CytadexActivityTest.Screen screen = Robolectric.buildActivity(CytadexActivityTest.Screen.class).setup().get();
        awaitPart(application.appDataManager, "MOT_SUPPORT_VALIDATOR");

        // The failure is kept as the part's load error, together with its reason text.
        Exception error = application.appDataManager.getLoadError("MOT_SUPPORT_VALIDATOR");
        assertTrue(error instanceof AppDataPartLoadFailedException);
        assertEquals("MOT not supported in the current metro configuration.", ((AppDataPartLoadFailedException) error).getReason());
        // The configuration itself loaded, so the failure comes from the validator's check and not
        // from a missing configuration.
        assertTrue(application.appDataManager.get("CONFIGURATION") instanceof AppConfiguration);
        // A failed dependency leaves the screen not ready.
        assertFalse(screen.isReady());
    }
}
