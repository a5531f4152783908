package start;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.AppInitializer;

import app.resources3.DorronoContext;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.data.core.environment.EnvironmentConfig;
import com.cytadex.gcm.GcmListenerService;
import com.cytadex.map.MapFragment;
import com.dorrono.ecsdk.ECSDK;
import com.google.firebase.messaging.RemoteMessage;
import com.passportparking.mobile.transit.jta.R;

import map.overlay.MarkerCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.AppServerStandIn;
import testing.LocalServer;
import testing.PlayServicesDevice;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Starts the program the way Android does, with Robolectric as its host: the application from the
 * manifest, then the launcher activity (or the activity named by -Dstart.activity, with the
 * -Dstart.extras key=value pairs, comma separated); prints the text of the visible views (and of
 * the Compose content they hold), the shown dialogs, toasts and notifications and the markers that its maps hold,
 * types into fields (-Dstart.type), hands the messaging service a push (-Dstart.push), clicks what shows each text of
 * -Dstart.click (separated by |) and shows each activity that the app starts, printing it in turn, and saves
 * a screenshot to target/start-screen.png. Run it with: mvn test -Dtest=StartScreen
 * As the host it also does what Android does and Robolectric leaves out: it creates the manifest's
 * content providers (testing.FirebaseStart has made Firebase's), binds the app's own services when
 * asked (Robolectric's robolectric.bindRealServices: the service is created and its onBind's binder
 * handed on), is a device with Google Play services (testing.PlayServicesDevice), answers a runtime permission
 * request as a person who taps Allow, and keeps the started activities as a task's back stack.
 * The app's servers (and the messaging SDK's) are the stand-in (stubs/standin/AppServerStandIn) answering
 * from stubs/example-server, or from the folder that -Dstart.server names (see Host).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartScreen.Host.class)
public class StartScreen {

    /** The server keys and the server path string of each. */
    private static final String[] KEYS = {"app", "secureApp", "cdn", "search", "resources", "offlineResources",
            "tvm", "tvmNew", "sdk", "weather"};
    private static final int[] SERVER_PATHS = {R.string.server_path_app_server_url,
            R.string.server_path_app_server_secured_url, R.string.server_path_cdn_server_url,
            R.string.server_path_search_server_url, R.string.server_path_cdn_resources_base_path,
            R.string.server_path_cdn_offline_base_path, R.string.server_path_tvm_url, R.string.server_path_tvm_url_new,
            R.string.server_path_sdk_server_url, R.string.server_path_weather_server};

    private static AppServerStandIn server;

    /**
     * The manifest's application, with the host's part done before it is created (its onCreate already
     * loads app data parts on background threads, which send requests): the stand-in starts on the
     * folder, and both request layers are pointed at it, each key at its base address: the server path
     * strings of the older requests (as testing.LocalServer points them for the tests), and the Ktor
     * client's backends through the environment's backendHostMap (as the environment screen sets it).
     */
    public static class Host extends CytadexAppApplication {

        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            try {
                server = new AppServerStandIn(Paths.get(System.getProperty("start.server", "stubs/example-server")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Map<Integer, String> serverPaths = new HashMap<>();
            Map<String, String> hosts = new HashMap<>();
            for (int i = 0; i < KEYS.length; i++) {
                serverPaths.put(SERVER_PATHS[i], server.base(KEYS[i]));
                hosts.put(KEYS[i], server.base(KEYS[i]));
            }
            LocalServer.pointAt(base, serverPaths);
            EnvironmentConfig environment = environmentState.getStateFlow().getValue();
            environmentState.getStateFlow().setValue(new EnvironmentConfig(environment.getEnvironment(),
                    environment.getUserType(), hosts, environment.isEditable()));
            // The messaging SDK's own server (its vendor's) and the help center's address: see SupportHost.
            ECSDK.enableDebugMode(true, this);
            SupportHost.startMessagingServer(this, Paths.get(System.getProperty("start.server", "stubs/example-server")));
            SupportHost.pointHelpCenter(base, server);
            // The device that the app starts on: its location is set here, before the app asks for it.
            testing.DeviceLocation.standAt(this, 44.0500, 8.2000);
            // Its network is up, so the work that waits for one runs (the journey SDK's event uploads).
            testing.DeviceNetwork.validate(this);
            geocoding.StandInGeocoder.answerFrom(Paths.get(System.getProperty("start.server", "stubs/example-server")));
            MobileTicketSdkHost.start(this);
            ZalririxHost.start(this, Paths.get(System.getProperty("start.server", "stubs/example-server")));
        }
    }

    /** The app's shown activities, the newest last (the task's back stack), as Android keeps them. */
    private static final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    /** The shown activities that their openers started for a result, with the intent that started each. */
    private static final Map<Activity, Intent> startedForResult = new HashMap<>();

    /** The task's last activity, once it finished (printed once). */
    private static Activity lastFinished;

    /** How many of the app's toasts and notifications are printed. */
    private static int toastsPrinted;
    private static int notificationsPrinted;

    /** What a runtime permission request carries, and its answer (PackageManager's hidden extras). */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    @Test
    public void start() throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();
        PlayServicesDevice.install();
        // What earlier use left on the device (-Dstart.preferences=file/key=value,...), as the payment account that a
        // registration stored: those strings in the named shared preferences.
        for (String stored : System.getProperty("start.preferences", "").split(",")) {
            int slash = stored.indexOf('/');
            int eq = stored.indexOf('=');
            if (slash > 0 && eq > slash) {
                application.getSharedPreferences(stored.substring(0, slash), Context.MODE_PRIVATE).edit()
                        .putString(stored.substring(slash + 1, eq), stored.substring(eq + 1)).commit();
            }
        }
        dropStartupState();
        int flags = PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA;
        for (ProviderInfo provider : application.getPackageManager().getPackageInfo(application.getPackageName(), flags).providers) {
            if (!provider.name.equals(com.google.firebase.provider.FirebaseInitProvider.class.getName())) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        }
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            open(application);
        } finally {
            System.clearProperty("robolectric.bindRealServices");
            endProcess();
        }
    }

    /**
     * The suite runs every test in one JVM: the screens are closed, and androidx.startup's
     * once-a-process state and the SDK context that its initializer made are dropped (before the
     * start too), so that each start runs them for its own application, as a process of its own would.
     */
    private static void endProcess() throws Exception {
        while (!shown.isEmpty()) {
            close(shown.size() - 1);
        }
        for (android.app.Service service : running.values()) {
            service.onDestroy();
        }
        running.clear();
        // ProcessLifecycleOwner tells of the app's stop after its delay
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dropStartupState();
        server.stop();
    }

    private static void dropStartupState() throws Exception {
        Field initializer = AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        initializer.set(null, null);
        DorronoContext.instance = null;
    }

    private static void open(android.app.Application application) throws Exception {
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        } else {
            intent = new Intent().setClassName(application, name);
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                if (value.matches("[a-z][\\w.]*\\.[A-Z][\\w$]*(\\[\\])?:.*")) {
                    putTypedExtra(intent, key, value);
                } else if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else if (value.matches("-?\\d{1,9}")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(data));
        }
        System.out.println("Application: " + application.getClass().getName());
        show(intent, null);
        follow();
        String push = System.getProperty("start.push", "");
        if (!push.isEmpty()) {
            push(application, push);
        }
        String typed = System.getProperty("start.type", "");
        if (!typed.isEmpty()) {
            typeText(typed);
        }
        for (String step : System.getProperty("start.click", "").split("\\|")) {
            if (step.startsWith("type:")) {
                typeText(step.substring("type:".length()));
            } else if (step.startsWith("wait:")) {
                waitFor(Integer.parseInt(step.substring("wait:".length())));
            } else if (!step.isEmpty()) {
                click(step);
            }
        }
        View root = top().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    /** The shown activity: the newest of the task. */
    private static Activity top() {
        return shown.get(shown.size() - 1).get();
    }

    /**
     * Opens the screen of the intent over the shown ones, as Android does (a new task, as the app's restart starts
     * one, first closes them), lets it settle and prints what it shows. forResult is the started-for-result
     * record when its opener asked for a result.
     */
    private static void show(Intent intent, ShadowActivity.IntentForResult forResult) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!shown.isEmpty()) {
                close(shown.size() - 1);
            }
        } else if (!shown.isEmpty()) {
            shown.get(shown.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup().visible();
        shown.add(screen);
        if (forResult != null && forResult.requestCode >= 0) {
            startedForResult.put(screen.get(), forResult.intent);
        }
        System.out.println("Activity: " + screen.get().getClass().getName());
        settle();
        print();
    }

    /** Closes the shown activity at the index: only the newest is resumed, those below it are stopped. */
    private static void close(int index) {
        ActivityController<? extends Activity> screen = shown.remove(index);
        if (index == shown.size()) {
            screen.pause().stop();
        }
        screen.destroy();
        startedForResult.remove(screen.get());
    }

    /**
     * Shows what the app started meanwhile, as Android would: each activity that it started, in turn (the newest is
     * shown last); a runtime permission request answered as a person who taps Allow; a finished activity closed, and
     * when it was the shown one, the one below it shown again with the finished one's result when it was started
     * for one. An intent that no activity of the app answers is printed (`Started: ...`).
     */
    private static void follow() throws Exception {
        for (int turn = 0; turn < 20; turn++) {
            if (runStartedServices()) {
                continue;
            }
            ShadowActivity.IntentForResult next = Shadows.shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                allow(next.intent);
            } else if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(top().getPackageName())) {
                show(next.intent, next);
            } else if (next != null) {
                System.out.println("Started: " + next.intent);
            } else if (finishedBelow()) {
                continue;
            } else if (top().isFinishing() && shown.size() > 1) {
                back();
            } else {
                if (top().isFinishing() && top() != lastFinished) {
                    // The task's last activity finished: Android shows the launcher, the host keeps its screen.
                    lastFinished = top();
                    System.out.println("Finished: " + top().getClass().getName());
                }
                return;
            }
        }
    }

    /** The app's services that it started, running, by component (one instance each, as Android keeps). */
    private static final Map<android.content.ComponentName, android.app.Service> running = new HashMap<>();
    private static int startId;

    /**
     * Runs each service of the app that it started (startService, startForegroundService) as Android does: created
     * once, then each start's intent handed to its onStartCommand (`Service: CLASS`); a bind of it (an intent of its
     * component alone, which Robolectric records as a start too) gets the running instance's binder. True if any ran.
     */
    private static boolean runStartedServices() throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();
        boolean ran = false;
        Intent intent;
        while ((intent = Shadows.shadowOf(application).getNextStartedService()) != null) {
            android.content.ComponentName component = intent.getComponent();
            Intent bind = new Intent().setComponent(component);
            if (component == null || !component.getPackageName().equals(application.getPackageName())
                    || (running.containsKey(component) && intent.filterEquals(bind))) {
                continue;
            }
            android.app.Service service = running.get(component);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(android.app.Service.class), intent).create().get();
                running.put(component, service);
                Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.onBind(bind));
            }
            System.out.println("Service: " + component.getClassName());
            service.onStartCommand(intent, 0, ++startId);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            ran = true;
        }
        return ran;
    }

    /**
     * The person waits (a click step wait:SECONDS): the main looper's clock moves on that long in steps of 100 ms, with
     * as long a real pause after each, so that work on other threads (a request to the stand-in) ends and posts back;
     * then the screen settles and is printed, and what it started is shown (see follow), as after a click.
     */
    private static void waitFor(int seconds) throws Exception {
        System.out.println("Wait: " + seconds + " s");
        for (int step = 0; step < seconds * 10; step++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        settle();
        print();
        follow();
    }

    /** Closes the finished activities below the shown one (one that started the next and finished); true if any. */
    private static boolean finishedBelow() {
        for (int i = shown.size() - 2; i >= 0; i--) {
            if (shown.get(i).get().isFinishing()) {
                System.out.println("Finished: " + shown.get(i).get().getClass().getName());
                close(i);
                return true;
            }
        }
        return false;
    }

    /** The shown activity finished: it is closed, its result handed to the one below it, which is shown again. */
    private static void back() throws Exception {
        Activity done = top();
        Intent request = startedForResult.get(done);
        System.out.println("Finished: " + done.getClass().getName());
        close(shown.size() - 1);
        ActivityController<? extends Activity> below = shown.get(shown.size() - 1);
        below.restart();
        if (request != null) {
            Shadows.shadowOf(below.get()).receiveResult(request, Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
        }
        below.resume();
        System.out.println("Activity: " + below.get().getClass().getName());
        settle();
        print();
    }

    /**
     * Answers the runtime permission request as a person who taps Allow: the app holds each permission, and the
     * screen that asked gets the granted result (onRequestPermissionsResult, or the ActivityResult API's callback).
     */
    private static void allow(Intent request) throws Exception {
        String[] permissions = request.getStringArrayExtra(PERMISSION_NAMES);
        System.out.println("Permission allowed: " + String.join(", ", permissions));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Intent result = new Intent(request.getAction()).putExtra(PERMISSION_NAMES, permissions)
                .putExtra(PERMISSION_RESULTS, new int[permissions.length]);
        Shadows.shadowOf(top()).receiveResult(request, Activity.RESULT_OK, result);
        settle();
        print();
    }

    /**
     * Hands the app's messaging service one message with the data of key=value pairs (-Dstart.push), as Firebase
     * Messaging delivers one, and prints each notification that it posts.
     */
    private static void push(android.app.Application application, String pairs) throws Exception {
        Bundle data = new Bundle();
        data.putString("google.message_id", "start-1");
        for (String pair : pairs.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                data.putString(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        System.out.println("Push: " + pairs);
        Robolectric.setupService(GcmListenerService.class).onMessageReceived(new RemoteMessage(data));
        settle();
        print();
    }

    /** The notifications that the app posted. */
    private static List<Notification> notifications() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The dialogs shown now over the shown activity, the newest first. */
    private static List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && (context == top() || !(context instanceof Activity))) {
                dialogs.add(0, dialog);
            }
        }
        return dialogs;
    }

    /** The windows that a person sees, the topmost first: the shown dialogs, then the shown activity's. */
    private static List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        windows.add(top().getWindow().getDecorView());
        return windows;
    }

    /**
     * Prints what shows: the shown activity's texts and its maps' markers, each shown dialog's texts on one line
     * (`Dialog: title | message | buttons`), and the toasts and notifications that came since the last print.
     */
    private static void print() {
        printTexts(top().getWindow().getDecorView());
        if (top() instanceof FragmentActivity) {
            printMapMarkers(((FragmentActivity) top()).getSupportFragmentManager().getFragments());
        }
        for (Dialog dialog : dialogs()) {
            List<String> texts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            System.out.println("Dialog: " + String.join(" | ", texts));
        }
        List<Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            Object text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text");
            System.out.println("Toast: " + text);
        }
        List<Notification> notifications = notifications();
        for (; notificationsPrinted < notifications.size(); notificationsPrinted++) {
            Bundle extras = notifications.get(notificationsPrinted).extras;
            System.out.println("Notification: " + extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                    + extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /**
     * Clicks what shows the text (a view, or a Compose node, or the nearest clickable that holds it; a text or a
     * content description) in the topmost window that shows it (a dialog's, else the screen's), or a notification
     * whose title shows it (its content intent is sent), as a person would (-Dstart.click), once it shows (30 s at most;
     * the screen is printed again as it shows it). Then what the click started is shown (see follow), else the screen
     * settles again; either is printed.
     */
    private static void click(String text) throws Exception {
        System.out.println("Click: " + text);
        if (!click(text, false)) {
            long end = System.currentTimeMillis() + 30000;
            while (!click(text, false) && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                for (View window : windows()) {
                    layOut(window);
                }
                Thread.sleep(50);
            }
            print();
        }
        Activity clicked = top();
        if (!click(text, true)) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        // The tap's animation (a drawer slides open in 600 ms at most) runs to its end: the clock moves on, and a
        // frame draws each window (a view that settles by its scroller moves as it is drawn).
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        for (View window : windows()) {
            window.draw(new Canvas(frame));
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        if (Shadows.shadowOf(clicked).peekNextStartedActivityForResult() == null && !clicked.isFinishing()) {
            settle();
            print();
        }
        follow();
    }

    private static boolean click(String text, boolean press) throws Exception {
        for (View window : windows()) {
            if (click(window, text, press)) {
                return true;
            }
        }
        for (Notification notification : notifications()) {
            CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            if (title != null && title.toString().contains(text)) {
                if (press) {
                    notification.contentIntent.send();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Types into the shown screen (its dialog first) as a person would (-Dstart.type, or a click step type:...): TEXT
     * into its first text field, or, given HINT=TEXT;HINT2=TEXT2, each TEXT into the field whose hint or text shows
     * HINT; a field takes the focus, then the text. The screen settles and is printed again.
     */
    private static void typeText(String typed) throws InterruptedException {
        System.out.println("Type: " + typed);
        for (String field : typed.contains("=") ? typed.split(";") : new String[] {"=" + typed}) {
            String hint = field.substring(0, field.indexOf('='));
            String text = field.substring(field.indexOf('=') + 1);
            if (windows().stream().noneMatch(window -> type(window, hint, text))) {
                throw new AssertionError(hint.isEmpty() ? "no text field shows" : "no text field shows \"" + hint + "\"");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        print();
    }

    private static boolean type(View view, String hint, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof EditText && (String.valueOf(((EditText) view).getHint()).contains(hint)
                || ((EditText) view).getText().toString().contains(hint))) {
            view.requestFocus();
            ((EditText) view).setText(text);
            return true;
        }
        if (view instanceof ViewRootForTest && type(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), hint, text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (type(((ViewGroup) view).getChildAt(i), hint, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean type(SemanticsNode node, String hint, String text) {
        AccessibilityAction<Function1<AnnotatedString, Boolean>> setText =
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText());
        if (setText != null && setText.getAction() != null && shows(node, hint)) {
            AccessibilityAction<Function0<Boolean>> focus = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getRequestFocus());
            if (focus != null && focus.getAction() != null) {
                focus.getAction().invoke();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            return setText.getAction().invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        }
        for (SemanticsNode child : node.getChildren()) {
            if (type(child, hint, text)) {
                return true;
            }
        }
        return false;
    }

    /** True if the Compose node, or a node in it (a field's label or placeholder), shows the text. */
    private static boolean shows(SemanticsNode node, String text) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        AnnotatedString editable = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
        if ((texts != null && texts.stream().anyMatch(t -> t.getText().contains(text))) || (editable != null && editable.getText().contains(text))) {
            return true;
        }
        return node.getChildren().stream().anyMatch(child -> shows(child, text));
    }

    /**
     * Finds what shows the text (its text or content description) and, when press, clicks it: the nearest clickable
     * that holds it, a list's row, else the clickable in the nearest row that holds it (a row's accessory toggle).
     */
    private static boolean click(View view, String text, boolean press) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if ((view instanceof TextView && ((TextView) view).getText().toString().contains(text))
                || (view.getContentDescription() != null && view.getContentDescription().toString().contains(text))) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getParent() instanceof AdapterView && !v.isClickable()) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    return !press || list.performItemClick(v, position, list.getItemIdAtPosition(position));
                }
                if (v.isClickable()) {
                    return !press || perform(v, text);
                }
            }
            for (View v = view; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
                View toggle = clickableIn((ViewGroup) v.getParent());
                if (toggle != null) {
                    return !press || perform(toggle, text);
                }
            }
        }
        if (view instanceof ViewRootForTest && click(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text, press)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text, press)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first shown clickable view in the group. */
    private static View clickableIn(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.isClickable()) {
                return child;
            }
            View inner = child instanceof ViewGroup && child.getVisibility() == View.VISIBLE ? clickableIn((ViewGroup) child) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Clicks the view; a click counts when a listener ran: its click listener, or a toggle's checked change. A toggle's
     * state after the click is printed (`Checked: TEXT` or `Unchecked: TEXT`). A toggle is a Checkable that tells
     * accessibility it is checkable: Material's buttons and cards and the drawer's rows are Checkable without being so.
     */
    private static boolean perform(View view, String text) {
        if (!(view instanceof Checkable) || !view.createAccessibilityNodeInfo().isCheckable()) {
            return view.performClick();
        }
        boolean checked = ((Checkable) view).isChecked();
        boolean clicked = view.performClick();
        System.out.println((((Checkable) view).isChecked() ? "Checked: " : "Unchecked: ") + text);
        return clicked || ((Checkable) view).isChecked() != checked;
    }

    private static boolean click(SemanticsNode node, String text, boolean press) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        List<String> descriptions = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if ((texts != null && texts.stream().anyMatch(t -> t.getText().contains(text)))
                || (descriptions != null && descriptions.stream().anyMatch(d -> d.contains(text)))) {
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                AccessibilityAction<Function0<Boolean>> onClick = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                if (onClick != null && onClick.getAction() != null) {
                    return !press || onClick.getAction().invoke();
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (click(child, text, press)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An extra given as type:value, or type[]:value;value... for a list, as openers put ServerIds, tabs and the like
     * (lineGroupId=com.cytadex.network.model.ServerId:21): each value an enum's constant by name, else the type made
     * by its constructor that takes an int (a whole number), or nothing (no value), or a String (null for no value).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void putTypedExtra(Intent intent, String key, String value) throws Exception {
        int colon = value.indexOf(':');
        boolean list = value.startsWith("[]", colon - 2);
        Class type = Class.forName(value.substring(0, list ? colon - 2 : colon));
        ArrayList<Object> items = new ArrayList<>();
        for (String item : value.substring(colon + 1).split(";", -1)) {
            if (type.isEnum()) {
                items.add(Enum.valueOf(type, item));
            } else if (item.matches("-?\\d{1,9}")) {
                items.add(type.getConstructor(int.class).newInstance(Integer.parseInt(item)));
            } else if (item.matches("\\w+=.*")) {
                items.add(withProperties(type.getConstructor().newInstance(), item));
            } else if (item.isEmpty() && Arrays.stream(type.getConstructors()).anyMatch(c -> c.getParameterCount() == 0)) {
                items.add(type.getConstructor().newInstance());
            } else {
                items.add(type.getConstructor(String.class).newInstance(item.isEmpty() ? null : item));
            }
        }
        if (list) {
            intent.putParcelableArrayListExtra(key, (ArrayList) items);
        } else if (items.get(0) instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) items.get(0));
        } else {
            intent.putExtra(key, (Serializable) items.get(0));
        }
    }

    /**
     * The made value with the properties that name=value pairs joined by & give, through their setters (true/false,
     * whole numbers, else strings), as openers set a configuration's flags
     * (config=com.cytadex.app.dordenex.ServiceAlertFragment$DordeNexUiConfig:showAlerts=true).
     */
    private static Object withProperties(Object made, String properties) throws Exception {
        for (String property : properties.split("&")) {
            String name = property.substring(0, property.indexOf('='));
            String value = property.substring(property.indexOf('=') + 1);
            Method setter = Arrays.stream(made.getClass().getMethods()).filter(m -> m.getParameterCount() == 1
                    && m.getName().equals("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1))).findFirst().get();
            Class<?> kind = setter.getParameterTypes()[0];
            setter.invoke(made, kind == boolean.class ? Boolean.parseBoolean(value) : kind == int.class ? Integer.parseInt(value) : value);
        }
        return made;
    }

    /**
     * Shows the screen as it stands a moment after it opens (3 s): the main looper runs what is posted to it (the
     * collectors of the data that the screen's flows bring in) and the window and each Compose view are laid out as a
     * frame would lay them out, the shown dialogs' too (Robolectric draws no frame: a list's rows come with the layout); the clock does not
     * move, so nothing that waits for a time runs.
     */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (View root : windows()) {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                layOut(root);
            }
            Thread.sleep(50);
        }
    }

    private static void layOut(View view) {
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                layOut(group.getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        for (String text : texts) {
            System.out.println("Text: " + text);
        }
    }

    /** The texts of the visible views in the view (and of the Compose content they hold), in order. */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewRootForTest) {
            collectSemantics(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Robolectric has no map renderer (Google's map view shows no map, see the README's Map overlays): the markers that
     * each map of the screen holds in its shown layers (the metro's stops among them) are printed instead.
     */
    private static void printMapMarkers(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof MapFragment && ((MapFragment) fragment).getEngine() != null) {
                for (map.overlay.MapItemCollection<?, ?, ?, ?, ?> markers : ((MapFragment) fragment).getEngine().markerHost.collections) {
                    for (Object item : markers.visible ? markers.items : List.of()) {
                        System.out.println("Map marker: " + ((MarkerCollection.MarkerItem) item).source.tag);
                    }
                }
            }
            printMapMarkers(fragment.getChildFragmentManager().getFragments());
        }
    }

    private static void collectSemantics(SemanticsNode node, List<String> texts) {
        List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (shown != null) {
            for (AnnotatedString text : shown) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collectSemantics(child, texts);
        }
    }
}
