package app.mot.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.utils.collections.CollectionHashMap;
import com.cytadex.database.DbEntityRef;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitStopPathway;
import com.cytadex.transit.TransitStopPlatform;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFinishTrainEstimatedPriceResponse;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBManualStopSelection;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sync.SyncItem;

/**
 * The finished train ride's answer, a union: the stops to choose from ask for their entities and come
 * sorted by name; an answer with neither a price nor stops is refused. (Nothing in the app sends the
 * request yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class FinishTrainEstimatedPriceHandlerTest {

    private final FinishTrainEstimatedPriceRequest request = new FinishTrainEstimatedPriceRequest(null, 0, 0, true, FinishTrainEstimatedPriceHandler.class);

    private static TransitStop stop(int id, String name) {
        return new TransitStop(new ServerId(id), name, null, new LatLonE6(32_000_000 + id, 34_000_000), null,
                Collections.<DbEntityRef<TransitLine>>emptyList(), Collections.<DbEntityRef<TransitLine>>emptyList(),
                Collections.<TransitStopPlatform>emptyList(), Collections.<TransitStopPathway>emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN);
    }

    @Test
    public void stopsToChooseComeSortedByNameAndAnEmptyAnswerIsRefused() throws Exception {
        FinishTrainEstimatedPriceHandler handler = new FinishTrainEstimatedPriceHandler();
        MVPTBFinishTrainEstimatedPriceResponse answer = new MVPTBFinishTrainEstimatedPriceResponse(
                MVPTBFinishTrainEstimatedPriceResponse._Fields.MANUAL_DESTINATION_STOP_SELECTION,
                new MVPTBManualStopSelection(Arrays.asList(100, 101), "Where did you get off?", "Search", "Done"));
        CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem> synced = new CollectionHashMap.HashSetHashMap<>();
        synced.addValue(MetroEntityType.TRANSIT_STOP, stop(100, "Port"));
        synced.addValue(MetroEntityType.TRANSIT_STOP, stop(101, "Hill"));

        assertEquals(new HashSet<>(Arrays.asList(new ServerId(100), new ServerId(101))),
                handler.collectIds(request, null, answer).getIds(MetroEntityType.TRANSIT_STOP));
        handler.onResult(request, answer, new MetroEntityIndex(synced));

        assertNull(handler.estimatedPrice);
        assertEquals("Where did you get off?", handler.stopSelection.getTitle());
        assertEquals(Arrays.asList("Hill", "Port"), Arrays.asList(((TransitStop) handler.stopSelection.getStations().get(0)).name,
                ((TransitStop) handler.stopSelection.getStations().get(1)).name));

        assertThrows(BadResponseException.class,
                () -> handler.onResult(request, new MVPTBFinishTrainEstimatedPriceResponse(), MetroEntityIndex.EMPTY));
    }
}
