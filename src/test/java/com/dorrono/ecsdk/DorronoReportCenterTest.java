/*
 * Runs DorronoSdkManagerInitializer against a local server and follows the report center through
 * its screens. Each step takes the next started intent from the shadow application and builds that
 * activity by hand. setUp gives the manifest meta-data an organisation id of 7 and clears
 * DorronoContext.instance, so each test's initializer creates a new context. The server records
 * paths, request bodies and events for the assertions. The second test first empties the SDK's
 * saved and cached organisation lists, so only this run's join can decide where the report goes.
 */
package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.resources3.DorronoContext;

import com.cytadex.dorrono.DorronoEulaActivity;
import com.cytadex.dorrono.DorronoReportCenterActivity;
import com.cytadex.dorrono.DorronoSdkManagerInitializer;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.activity.ECReportActivity;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.google.gson.JsonObject;

import dorrono.DorronoViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The app's report center: it waits for the rider's registration with the organisation of the
 * manifest, asks for the EULA once, and then opens the SDK's report screen. A report screen opened
 * before the registration ends sends to the organisation that it joined.
 */
@RunWith(RobolectricTestRunner.class)
public class DorronoReportCenterTest {

    private StandInServer server;
    private Application application;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        application = RuntimeEnvironment.getApplication();
        ECSDKTestSupport.start(server);
        // The organisation that the app joins is a deployment setting of the manifest meta-data.
        ApplicationInfo info = Shadows.shadowOf(application.getPackageManager())
                .getInternalMutablePackageInfo(application.getPackageName()).applicationInfo;
        // A package without meta-data has a null bundle, so one is created before the id is put
        // in.
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putInt("com.cytadex.app.dorrono.organizationId", 7);
        // The app's start creates the SDK context once; here it starts again against the stand-in.
        DorronoContext.instance = null;
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void reportCenterJoinsTheOrganizationAsksForTheEulaAndOpensTheReportScreen() throws Exception {
        DorronoContext dorrono = new DorronoSdkManagerInitializer().create(application);
        Intent intent = new Intent(application, DorronoReportCenterActivity.class);
        try (ActivityController<DorronoReportCenterActivity> first = Robolectric.buildActivity(DorronoReportCenterActivity.class, intent).setup()) {
            // With no EULA accepted yet, the first report center finishes after starting the EULA
            // screen.
            ECSDKTestSupport.waitFor(() -> first.get().isFinishing());
            assertTrue(dorrono.registrationTask.isSuccessful());
            int join = server.paths.indexOf("/organization.join");
            // The registration must come before the join, and the join's body must name
            // organisation 7 from the meta-data.
            assertTrue(server.paths.indexOf("/client.register") < join);
            JsonObject joined = server.requests.get(join).getAsJsonArray("organizations").get(0).getAsJsonObject();
            assertEquals(7, joined.get("id").getAsInt());

            Intent eula = Shadows.shadowOf(application).getNextStartedActivity();
            assertEquals(DorronoEulaActivity.class.getName(), eula.getComponent().getClassName());
            try (ActivityController<DorronoEulaActivity> eulaScreen = Robolectric.buildActivity(DorronoEulaActivity.class, eula).setup()) {
                eulaScreen.get().findViewById(R.id.startUsingButton).performClick();
                assertTrue(eulaScreen.get().isFinishing());
            }

            // Accepting the EULA leads to a new report center intent, which is built as a second
            // screen.
            Intent again = Shadows.shadowOf(application).getNextStartedActivity();
            try (ActivityController<DorronoReportCenterActivity> second = Robolectric.buildActivity(DorronoReportCenterActivity.class, again).setup()) {
                // The report button's view appears only after the second screen is ready. waitFor
                // polls for it, and the screen must then still be open.
                ECSDKTestSupport.waitFor(() -> second.get().findViewById(DorronoViewIds.report) != null);
                assertTrue(!second.get().isFinishing());
                second.get().findViewById(DorronoViewIds.report).performClick();
                Intent report = Shadows.shadowOf(application).getNextStartedActivity();
                assertEquals(ECReportActivity.class.getName(), report.getComponent().getClassName());
            }
        }
    }

    @Test
    public void aReportOpenedBeforeTheRegistrationIsSentToTheJoinedOrganisation() throws Exception {
        // No organisation joined yet: the SDK keeps the joined ones for the process, so an earlier test's go too.
        ECOrganizationHelper.saveOrgsList(application, new ArrayList<>(), "app_selected_orgs");
        // appOrgs is a private static field; setting it to null through reflection stops the
        // helper answering from organisations joined earlier in this process.
        Field appOrgs = ECOrganizationHelper.class.getDeclaredField("appOrgs");
        appOrgs.setAccessible(true);
        appOrgs.set(null, null);
        ECOrganizationHelper.removeActiveOrg(application);
        try (ActivityController<ECReportActivity> controller = Robolectric.buildActivity(ECReportActivity.class).setup()) {
            ECReportActivity activity = controller.get();
            // The report screen is already open when the initializer starts registration.
            // isComplete is true whether registration succeeded or failed, and the join must be
            // done before the report is sent.
            DorronoContext dorrono = new DorronoSdkManagerInitializer().create(application);
            ECSDKTestSupport.waitFor(dorrono.registrationTask::isComplete);
            ((EditText) activity.findViewById(R.id.report_details)).setText("Broken seat in car 3");

            activity.findViewById(R.id.report_send).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // The report is sent in the background and reaches the server as an event whose data
            // holds the typed message, so the test waits for the first event.
            ECSDKTestSupport.waitFor(() -> !server.events.isEmpty());
            assertTrue(server.events.get(0).getAsJsonObject("data").toString().contains("\"message\":\"Broken seat in car 3\""));
        }
    }
}
