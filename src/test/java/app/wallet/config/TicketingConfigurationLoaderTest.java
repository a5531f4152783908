package app.wallet.config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.cytadex.CytadexActivityTest;
import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicketingConfigurationLoaderTest {

    @After
    public void tearDown() {
        CytadexActivityTest.Screen.dependency = null;
    }

    @Test
    public void aScreenWaitingForTheTicketingConfigurationGetsReadyWithAConfigurationThatOffersNoPurchase() {
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        CytadexActivityTest.Screen.dependency = "TICKETING_CONFIGURATION";
        CytadexActivityTest.Screen screen = Robolectric.buildActivity(CytadexActivityTest.Screen.class).setup().get();
        AppDataManager manager = application.appDataManager;
        Task<Object> task = manager.getTask("TICKETING_CONFIGURATION");
        // The part completes on a worker thread and its listeners reach the screen through the main
        // looper afterwards: run the looper until the screen is told, for at most ten seconds.
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        } while ((!task.isComplete() || !screen.isReady()) && System.currentTimeMillis() < deadline);

        TicketingConfiguration configuration = (TicketingConfiguration) manager.get("TICKETING_CONFIGURATION");
        assertTrue(configuration.capabilities.isEmpty());
        assertTrue(screen.isReady());
    }
}
