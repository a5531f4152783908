/*
 * Builds a single-leg itinerary wrapped in an ItineraryNavigable, lets the leg accept a
 * LegViewModelFactory, and checks the NotificationCenterContent it returns: title, subtitle, time
 * text and icons. The progress event and the ItineraryCache are optional inputs. The cache
 * supplies live arrivals keyed by origin stop, destination stop and line, and bicycle counts keyed
 * by station id. Cases cover a ride, a wait for several lines, a walk to a bicycle dock and a wait
 * for a taxi.
 */
package app.navigation.legs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.itinerary2.ItineraryScheduleLoader.ItineraryCache;

import com.cytadex.CytadexApplication;
import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.app.taxi.providers.TaxiProvidersManager;

import com.cytadex.app.navigation.itinerary.ItineraryNavigable;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.database.DbEntityRef;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.ItineraryMetadata;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.navigation.ArrivalState;
import com.cytadex.navigation.RequestedNavigationMode;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.BicycleStop;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitStopPathway;
import com.cytadex.transit.TransitStopPlatform;
import com.cytadex.util.time.Time;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import arrivals.TransitLineArrivals;
import notificationcenter.NotificationCenterContent;
import rental.BicycleRental;

/**
 * The live navigation's display of an itinerary leg, built per kind of leg by the factory the
 * navigation screen hands to the leg.
 */
@RunWith(RobolectricTestRunner.class)
public class LegViewModelFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each stop is named "Stop <id>", and its latitude is offset by the id so no two stops share a
     * position.
     */
    private static DbEntityRef<TransitStop> stop(int id) {
        return DbEntityRef.newTransitStopRef(new TransitStop(new ServerId(id), "Stop " + id, null,
                new LatLonE6(32_000_000 + id, 34_000_000), null, Collections.<DbEntityRef<TransitLine>>emptyList(),
                Collections.<DbEntityRef<TransitLine>>emptyList(), Collections.<TransitStopPlatform>emptyList(),
                Collections.<TransitStopPathway>emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN));
    }

    /**
     * All times are zero and the schedule is empty, so any live time the display shows must come
     * from the cache.
     */
    private static WaitToTransitLineLeg wait(int lineId, int at, int to) {
        return new WaitToTransitLineLeg(new Time(0L), new Time(0L), new Time(0L), new Time(0L),
                new DbEntityRef<>(new ServerId(lineId), null), stop(at), stop(to),
                new WaitToTransitLineLeg.DeparturesInfo(Schedule.EMPTY, null, null), null, false);
    }

    private NotificationCenterContent display(Leg leg, NavigationProgressEvent event, ItineraryCache cache) {
        Itinerary itinerary = new Itinerary("guid", new ItineraryMetadata(null, null, 0, null, null, false, false, false,
                false, null, null, null), Collections.singletonList(leg));
        ItineraryNavigable navigable = new ItineraryNavigable(itinerary, "nav", 0L, Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), 0L, RequestedNavigationMode.REGULAR);
        // accept() picks the factory method for the leg's kind, so the display depends on which
        // leg class is passed.
        return leg.accept(new LegViewModelFactory(context, navigable, event, null, cache));
    }

    @Test
    public void aRideShowsItsLastStopWithTheStopsAndMinutesLeftOfTheProgress() {
        TransitLineLeg ride = new TransitLineLeg(new Time(0L), new Time(25 * 60_000L), new DbEntityRef<>(new ServerId(7), null),
                Arrays.asList(stop(100), stop(101), stop(102)), new Polylon(Collections.emptyList(), 0f), null, null, null, null, null);
        NavigationProgressEvent event = new NavigationProgressEvent(0, 0, ArrivalState.TRAVELLING, 300, 900, 1, 2,
                2, 150, 60, 8, 90, 5, 400, null);

        NotificationCenterContent display = display(ride, event, null);

        // The title names the last stop of the ride's stop list, Stop 102 of 100, 101 and 102.
        assertEquals(context.getString(R.string.tripplan_itinerary_ride) + " Stop 102", display.getTitle().toString());
        assertEquals(context.getString(R.string.tripplan_itinerary_disembark_stops, 2), display.getSubtitle());
        // 150 seconds left are 2 whole minutes.
        assertEquals(TimeUtils.waitTimeFormatter.format(context, 2, Collections.emptySet()).toString(), display.getTimeText());
        assertEquals(R.drawable.notification_center_ride, display.getIcon());
    }

    @Test
    public void aWaitForSeveralLinesTakesItsLiveTimeFromTheFirstLineOnly() {
        WaitToMultiTransitLinesLeg multi = new WaitToMultiTransitLinesLeg(Arrays.asList(wait(7, 100, 101), wait(8, 100, 102)), 1, null);
        ItineraryCache cache = new ItineraryCache();
        // Ten and a half minutes ahead, shown below as 10 whole minutes.
        long soon = System.currentTimeMillis() + 10 * 60_000L + 30_000L;
        cache.scheduleCache.put(ItineraryCache.buildKey(new ServerId(100), new ServerId(102), new ServerId(8), null),
                new TransitLineArrivals(new ServerId(100), new ServerId(8), new Schedule(Collections.singletonList(new Time(soon, soon)))));

        NotificationCenterContent display = display(multi, null, cache);

        // The second (primary) line's arrival gives no live time.
        assertNull(display.getTimeText());
        // A time icon of 0 means the display shows no icon.
        assertEquals(0, display.getTimeIcon());

        // The display was built before this entry was added, yet it reports the new time, so it
        // reads the cache on each call rather than once at creation.
        cache.scheduleCache.put(ItineraryCache.buildKey(new ServerId(100), new ServerId(101), new ServerId(7), null),
                new TransitLineArrivals(new ServerId(100), new ServerId(7), new Schedule(Collections.singletonList(new Time(soon, soon)))));
        assertEquals(TimeUtils.waitTimeFormatter.format(context, 10, Collections.emptySet()).toString(), display.getTimeText());
        assertEquals(R.drawable.ic_real_time_12_live, display.getTimeIcon());
        assertEquals(context.getString(R.string.tripplan_itinerary_arrive_in_label), display.getSubtitle());
    }

    @Test
    public void aWalkToABicycleStationShowsTheBicyclesItHas() {
        LocationDescriptor station = LocationDescriptor.fromBicycleStop(new BicycleStop(new ServerId(55), "Dock 55",
                new LatLonE6(32_000_000, 34_000_000), null, null));
        WalkLeg walk = new WalkLeg(new Time(0L), new Time(60_000L), LocationDescriptor.fromTransitStop(stop(100).get()), station,
                new Polylon(Collections.emptyList(), 0f), null, null, Collections.emptyList(), 0);
        ItineraryCache cache = new ItineraryCache();
        // The subtitle is expected to use the 3 of this rental as the number of bicycles.
        cache.rentalCache.put(new ServerId(55), new BicycleRental(new ServerId(55), 3, 9));

        NotificationCenterContent display = display(walk, null, cache);

        assertEquals(context.getString(R.string.tripplan_itinerary_minimized_walk, "Dock 55"), display.getTitle().toString());
        assertEquals(context.getResources().getQuantityString(R.plurals.available_bicycles, 3, 3), display.getSubtitle());
    }

    @Test
    public void aWaitForATaxiNamesTheLegsProviderOrTheGenericTaxi() {
        ((CytadexApplication<?, ?, ?>) context).appDataManager.loadedData.put("TAXI_PROVIDERS_MANAGER",
                new TaxiProvidersManager(Arrays.asList(new TaxiProvider(new ServerId(3), "Cab 3"), new TaxiProvider(new ServerId(4), "Cab 4"))));
        LocationDescriptor pickup = LocationDescriptor.fromTransitStop(stop(100).get());

        // Provider 4 is known, so its name "Cab 4" is shown, and 150 comes out as 2 minutes.
        NotificationCenterContent known = display(new WaitToTaxiLeg(new Time(0L), new Time(0L), pickup, new ServerId(4), 1, null, null, 150), null, null);
        // Provider 9 is not in the manager, so the generic taxi title is used, and -5 comes out as
        // 0 minutes rather than a negative wait.
        NotificationCenterContent unknown = display(new WaitToTaxiLeg(new Time(0L), new Time(0L), pickup, new ServerId(9), 1, null, null, -5), null, null);

        assertEquals(context.getString(R.string.tripplan_itinerary_minimized_wait, "Cab 4"), known.getTitle().toString());
        assertEquals(TimeUtils.waitTimeFormatter.format(context, 2, Collections.emptySet()).toString(), known.getSubtitle());
        assertEquals(context.getString(R.string.tripplan_itinerary_minimized_wait, context.getString(R.string.taxi_title)), unknown.getTitle().toString());
        assertEquals(TimeUtils.waitTimeFormatter.format(context, 0, Collections.emptySet()).toString(), unknown.getSubtitle());
    }
}
