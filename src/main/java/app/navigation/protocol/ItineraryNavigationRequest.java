/*
 * Builds the server request that asks for navigation data for an itinerary. The constructor keeps
 * only legs whose type is in NAVIGATION_LEG_TYPES and turns each kept leg, in itinerary order,
 * into one protocol leg request. It stores the resulting MVNavigationRequest, tagged with the
 * itinerary guid, as protocolRequest. Transit and multi-line transit legs share
 * createTransitLegRequest; every other kept type carries one encoded polyline.
 * NavigationResponseProcessor handles the response and reads back the itinerary held here.
 */
package app.navigation.protocol;

import androidx.annotation.NonNull;

import app.collections3.CollectionFilters;
import app.collections3.Predicate;
import app.bridge.ServerRequest;
import app.util.Preconditions2;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.CarLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.PathwayWalkLeg;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.network.model.LongServerId;
import com.cytadex.request.RequestContext;
import com.google.common.primitives.Ints;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.common.MVLegType;
import com.telmezo.cytadex.protocol.navigation.MVLegNavigationRequest;
import com.telmezo.cytadex.protocol.navigation.MVNavigationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItineraryNavigationRequest extends ServerRequest<ItineraryNavigationRequest, NavigationResponseProcessor, MVNavigationRequest> {
    /**
     * Every type listed here has a case in the constructor's switch, so a filtered leg never
     * reaches the default branch. Types absent from the list, such as the wait types 3 and 10, are
     * left out of the request.
     */
    public static final int[] NAVIGATION_LEG_TYPES = new int[]{1, 11, 12, 2, 5, 9, 8, 14, 15, 16, 17, 18};
    public static final Predicate LEG_FILTER = new Predicate() {
        @Override
        public final boolean test(Object obj) {
            Leg leg = (Leg) obj;
            return Ints.contains(ItineraryNavigationRequest.NAVIGATION_LEG_TYPES, leg.getType());
        }
    };
    @NonNull
    public final Itinerary itinerary;

    public ItineraryNavigationRequest(@NonNull RequestContext requestContext, @NonNull Itinerary itinerary) {
        // NavigationResponseProcessor.class names the handler for this request's response.
        super(requestContext, R.string.api_path_itinerary_navigation_request_path, true, NavigationResponseProcessor.class);
        Preconditions2.checkNotNull(itinerary, "itinerary");
        this.itinerary = itinerary;
        // Example: legs of types 1, 3, 2, 1 filter to 1, 2, 1 and yield Walk, Transit, Walk
        // requests. Request positions therefore need not match itinerary leg indices.
        List filter = CollectionFilters.filter(Collections.unmodifiableList(itinerary.legs), LEG_FILTER);
        ArrayList<MVLegNavigationRequest> arrayList = new ArrayList<>(filter.size());
        for (Leg leg : (List<Leg>) filter) {
            MVLegNavigationRequest mVLegNavigationRequest;
            switch (leg.getType()) {
                case 1:
                    WalkLeg walkLeg = (WalkLeg) leg;
                    mVLegNavigationRequest = new MVLegNavigationRequest(MVLegType.Walk);
                    // Every non-transit kind puts its single encoded route in
                    // walkEncodedPolylines, including taxi, bicycle, dockless and car legs.
                    mVLegNavigationRequest.walkEncodedPolylines = Collections.singletonList(Polylon.encode(walkLeg.polyline));
                    break;
                case 2:
                    mVLegNavigationRequest = createTransitLegRequest((TransitLineLeg) leg);
                    break;
                case 5:
                    TaxiLeg taxiLeg = (TaxiLeg) leg;
                    mVLegNavigationRequest = new MVLegNavigationRequest(MVLegType.Car);
                    mVLegNavigationRequest.walkEncodedPolylines = Collections.singletonList(Polylon.encode(taxiLeg.polyline));
                    break;
                case 8:
                    PathwayWalkLeg pathwayWalkLeg = (PathwayWalkLeg) leg;
                    mVLegNavigationRequest = new MVLegNavigationRequest(MVLegType.Walk);
                    // Pathway legs take their points from the Polylon and encode them with
                    // LatLonE6.encode rather than Polylon.encode.
                    mVLegNavigationRequest.walkEncodedPolylines = Collections.singletonList(LatLonE6.encode(((Polylon) pathwayWalkLeg.getPolyline()).getPoints()));
                    break;
                case 9:
                    // A multi-line leg is sent as its primary transit leg only; its alternatives
                    // are not included.
                    mVLegNavigationRequest = createTransitLegRequest(((MultiTransitLinesLeg) leg).getPrimaryLeg());
                    break;
                case 11:
                case 12:
                    mVLegNavigationRequest = new MVLegNavigationRequest(MVLegType.Bicycle);
                    mVLegNavigationRequest.walkEncodedPolylines = Collections.singletonList(Polylon.encode(leg.getPolyline()));
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                    mVLegNavigationRequest = new MVLegNavigationRequest(MVLegType.Dockless);
                    mVLegNavigationRequest.walkEncodedPolylines = Collections.singletonList(Polylon.encode(leg.getPolyline()));
                    break;
                case 18:
                    CarLeg carLeg = (CarLeg) leg;
                    mVLegNavigationRequest = new MVLegNavigationRequest(MVLegType.PersonalCar);
                    mVLegNavigationRequest.walkEncodedPolylines = Collections.singletonList(Polylon.encode(carLeg.polyline));
                    break;
                default:
                    throw new ApplicationBugException("Unknown leg type: " + leg.getType());
            }
            arrayList.add(mVLegNavigationRequest);
        }
        MVNavigationRequest mVNavigationRequest = new MVNavigationRequest(arrayList);
        mVNavigationRequest.guid = itinerary.guid;
        this.protocolRequest = mVNavigationRequest;
    }

    @NonNull
    public static MVLegNavigationRequest createTransitLegRequest(@NonNull TransitLineLeg transitLineLeg) {
        MVLegNavigationRequest mVLegNavigationRequest = new MVLegNavigationRequest(MVLegType.Transit);
        mVLegNavigationRequest.lineId = transitLineLeg.lineRef.getServerId().id;
        mVLegNavigationRequest.markLineIdSet();
        mVLegNavigationRequest.firstStopId = transitLineLeg.getFirstStop().getServerId().id;
        mVLegNavigationRequest.markFirstStopIdSet();
        mVLegNavigationRequest.lastStopId = transitLineLeg.getLastStop().getServerId().id;
        mVLegNavigationRequest.markLastStopIdSet();
        LongServerId longServerId = transitLineLeg.tripId;
        if (longServerId != null) {
            mVLegNavigationRequest.tripId = longServerId.id;
            mVLegNavigationRequest.markTripIdSet();
        }
        return mVLegNavigationRequest;
    }
}
