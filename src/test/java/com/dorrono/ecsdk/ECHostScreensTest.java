package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.dorrono.ecsdk.ui.ECMainActivity;
import com.dorrono.ecsdk.ui.ECUISDK;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.activity.ECCheckInActivity;
import com.dorrono.ecsdk.api.model.event.ECEventData;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.ui.activity.ECMessageDetailActivity;
import com.dorrono.ecsdk.ui.activity.ECMessageDetailMapsActivity;
import com.dorrono.ecsdk.ui.activity.ECMessageListActivity;
import com.dorrono.ecsdk.ui.activity.ECMessageThreadListActivity;
import com.dorrono.ecsdk.ui.activity.ECThreadListActivity;
import com.dorrono.ecsdk.ui.activity.camera.ECCameraActivity;
import com.dorrono.ecsdk.ui.events.ECLocationUpdateEvent;
import com.dorrono.ecsdk.ui.fragments.ECChatBarFragment;
import com.dorrono.ecsdk.ui.fragments.ECJumpFragment;
import com.dorrono.ecsdk.ui.utility.ECPanicHelper;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.PlayServicesDevice;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** The SDK's home, check-in, camera and message list screens, each opened as its opener does. */
@RunWith(RobolectricTestRunner.class)
public class ECHostScreensTest {

    /**
     * A new server is made in every setUp, so queued events and recorded request paths never carry
     * over from one test to the next.
     */
    private StandInServer server;
    private Application application;

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        server = new StandInServer();
        // The test support is started on this server before the UI SDK is built on the same
        // application.
        ECSDKTestSupport.start(server);
        new ECUISDK(application);
        // With this flag unset, the thread list opens on the auto-delete dialog, as the removal
        // tests show, and that dialog would sit in front of the screens checked here.
        ECPreferenceManager.putBoolean(application, "shown_auto_delete_prompt", true);
        // Picasso takes its context from its provider, which Android creates from the manifest
        // before the application starts.
        Robolectric.setupContentProvider(PicassoProvider.class, application.getPackageName() + ".com.squareup.picasso");
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so the server is always closed.
        server.close();
    }

    @Test
    public void threadListsUpOpensTheHomeScreenWithItsReportAndCallButtons() {
        // the home screen sets up its pushes on a device with Play services, and asks for them elsewhere
        PlayServicesDevice.install();
        // Clearing the stored main activity first means the last assertion can only pass if the
        // home screen registers itself while being created.
        ECUISDK.mainActivity = null;
        Intent up;
        try (ActivityController<ECThreadListActivity> threads = Robolectric.buildActivity(ECThreadListActivity.class).setup()) {
            // The thread list's up intent is what up navigation would fire; it is read and the
            // thread list closed before the home screen is opened with it.
            up = threads.get().getSupportParentActivityIntent();
        }
        // visible() attaches the window, so the jump fragment's button labels are laid out and can
        // be found by id.
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(ECMainActivity.class, up).setup().visible()) {
            FragmentActivity main = (FragmentActivity) controller.get();
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ECJumpFragment);
            assertEquals(main.getString(R.string.jump_report_btn_title), ((TextView) main.findViewById(R.id.jump_report_tv)).getText().toString());
            assertEquals(main.getString(R.string.jump_call_btn_title), ((TextView) main.findViewById(R.id.jump_call_tv)).getText().toString());
            assertEquals(main, ECUISDK.mainActivity);
        }
    }

    @Test
    public void aPanicThatTheOrganizationDoesNotTakeOffersTheCall() {
        PlayServicesDevice.install();
        // A new, unfilled organization is made active and a phone number stored; with location
        // granted, confirming the panic prompt is expected to lead to the call dialog.
        ECOrganizationHelper.setActiveOrg(application, new ECOrganizationData());
        ECPreferenceManager.putString(application, "phone", "5550100");
        Shadows.shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try (ActivityController<ECMainActivity> controller = Robolectric.buildActivity(ECMainActivity.class).setup()) {
            ECPanicHelper.showPanicPrompt(controller.get());
            // The click confirms the panic prompt. Idling the main looper then runs the work the
            // click queued, so the newest dialog read next is the follow-up dialog and not the
            // prompt.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(application.getString(R.string.CALL_TITLE), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
    }

    @Test
    public void aWebLinkWithoutAPathReachesTheOpenHomeScreen() {
        PlayServicesDevice.install();
        try (ActivityController<ECMainActivity> controller = Robolectric.buildActivity(ECMainActivity.class).setup()) {
            // newIntent hands a path-less web link to the home screen while it is running; the
            // only check is that the app-link flag was stored.
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sdk-vendor.example/")));
            assertTrue(ECPreferenceManager.getBoolean(application, "open_from_app_link", false));
        }
    }

    @Test
    public void anOpenMessageDetailTakesTheNextMessage() {
        // The detail screen opens on one message id and then receives another through newIntent;
        // the check is that the detail container still holds a fragment afterwards.
        Intent intent = new Intent(application, ECMessageDetailActivity.class).putExtra("item_message_id", 701);
        try (ActivityController<ECMessageDetailActivity> controller = Robolectric.buildActivity(ECMessageDetailActivity.class, intent).setup()) {
            controller.newIntent(new Intent(application, ECMessageDetailActivity.class).putExtra("item_message_id", 702));
            assertNotNull(controller.get().getSupportFragmentManager().findFragmentById(R.id.ecitem_detail_container));
        }
    }

    @Test
    public void checkInShowsTheLastKnownLocation() {
        Location location = new Location("gps");
        location.setLatitude(30.33);
        location.setLongitude(-81.66);
        // Because the location is posted sticky, the check-in screen receives it when it
        // subscribes during setup, even though it was posted before the screen existed.
        EventBus.getDefault().postSticky(new ECLocationUpdateEvent(location));
        try (ActivityController<ECCheckInActivity> controller = Robolectric.buildActivity(ECCheckInActivity.class).setup()) {
            String shown = ((TextView) controller.get().findViewById(R.id.checkIn_location)).getText().toString();
            // The shown text doubles as the failure message. Both coordinates are matched as
            // substrings, so any labels or formatting around them do not matter.
            assertTrue(shown, shown.contains("-81.66") && shown.contains("30.33"));
        } finally {
            // The sticky event is removed in finally, so this location cannot reach later
            // subscribers even when the assertion fails.
            EventBus.getDefault().removeStickyEvent(ECLocationUpdateEvent.class);
        }
    }

    @Test
    public void aMessagesMapScreenHoldsTheMap() {
        // Opened as a thread's map icon opens it, with the message.
        Intent intent = new Intent(application, ECMessageDetailMapsActivity.class).putExtra("item_message", new ECEventData());
        try (ActivityController<ECMessageDetailMapsActivity> controller = Robolectric.buildActivity(ECMessageDetailMapsActivity.class, intent).setup()) {
            assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        }
    }

    @Test
    public void aThreadListLoadsItsThreadOnOpening() {
        // The thread name and organization id are passed as extras, as the thread list's opener
        // passes them.
        Intent intent = new Intent(application, ECMessageThreadListActivity.class).putExtra("thread", "thread-1").putExtra("organizationId", 1);
        try (ActivityController<ECMessageThreadListActivity> controller = Robolectric.buildActivity(ECMessageThreadListActivity.class, intent).setup()) {
            ListFragment thread = (ListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content_fragment);
            // A non-null adapter shows the list was wired while the screen opened; no rows are
            // counted here.
            assertNotNull(thread.getListAdapter());
        }
    }

    @Test
    public void aThreadListsChatBarWritesInItsThread() {
        Intent intent = new Intent(application, ECMessageThreadListActivity.class).putExtra("thread", "thread-1").putExtra("organizationId", 1);
        try (ActivityController<ECMessageThreadListActivity> controller = Robolectric.buildActivity(ECMessageThreadListActivity.class, intent).setup()) {
            ECChatBarFragment chatBar = (ECChatBarFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.chat_bar_fragment);
            // The chat bar's message event takes the thread named in the activity's intent, so
            // anything sent from it goes to that thread.
            assertEquals("thread-1", chatBar.mMessageEvent.thread);
        }
    }

    @Test
    public void videoCameraAsksForTheCameraAndTheMicrophone() {
        Intent intent = new Intent(application, ECCameraActivity.class).putExtra(ECCameraActivity.CAMERA_VIDEO, true);
        try (ActivityController<ECCameraActivity> controller = Robolectric.buildActivity(ECCameraActivity.class, intent).setup()) {
            // The last permission request is read from the shadow activity. containsAll ignores
            // order and any extra permissions asked for alongside camera and microphone.
            List<String> asked = Arrays.asList(Shadows.shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);
            assertTrue(asked.toString(), asked.containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));
        }
    }

    @Test
    public void messageListShowsTheMessagesFetchedOnOpening() throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("id", 701);
        data.addProperty("echoId", UUID.randomUUID().toString());
        data.addProperty("message", "Bridge closed");
        data.addProperty("thread", "thread-" + UUID.randomUUID());
        data.addProperty("incoming", true);
        data.addProperty("organizationId", 1);
        data.addProperty("timestamp", "2026-12-13 08:30:00");
        JsonObject event = new JsonObject();
        event.addProperty("type", "message");
        event.add("data", data);
        // The event is queued before the screen opens, so the fetch made on opening returns
        // exactly this one message.
        server.events.add(event);
        // ECMessageThreadListActivity's up.
        Intent intent = new Intent(application, ECMessageListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try (ActivityController<ECMessageListActivity> controller = Robolectric.buildActivity(ECMessageListActivity.class, intent).setup()) {
            ListFragment list = (ListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content_fragment);
            assertNotNull(list);
            // two waits, so that a failure tells whether the fetch was sent
            ECSDKTestSupport.waitFor(() -> server.paths.contains("/event.list"));
            ECSDKTestSupport.waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == 1);
            ListView view = list.getListView();
            // The final count is read through the ListView, which confirms the view shows the
            // adapter the fragment holds.
            assertEquals(1, view.getAdapter().getCount());
        }
    }
}
