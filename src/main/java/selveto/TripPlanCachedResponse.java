/*
 * Turns a cached trip-plan answer into TripPlanParams. It rebuilds the original request's origin,
 * destination, time, route preference and allowed transport types, and decodes each returned
 * itinerary into a TripPlanResult. collectIds gathers the stop and section entity ids that
 * decoding needs. onResult decodes against the MetroEntityIndex it receives and stores the outcome
 * in tripPlanParams. Both methods use the request's sectionsCache.
 */
package selveto;

import androidx.annotation.NonNull;

import app.bridge.AbstractThriftHandler;
import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;
import app.itinerary2.ItineraryLocationResolver;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.itinerary.TripPlanResult;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.lanlelin.TripPlanParams;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerRouteType;
import com.cytadex.tripplanner.TripPlannerTime;
import com.cytadex.tripplanner.TripPlannerTransportType;
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor;
import com.telmezo.cytadex.protocol.common.MVLocationType;
import com.telmezo.cytadex.protocol.common.MVRouteType;
import com.telmezo.cytadex.protocol.tripplanner.MVLocationTarget;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanInformationCachedResponse;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanPref;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanTransportOptionPref;

import tripplan.TripPlanRequestHasher;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class TripPlanCachedResponse extends AbstractThriftHandler<TripPlanRequest, TripPlanCachedResponse, MVTripPlanInformationCachedResponse> {
    /**
     * Null until onResult finishes; afterwards it holds the decoded parameters and results.
     */
    public TripPlanParams tripPlanParams = null;

    public TripPlanCachedResponse() {
        super(MVTripPlanInformationCachedResponse.class);
    }

    @Override
    public final EntityIdsCollection collectIds(TripPlanRequest request, HttpURLConnection connection, MVTripPlanInformationCachedResponse response) {
        EntityIdsCollection.Builder idsBuilder = new EntityIdsCollection.Builder();
        MVTripPlanRequest tripPlanRequest = response.originalRequest;
        MVLocationDescriptor from = tripPlanRequest.fromLocation.location;
        // Only stop-type endpoints that carry an id contribute, so other location types add no id
        // here.
        if (MVLocationType.Stop.equals(from.type) && from.isSetId()) {
            idsBuilder.addStopId(from.id);
        }
        MVLocationDescriptor to = tripPlanRequest.toLocation.location;
        if (MVLocationType.Stop.equals(to.type) && to.isSetId()) {
            idsBuilder.addStopId(to.id);
        }
        // Section ids are gathered through the request's sectionsCache, the same map later passed
        // to decodeTripPlanResult for each itinerary.
        for (MVTripPlanSectionedResponse itineraryResponse : response.itineraries) {
            ItineraryProtocol.collectSectionedResponseIds(idsBuilder, itineraryResponse, request.sectionsCache);
        }
        return idsBuilder.build();
    }

    @Override
    public final void onResult(@NonNull TripPlanRequest request, MVTripPlanInformationCachedResponse response, @NonNull MetroEntityIndex entityIndex) throws IOException, BadResponseException, ServerException {
        // One hash is computed from the original request and handed to every decoded result, tying
        // them all to that request.
        String hash = TripPlanRequestHasher.DEFAULT.hash(request.context, response.originalRequest);
        ItineraryLocationResolver resolver = new ItineraryLocationResolver(request.context);
        MVLocationTarget from = response.originalRequest.fromLocation;
        LocationDescriptor fromLocation = ItineraryProtocol.decodeLocationDescriptor(from.location, from.sourceType, entityIndex);
        // Each endpoint is decoded against the entity index and passed through the resolver before
        // it goes into the params.
        resolver.resolveLocation(fromLocation);
        MVLocationTarget to = response.originalRequest.toLocation;
        LocationDescriptor toLocation = ItineraryProtocol.decodeLocationDescriptor(to.location, to.sourceType, entityIndex);
        resolver.resolveLocation(toLocation);
        MVTripPlanRequest tripPlanRequest = response.originalRequest;
        TripPlannerTime tripPlanTime;
        // A request made for the current time is planned as now, so its stored timeUtc is not used
        // in that case.
        if (tripPlanRequest.currentTimeSelected) {
            tripPlanTime = TripPlannerTime.now();
        } else {
            tripPlanTime = new TripPlannerTime(
                    ItineraryProtocol.toTripPlannerTimeType(tripPlanRequest.timeType),
                    tripPlanRequest.timeUtc);
        }

        TripPlannerRouteType tripRouteType;
        MVTripPlanPref itineraryType = tripPlanRequest.tripPlanPref;
        // Any preference other than the three listed throws ApplicationBugException, and a null
        // tripPlanPref makes the switch throw NullPointerException.
        switch (itineraryType) {
            case LeastTransfers:
                tripRouteType = TripPlannerRouteType.LEAST_TRANSFERS;
                break;
            case Fastest:
                tripRouteType = TripPlannerRouteType.FASTEST;
                break;
            case LeastWalking:
                tripRouteType = TripPlannerRouteType.LEAST_WALKING;
                break;
            default:
                throw new ApplicationBugException("Unknown trip plan route type: " + itineraryType);
        }

        // Stays null when the request lists neither route types nor transport options, and the
        // builder then receives null.
        HashSet allowedTransports = null;

        // The capacity is the sum of both list sizes, with a null list counting as zero; for
        // example, two route types and one transport option give 3.
        int routesSize = (tripPlanRequest.routeTypes == null ? 0 : tripPlanRequest.routeTypes.size())
                + (tripPlanRequest.transportTypes == null ? 0 : tripPlanRequest.transportTypes.size());
        if (routesSize > 0) {
            allowedTransports = new HashSet(routesSize);
            List<MVRouteType> routes = tripPlanRequest.routeTypes;
            // Route types are converted one by one, and transport options are then added into the
            // same set, so a type reached both ways appears once.
            if (!(CollectionUtils2.isNullOrEmpty(routes) || routes == null)) {
                Iterator routeIterator = routes.iterator();

                while (routeIterator.hasNext()) {
                    MVRouteType routeType = (MVRouteType) routeIterator.next();
                    allowedTransports.add(ItineraryProtocol.toTripPlannerTransportType(routeType));
                }
            }

            List<MVTripPlanTransportOptionPref> transportOptions = tripPlanRequest.transportTypes;
            if (!(CollectionUtils2.isNullOrEmpty(transportOptions))) {
                // Each option goes through toTransportType, so an unsupported option aborts the
                // whole result with BadResponseException.
                CollectionConverters.mapInto(transportOptions, null, TripPlanCachedResponse::toTransportType, allowedTransports);
            }
        }

        ArrayList<TripPlanResult> tripPlans = new ArrayList<>(response.itineraries.size());
        Iterator<MVTripPlanSectionedResponse> iterator = response.itineraries.iterator();
        while (iterator.hasNext()) {
            TripPlanResult tripPlanResult = ItineraryProtocol.decodeTripPlanResult(hash, request.locationDataSource, request.tripPlanOptions,
                    iterator.next(), request.sectionsCache, entityIndex);
            Itinerary itinerary = tripPlanResult.itinerary;
            // A result with no itinerary is still kept when it has a section config, a match count
            // or a banner; entirely empty results are dropped.
            if (itinerary != null
                    || tripPlanResult.config != null
                    || tripPlanResult.idPair != null
                    || tripPlanResult.todBanner != null
                    || tripPlanResult.flexTimeBanner != null
                    || tripPlanResult.promotionBanner != null) {
                // Only results that have an itinerary get their locations resolved; banner-only or
                // config-only results are kept as decoded.
                if (itinerary != null) {
                    resolver.resolveLocations(itinerary);
                }
                tripPlans.add(tripPlanResult);
            }
        }

        TripPlanParams.Builder builder = new TripPlanParams.Builder();
        builder.origin = fromLocation;
        builder.destination = toLocation;
        builder.time = tripPlanTime;
        builder.routeType = tripRouteType;
        builder.setTransportTypes(allowedTransports);
        builder.results = tripPlans;
        // The field is assigned last, so an exception thrown earlier leaves tripPlanParams
        // unchanged.
        this.tripPlanParams = builder.build();
    }

    /** Only these five preferences map; any other value is a bad answer. */
    private static TripPlannerTransportType toTransportType(MVTripPlanTransportOptionPref pref) throws BadResponseException {
        // A null preference makes the switch throw NullPointerException before any case is
        // reached.
        switch (pref) {
            case BICYCLE:
                return TripPlannerTransportType.BICYCLE;
            case SCOOTER:
                return TripPlannerTransportType.SCOOTER;
            case MOPED:
                return TripPlannerTransportType.MOPED;
            case CAR:
                return TripPlannerTransportType.CAR;
            case PERSONAL_CAR:
                return TripPlannerTransportType.PERSONAL_CAR;
            default:
                throw new BadResponseException("Unknown transport type: " + pref);
        }
    }
}
