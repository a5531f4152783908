package testing;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.view.Choreographer;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.lang.reflect.Field;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Lazy;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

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
        resumeComposeDispatcher();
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

    /**
     * Compose's main dispatcher (AndroidUiDispatcher.Main, one a process) runs the work handed to it
     * from one post to the main looper and one frame callback, and posts again only once those ran.
     * Robolectric empties the main looper between tests: posts that an earlier test left are dropped,
     * and the dispatcher would wait on them for good (no later test's Compose effects, collectors or
     * frames would run). Its dropped posts are made again here.
     */
    private static void resumeComposeDispatcher() {
        try {
            Lazy<?> main = (Lazy<?>) field("Main$delegate").get(null);
            if (!main.isInitialized()) {
                return;
            }
            AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) ((CoroutineContext) main.getValue()).get(ContinuationInterceptor.Key);
            Object callback = field("dispatchCallback").get(dispatcher);
            synchronized (field("lock").get(dispatcher)) {
                if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) {
                    ((Handler) field("handler").get(dispatcher)).post((Runnable) callback);
                }
                if (field("scheduledFrameDispatch").getBoolean(dispatcher)) {
                    dispatcher.getChoreographer().postFrameCallback((Choreographer.FrameCallback) callback);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = AndroidUiDispatcher.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Override
    public void tearDownApplication() {
        super.tearDownApplication();
        Thread.setDefaultUncaughtExceptionHandler(handlerBeforeStart);
    }
}
