package start;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import com.cytadex.map.MapFragment;
import com.dorrono.ecsdk.ECSDK;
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
 * the Compose content they hold) and the markers that its maps hold, clicks what shows each text of
 * -Dstart.click (separated by |) and opens the screen that the click starts, printing it in turn, and saves
 * a screenshot to target/start-screen.png. Run it with: mvn test -Dtest=StartScreen
 * As the host it also does what Android does and Robolectric leaves out: it creates the manifest's
 * content providers (testing.FirebaseStart has made Firebase's), binds the app's own services when
 * asked (Robolectric's robolectric.bindRealServices: the service is created and its onBind's binder
 * handed on) and is a device with Google Play services (testing.PlayServicesDevice).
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
        }
    }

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
        ActivityController<? extends Activity> screen = null;
        try {
            screen = open(application);
        } finally {
            System.clearProperty("robolectric.bindRealServices");
            endProcess(screen);
        }
    }

    /**
     * The suite runs every test in one JVM: the screen is closed, and androidx.startup's
     * once-a-process state and the SDK context that its initializer made are dropped (before the
     * start too), so that each start runs them for its own application, as a process of its own would.
     */
    private static void endProcess(ActivityController<? extends Activity> screen) throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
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

    private static ActivityController<? extends Activity> open(android.app.Application application) throws Exception {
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
        ActivityController<? extends Activity> screen = show(intent);
        String typed = System.getProperty("start.type", "");
        if (!typed.isEmpty()) {
            typeText(screen.get().getWindow().getDecorView(), typed);
        }
        for (String text : System.getProperty("start.click", "").split("\\|")) {
            if (!text.isEmpty()) {
                screen = click(screen, text);
            }
        }
        View root = screen.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
        return screen;
    }

    /** Opens the screen of the intent, lets it settle and prints what it shows. */
    private static ActivityController<? extends Activity> show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup().visible();
        System.out.println("Activity: " + screen.get().getClass().getName());
        View root = screen.get().getWindow().getDecorView();
        settle(root);
        printTexts(root);
        if (screen.get() instanceof FragmentActivity) {
            printMapMarkers(((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments());
        }
        return screen;
    }

    /**
     * Clicks what shows the text (a view, or a Compose node, or the nearest clickable that holds it), as a
     * person would (-Dstart.click), once it shows (30 s at most; the screen is printed again as it shows it):
     * the screen that the click starts is opened as Android opens it, else this one settles again; either is printed.
     */
    private static ActivityController<? extends Activity> click(ActivityController<? extends Activity> screen, String text) throws Exception {
        Activity activity = screen.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Click: " + text);
        if (!click(root, text, false)) {
            long end = System.currentTimeMillis() + 30000;
            while (!click(root, text, false) && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                layOut(root);
                Thread.sleep(50);
            }
            printTexts(root);
        }
        if (!click(root, text, true)) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            System.out.println("Started: " + next);
        }
        if (next == null || next.getComponent() == null) {
            settle(root);
            printTexts(root);
            return screen;
        }
        screen.pause().stop();
        return show(next);
    }

    /**
     * Types the text into the screen's first text field as a person would (-Dstart.type): the field takes the
     * focus, then the text; the screen settles and is printed again.
     */
    private static void typeText(View root, String text) throws InterruptedException {
        System.out.println("Type: " + text);
        if (!type(root, text)) {
            throw new AssertionError("no text field shows");
        }
        settle(root);
        printTexts(root);
    }

    private static boolean type(View view, String text) {
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
            view.requestFocus();
            ((EditText) view).setText(text);
            return true;
        }
        if (view instanceof ViewRootForTest && type(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (type(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean type(SemanticsNode node, String text) {
        AccessibilityAction<Function1<AnnotatedString, Boolean>> setText =
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText());
        if (setText != null && setText.getAction() != null) {
            AccessibilityAction<Function0<Boolean>> focus = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getRequestFocus());
            if (focus != null && focus.getAction() != null) {
                focus.getAction().invoke();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            return setText.getAction().invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        }
        for (SemanticsNode child : node.getChildren()) {
            if (type(child, text)) {
                return true;
            }
        }
        return false;
    }

    /** Finds what shows the text and, when press, clicks it. */
    private static boolean click(View view, String text, boolean press) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return !press || v.performClick();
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

    private static boolean click(SemanticsNode node, String text, boolean press) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null && texts.stream().anyMatch(t -> t.getText().contains(text))) {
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
     * frame would lay them out (Robolectric draws no frame: a list's rows come with the layout); the clock does not
     * move, so nothing that waits for a time runs.
     */
    private static void settle(View root) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            layOut(root);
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
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewRootForTest) {
            printSemantics(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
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

    private static void printSemantics(SemanticsNode node) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null) {
            for (AnnotatedString text : texts) {
                System.out.println("Text: " + text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            printSemantics(child);
        }
    }
}
