package app.version;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AppConfiguration;

@RunWith(RobolectricTestRunner.class)
public class AppVersionHelperTest {

    /** An application that serves the given configuration as its "user_configuration", as the app does once loaded. */
    private static Context appServing(AppConfiguration configuration) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Object getSystemService(String name) {
                return "user_configuration".equals(name) ? configuration : super.getSystemService(name);
            }
        };
    }

    /** A newer version is known once the server's latest version code passes this build's (1753). */
    @Test
    public void aNewerVersionIsKnownFromTheConfiguredLatestVersionCode() {
        assertTrue(AppVersionHelper.isUpdateDismissed(appServing(new AppConfiguration(Collections.singletonMap("latest_version_code", "1754")))));
        assertFalse(AppVersionHelper.isUpdateDismissed(appServing(new AppConfiguration(Collections.singletonMap("latest_version_code", "1753")))));
        assertFalse(AppVersionHelper.isUpdateDismissed(appServing(null)));
    }
}
