package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ECOrganizationTest {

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

    private Map<String, List<ECOrganizationData>> listOrganizations() throws InterruptedException {
        // Typed as Object so either the map or the error fits. It is written from the callback and
        // read by the waiting test.
        AtomicReference<Object> result = new AtomicReference<>();
        ECOrganizationHelper.apiOrganizationList(context, false, new ECAPIListener<Map<String, List<ECOrganizationData>>>() {
            @Override
            public void onAPIProgress(long current, long total) {
            }

            @Override
            public void onAPICompleted(Map<String, List<ECOrganizationData>> lists) {
                result.set(lists);
            }

            @Override
            public void onAPIError(ECError error) {
                result.set(error);
            }
        });
        ECSDKTestSupport.waitFor(() -> result.get() != null);
        // The cast assumes the call succeeded; if the error callback fired instead, it fails with
        // a ClassCastException.
        @SuppressWarnings("unchecked")
        Map<String, List<ECOrganizationData>> lists = (Map<String, List<ECOrganizationData>>) result.get();
        return lists;
    }

    @Test
    public void joinedOrganizationBecomesActiveAndAnotherCanBePicked() throws Exception {
        listOrganizations();
        // Listing alone leaves "City Transit" active, with no explicit pick, and this test relies
        // on that.
        assertEquals("City Transit", ECOrganizationHelper.getActiveOrg(context).name);

        ECOrganizationData airport = null;
        for (ECOrganizationData organization : ECOrganizationHelper.getAvailableAppOrgs(context)) {
            // The loop keeps the last available organization with id 2; if none exists, the
            // assertion that follows fails.
            if (organization.id == 2) {
                airport = organization;
            }
        }
        assertNotNull(airport);
        ECOrganizationHelper.setActiveOrg(context, airport);

        assertEquals("Airport Authority", ECOrganizationHelper.getActiveOrg(context).name);
        // The list call must be the first request the server received.
        assertEquals("/organization.list", server.paths.get(0));
    }

    @Test
    public void removingEveryJoinedOrganizationLeavesNoneActiveForTheNextStart() throws Exception {
        listOrganizations();
        // The loop walks a copy, so removals made by the helper cannot change the sequence being
        // iterated.
        for (ECOrganizationData organization : new ArrayList<>(ECOrganizationHelper.getAppOrgs(context))) {
            ECOrganizationHelper.removeOrganization(context, organization);
        }

        assertNull(ECOrganizationHelper.getActiveOrg(context));
        // The stored active organization is checked as well as the in-memory one, so nothing would
        // be restored on the next start.
        assertNull(ECOrganizationHelper.loadActiveOrg(context));
    }

    @Test
    public void refusedOrganizationListReachesTheListenerAsAnError() throws Exception {
        // The server refuses the list with "invalid-key", which must arrive unchanged in the
        // error's errorMessage.
        server.failWith("/organization.list", "invalid-key");
        AtomicReference<ECError> error = new AtomicReference<>();
        ECOrganizationHelper.apiOrganizationList(context, false, new ECAPIListener<Map<String, List<ECOrganizationData>>>() {
            @Override
            public void onAPIProgress(long current, long total) {
            }

            @Override
            public void onAPICompleted(Map<String, List<ECOrganizationData>> lists) {
            }

            @Override
            public void onAPIError(ECError e) {
                error.set(e);
            }
        });
        ECSDKTestSupport.waitFor(() -> error.get() != null);
        assertEquals("invalid-key", error.get().errorMessage);
    }
}
