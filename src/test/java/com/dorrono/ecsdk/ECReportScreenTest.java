/*
 * Drives the report screen under Robolectric against a StandInServer that ECSDKTestSupport.start
 * connects the SDK to, with an active organization whose report item list is empty. Each test
 * types the details, clicks send and answers the AlertDialog, then polls with
 * ECSDKTestSupport.waitFor until the server records the event. The photo test also waits for the
 * stored media row to get an eventId, starts the media sender and checks the recorded upload.
 * setUp starts the SDK before building ECUISDK and setting the organization, and tearDown closes
 * the server that setUp opened.
 */
package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.api.model.organization.ECReportData;
import com.dorrono.ecsdk.database.ECDatabase;
import com.dorrono.ecsdk.ui.ECUISDK;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.activity.ECReportActivity;
import com.dorrono.ecsdk.ui.fragments.ECReportFragment;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The report screen: a report with a photo reaches the stand-in server; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class ECReportScreenTest {

    /**
     * Opened in setUp and closed in tearDown, so the events and uploads it records belong to the
     * current test only.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        Application application = RuntimeEnvironment.getApplication();
        // Resets the SDK's per-process singletons and points the SDK at this server; it runs
        // before ECUISDK is built on the same application.
        ECSDKTestSupport.start(server);
        new ECUISDK(application);
        ECOrganizationData org = new ECOrganizationData();
        org.id = 1;
        org.name = "Transit Authority";
        org.orgType = "transit";
        // The report data gets an empty items list rather than null before the organization is
        // made active for the screen.
        org.report = new ECReportData();
        org.report.items = new ArrayList<>();
        ECOrganizationHelper.setActiveOrg(application, org);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Finds the fragment by its tag; a missing fragment yields null and a fragment of another
     * class under that tag fails the cast.
     */
    private static ECReportFragment fragment(ECReportActivity activity) {
        return (ECReportFragment) activity.getSupportFragmentManager().findFragmentByTag("report_fragment");
    }

    @Test
    public void reportWithAPhotoIsSentFromTheScreen() throws Exception {
        // A temporary file holding a few bytes serves as the photo; the media entry points at its
        // path.
        File photo = File.createTempFile("report", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        try (ActivityController<ECReportActivity> controller = Robolectric.buildActivity(ECReportActivity.class).setup()) {
            ECReportActivity activity = controller.get();
            ECMediaData media = new ECMediaData();
            media.type = "photo";
            media.localUrl = photo.getPath();
            // The photo goes straight into the fragment's pending message before the send click,
            // with no picker involved.
            fragment(activity).mMessageEvent.media.add(media);
            ((EditText) activity.findViewById(R.id.report_details)).setText("Broken seat in car 3");
            // Read before sending, so the stored media rows can be looked up by this echoId
            // afterwards.
            String echoId = fragment(activity).mMessageEvent.echoId;

            activity.findViewById(R.id.report_send).performClick();
            // The send click opens a confirmation dialog, and its positive button confirms.
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            ECSDKTestSupport.waitFor(() -> !server.events.isEmpty());
            // The first recorded event's data is matched as JSON text: the typed details as
            // message, and a media field of 1, matching the single photo added.
            String sent = server.events.get(0).getAsJsonObject("data").toString();
            assertTrue(sent.contains("\"message\":\"Broken seat in car 3\""));
            assertTrue(sent.contains("\"media\":1"));
            // The media sender starts only once a stored row for this echoId exists and carries a
            // nonzero eventId.
            ECSDKTestSupport.waitFor(() -> !ECDatabase.loadMedia(activity, echoId).isEmpty()
                    && ECDatabase.loadMedia(activity, echoId).get(0).eventId != 0);
            ECSDK.startMediaSenderService();
            // Polls until the row's sendingStatus reaches 2, then checks that the recorded
            // multipart body names a photo part.
            ECSDKTestSupport.waitFor(() -> ECDatabase.loadMedia(activity, echoId).get(0).sendingStatus == 2);
            assertTrue(server.uploads.get(0).contains("name=\"photo\""));
        }
    }

    /**
     * With ARG_DEFAULT_REF set to Stop 12, cancelling the first confirmation and confirming the
     * second must give "Broken seat in car 3", a blank line, then "Reference: Stop 12".
     */
    @Test
    public void referenceIsSentOnceAfterTheConfirmationWasCancelled() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ECReportActivity.class)
                .putExtra(ECReportFragment.ARG_DEFAULT_REF, "Stop 12");
        try (ActivityController<ECReportActivity> controller = Robolectric.buildActivity(ECReportActivity.class, intent).setup()) {
            ECReportActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.report_details)).setText("Broken seat in car 3");

            activity.findViewById(R.id.report_send).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            activity.findViewById(R.id.report_send).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            ECSDKTestSupport.waitFor(() -> !server.events.isEmpty());
            String sent = server.events.get(0).getAsJsonObject("data").toString();
            // The closing quote in the expected text makes the check fail if the reference were
            // appended a second time.
            assertTrue(sent, sent.contains("\"message\":\"Broken seat in car 3\\n\\nReference: Stop 12\""));
        }
    }

    @Test
    public void emptyReportShowsTheErrorsAndSendsNothing() throws Exception {
        try (ActivityController<ECReportActivity> controller = Robolectric.buildActivity(ECReportActivity.class).setup()) {
            ECReportActivity activity = controller.get();

            // Clicking send with nothing entered is expected to show an error dialog instead of
            // the confirmation.
            activity.findViewById(R.id.report_send).performClick();

            AlertDialog errors = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(errors.isShowing());
            // A hidden negative button tells this error dialog apart from the confirmation dialog,
            // whose negative button the cancel test clicks.
            assertEquals(View.GONE, errors.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            assertEquals(0, server.events.size());
        }
    }
}
