package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.activity.ECOrganizationPickerActivity;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The organization picker lists what the server offers and joins the organization picked. */
@RunWith(RobolectricTestRunner.class)
public class ECOrganizationPickerScreenTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        context = ECSDKTestSupport.start(server);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void pickedOrganizationIsJoinedAndBecomesActive() throws Exception {
        try (ActivityController<ECOrganizationPickerActivity> controller = Robolectric.buildActivity(ECOrganizationPickerActivity.class).setup()) {
            ECOrganizationPickerActivity picker = controller.get();
            RecyclerView list = picker.findViewById(R.id.org_picker_list);
            // The list fills asynchronously from the server's answer; the wait ends at exactly one
            // row.
            ECSDKTestSupport.waitFor(() -> list.getChildCount() == 1);

            // The row's view is clicked, as a tap on it would be.
            list.getChildAt(0).performClick();

            // The picker finishing is the signal that joining is done, so both checks come after
            // it.
            ECSDKTestSupport.waitFor(picker::isFinishing);
            assertTrue(server.paths.contains("/organization.join"));
            // The active organization is read back through the helper, so this checks the stored
            // choice and not only the server call.
            assertEquals("Airport Authority", ECOrganizationHelper.getActiveOrg(context).name);
        }
    }
}
