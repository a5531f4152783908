/*
 * Covers report categories from two sides. In the first test, the stop-incident category's view
 * turns a click into an index, and that index goes into a create-report request decoded by a local
 * Thrift server. In the second, every ReportCategoryType is checked to map to a category that is
 * LINE for names starting with LINE_ and STOP otherwise. The Robolectric activity is the context
 * for views and string resources.
 */
package app.reports.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.cytadex.app.reports.requests.CreateReportRequest;
import com.cytadex.app.reports.service.CreateReportRequestData;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.extension.WaitingScreen;
import com.cytadex.metro.ReportCategoryType;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.Reports4_0.MVCreateReportRequest;
import com.telmezo.cytadex.protocol.common.MVEntityType;
import com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.reports.metro.SingleSelectionReportView;
import reportcategory.ReportCategoryProvider;
import testing.ThriftStandIn;

/**
 * A stop's report as a category builds it: the option the user picks in the category's view is the
 * index sent to a stand-in app server on 127.0.0.1; and the categories a metro lists for lines or
 * stops resolve to ones about that entity type.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCategoriesTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own set-up activity;
     * createView and getOptionLabel both need it as a context.
     */
    private final WaitingScreen activity = Robolectric.buildActivity(WaitingScreen.class).setup().get();

    @Test
    public void thePickedOptionOfAStopIncidentIsSentAsItsIndex() throws Exception {
        ThriftStandIn server = new ThriftStandIn(R.string.server_path_app_server_url);
        // The server decodes the incoming request into this object, so the assertions below read
        // what was actually sent.
        MVCreateReportRequest received = new MVCreateReportRequest();
        server.serve(R.string.api_path_create_user_reports, received, null);
        // This test starts its own server, so the finally block stops it even when an assertion
        // fails.
        try {
            ReportCategoryWithView category = (ReportCategoryWithView) ReportCategoryProvider.get().getCategory(ReportCategoryType.STOP_INCIDENT);
            // A one-element array lets the lambda store the picked index, since Java lambdas
            // capture only effectively final locals.
            Integer[] picked = new Integer[1];
            SingleSelectionReportView view = (SingleSelectionReportView) category.createView(activity, (index, text) -> picked[0] = index);
            // Nothing picked yet has no answer.
            assertNull(category.getOptionLabel(activity, view.selectedIndex));
            // Clicks the row at position 1 with id 1, the second option; the listener stores 1
            // into picked[0].
            ListView options = view.findViewById(R.id.options);
            options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);

            String label = category.getOptionLabel(activity, picked[0]);
            // The label is entry 1 of the stop incident options array, matching the clicked
            // position.
            assertEquals(activity.getResources().getStringArray(R.array.stop_incident_options_array)[1], label);
            // Entity type STOP, server id 42, a location, the category, its label, a name and the
            // picked index 1 are packed into the request data.
            new CreateReportRequest(server.requestContext(), new CreateReportRequestData(category.getType(), new ServerId(42),
                    new LatLonE6(32085300, 34781800), category.getCategory(), label, "Central", picked[0]), null, null).run();

            // The category's entity type and id 42 arrive as the entity id, and STOP_INCIDENT
            // arrives as the INCIDENT stop category.
            assertEquals(MVEntityType.Stop, received.entityId.entityType);
            assertEquals(42, received.entityId.id);
            assertEquals(MVUserReportStopCategoryType.INCIDENT, received.data.categoryUnionType.getSecondaryCategory());
            assertEquals(1, received.data.index);
        } finally {
            server.stop();
        }
    }

    @Test
    public void everyCategoryTypeResolvesToACategoryOfItsEntityType() {
        // Walks every enum constant, so a type with no category, or one whose name prefix
        // disagrees with its entity type, fails here.
        for (ReportCategoryType type : ReportCategoryType.values()) {
            ReportCategory category = ReportCategoryProvider.get().getCategory(type);
            assertEquals(type, category.getCategory());
            assertEquals(type.name().startsWith("LINE_") ? ReportEntityType.LINE : ReportEntityType.STOP, category.getType());
        }
    }
}
