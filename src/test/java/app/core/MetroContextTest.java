/*
 * Checks that a MetroContext stored in the application's app data manager under the METRO_CONTEXT
 * part is the one object returned by both the application's system service lookup and
 * MetroContext.get. It also checks that the context's agency lookup finds agencies by server id.
 * Robolectric supplies the CytadexApplication the lookups run against.
 */
package app.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.metro3.MetroAreaInfo;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitAgency;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetroContextTest {

    @Test
    public void theLoadedMetroContextPartIsWhatCodeReadsAsMetroContext() {
        CytadexApplication<?, ?, ?> app = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        // Nothing is stored under METRO_CONTEXT yet, so the lookup returns null, and the later
        // asserts can only see the test's own object.
        assertNull(MetroContext.get(app));

        TransitAgency bus = new TransitAgency(new ServerId(4), "Bus Co", new DbEntityRef<>(new ServerId(1), null), null);
        TransitAgency rail = new TransitAgency(new ServerId(9), "Rail Co", new DbEntityRef<>(new ServerId(2), null), null);
        MetroContext metroContext = new MetroContext(new MetroAreaInfo(new ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                new LatLonE6(-36848460, 174763332), Collections.emptyList(), Arrays.asList(bus, rail), null, new Polylon(Collections.emptyList(), 0f)));
        // The part goes straight into loadedData with no loader, so both lookups below read only
        // what is stored there.
        app.appDataManager.loadedData.put("METRO_CONTEXT", metroContext);

        assertSame(metroContext, app.getSystemService("metro_context"));
        assertSame(metroContext, MetroContext.get(app));
        // Id 9 belongs to the second agency in the list, which shows the lookup goes by server id
        // rather than position. Id 5 below matches neither agency and gives null.
        assertSame(rail, MetroContext.get(app).getAgency(new ServerId(9)));
        assertNull(metroContext.getAgency(new ServerId(5)));
    }
}
