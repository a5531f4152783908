/*
 * Creates the ECUISDK on the application after ECSDKTestSupport has started the SDK against a
 * local server. It then opens DorronoProfileActivity, types a first name and an email, taps the
 * next menu item and waits until the screen finishes. Finally it looks up the /client.update
 * request among those the server logged and checks its JSON body.
 */
package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import com.cytadex.dorrono.DorronoProfileActivity;
import com.dorrono.ecsdk.ui.ECUISDK;
import com.dorrono.ecsdk.ui.R;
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

/** The app's profile screen saves what the rider types and sends it with the client update. */
@RunWith(RobolectricTestRunner.class)
public class DorronoProfileScreenTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        Application application = RuntimeEnvironment.getApplication();
        // The SDK is started against the local server before the UI SDK is created on the
        // application.
        ECSDKTestSupport.start(server);
        new ECUISDK(application);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void nextSendsTheTypedProfileToTheServerAndCloses() throws Exception {
        try (ActivityController<DorronoProfileActivity> controller = Robolectric.buildActivity(DorronoProfileActivity.class).setup()) {
            DorronoProfileActivity profile = controller.get();
            ((EditText) profile.findViewById(R.id.profile_first_name_tv)).setText("Dana");
            ((EditText) profile.findViewById(R.id.profile_email_tv)).setText("dana@example.org");

            Shadows.shadowOf(profile).clickMenuItem(DorronoViewIds.action_profile_next);

            ECSDKTestSupport.waitFor(profile::isFinishing);
            // server.paths and server.requests are parallel lists, so the index of the update path
            // picks that request's JSON body.
            int update = server.paths.indexOf("/client.update");
            JsonObject sent = server.requests.get(update);
            assertEquals("Dana", sent.get("firstName").getAsString());
            assertEquals("dana@example.org", sent.get("email").getAsString());
        }
    }
}
