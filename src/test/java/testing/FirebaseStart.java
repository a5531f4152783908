package testing;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import javax.inject.Inject;
import javax.inject.Named;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;

/**
 * The host's part of the app's start that Robolectric leaves out: Android creates the manifest's
 * content providers as the app's process starts, Robolectric creates none. This creates Firebase's
 * (FirebaseInitProvider, which starts the default FirebaseApp from the app's options) for each test's
 * application, once the application is made. Each test is a process of its own, so the FirebaseApp
 * that an earlier test's application started is dropped first.
 * The manifest's other providers are left to the tests that need them: androidx.startup's keeps its
 * initializers once per process (ProcessLifecycleOwner among them), which one JVM running every test
 * cannot undo. Crashlytics puts its handler of uncaught exceptions before the one it finds, once a
 * process; the one from before the test's start is put back at its end, so that the handlers of the
 * tests' Crashlytics do not pile up. Registered in src/test/resources/META-INF/services.
 */
public class FirebaseStart extends AndroidTestEnvironment {

    static {
        // An Android process always has a default handler of uncaught exceptions (the runtime's, which
        // ends that app's process), and Crashlytics' handler hands each exception on to it. The JVM has
        // none, and Crashlytics then ends the JVM (System.exit), that is every test still to run: here
        // the default handler prints the exception, as the JVM's thread group does.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            error.printStackTrace();
        });
    }

    /** Robolectric's sandboxes take their test environment from this. */
    public static final class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(FirebaseStart.class);
        }
    }

    private Thread.UncaughtExceptionHandler handlerBeforeStart;

    @Inject
    public FirebaseStart(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
            ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
    }

    @Override
    public void setUpApplicationState(String tmpDirName, Configuration configuration, AndroidManifest appManifest) {
        FirebaseApp.clearInstancesForTest();
        super.setUpApplicationState(tmpDirName, configuration, appManifest);
        handlerBeforeStart = Thread.getDefaultUncaughtExceptionHandler();
        Application application = RuntimeEnvironment.getApplication();
        PackageInfo info;
        try {
            info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                if (provider.name.equals(FirebaseInitProvider.class.getName())) {
                    Robolectric.setupContentProvider(FirebaseInitProvider.class, provider.authority);
                }
            }
        }
    }

    @Override
    public void tearDownApplication() {
        super.tearDownApplication();
        Thread.setDefaultUncaughtExceptionHandler(handlerBeforeStart);
    }
}
