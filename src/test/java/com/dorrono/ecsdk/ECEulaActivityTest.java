/*
 * Opens the EULA screen under Robolectric and checks three things: the disclaimer text begins with
 * the EULA header string, it ends with the privacy address shown to the user, and the screen has a
 * support action bar.
 */
package com.dorrono.ecsdk;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.activity.ECEulaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ECEulaActivityTest {

    @Test
    public void eulaScreenShowsTheAgreementWithItsPrivacyLink() {
        // setup() takes the activity through create, start and resume, and try-with-resources
        // closes the controller after the checks.
        try (ActivityController<ECEulaActivity> controller = Robolectric.buildActivity(ECEulaActivity.class).setup()) {
            ECEulaActivity activity = controller.get();
            String text = ((TextView) activity.findViewById(R.id.eulaDisclaimer)).getText().toString();
            assertTrue(text.startsWith(activity.getString(R.string.eula_header)));
            assertTrue(text.endsWith(activity.getString(R.string.privacy_url_display)));
            assertTrue(activity.getSupportActionBar() != null);
        }
    }
}
