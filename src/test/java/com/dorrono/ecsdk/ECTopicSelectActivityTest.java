/*
 * Checks that ECTopicSelectActivity lists topics fetched from the StandInServer for the
 * organization. setUp starts the SDK, queues two topics under the key "1" and calls
 * ECOrganizationHelper.apiOrganizationList, then waits until onAPICompleted has set a flag, so the
 * organization list is loaded before the screen opens. The test takes the RecyclerView inside the
 * topics_fragment container, lays it out at 1080x1920 and reads the bound rows.
 */
package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.activity.ECTopicSelectActivity;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ECTopicSelectActivityTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        context = ECSDKTestSupport.start(server);
        // Topics are keyed by organization id as text: id 7 subscribed, id 8 not.
        server.topics.add("1", (JsonArray) JsonParser.parseString(
                "[{\"id\":7,\"name\":\"Service alerts\",\"subscribed\":true},{\"id\":8,\"name\":\"Elevator outages\",\"subscribed\":false}]"));
        // Set by the listener's completion and read by the waitFor poll.
        AtomicBoolean listed = new AtomicBoolean();
        ECOrganizationHelper.apiOrganizationList(context, false, new ECAPIListener<Map<String, List<ECOrganizationData>>>() {
            @Override
            public void onAPIProgress(long current, long total) {
            }

            @Override
            public void onAPICompleted(Map<String, List<ECOrganizationData>> lists) {
                listed.set(true);
            }

            @Override
            public void onAPIError(ECError error) {
            }
        });
        ECSDKTestSupport.waitFor(listed::get);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void topicScreenListsTheActiveOrganizationsTopics() throws Exception {
        try (ActivityController<ECTopicSelectActivity> controller = Robolectric.buildActivity(ECTopicSelectActivity.class).setup()) {
            RecyclerView list = (RecyclerView) ((ViewGroup) controller.get().findViewById(R.id.topics_fragment)).getChildAt(0);
            // The adapter may be attached after setup returns, so it is polled for.
            ECSDKTestSupport.waitFor(() -> list.getAdapter() != null);
            // EXACTLY specs give the list a real size, so it binds both rows as children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);

            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("Service alerts", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
            // The subscribed topic shows its checkmark, while the unsubscribed one keeps it
            // INVISIBLE, not GONE.
            assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.selected_checkmark).getVisibility());
            assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.selected_checkmark).getVisibility());
            // The last request the server saw must be the topic list call.
            assertEquals("/organization.topic.list", server.paths.get(server.paths.size() - 1));
        }
    }
}
