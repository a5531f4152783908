/*
 * Turns a server navigation response into an ItineraryNavigable for the itinerary held by the
 * originating ItineraryNavigationRequest. collectIds gathers the line and stop ids referenced by
 * the response legs into an EntityIdsCollection. onResult receives a MetroEntityIndex, which it
 * uses to build each navigation leg and the stop-id set. It copies the itinerary with reduced
 * metadata and converts the legs, critical areas, expiry and report mode. The result goes into the
 * public navigable field for callers to read afterwards.
 */
package app.navigation.protocol;

import androidx.annotation.NonNull;

import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;
import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.app.navigation.itinerary.ItineraryNavigable;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.ItineraryMetadata;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.navigation.GeofenceConverter;
import com.cytadex.navigation.NavigationLeg;
import com.cytadex.navigation.NavigationLegFactory;
import com.cytadex.navigation.RequestedNavigationMode;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.checkin.MVShape;
import com.telmezo.cytadex.protocol.navigation.MVNavigationLeg;
import com.telmezo.cytadex.protocol.navigation.MVNavigationLegType;
import com.telmezo.cytadex.protocol.navigation.MVNavigationResponse;
import com.telmezo.cytadex.protocol.reports.MVReportMode;

import crash.CrashReporter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TBase;

import logging.Logger2;

public class NavigationResponseProcessor extends AbstractThriftHandler {
    /**
     * Null until onResult builds it; each successful call replaces it.
     */
    public ItineraryNavigable navigable;

    public NavigationResponseProcessor() {
        super(MVNavigationResponse.class);
    }

    @Override
    public final EntityIdsCollection collectIds(ProtocolContext protocolContext, HttpURLConnection httpURLConnection, TBase tBase) {
        ItineraryNavigationRequest itineraryNavigationRequest = (ItineraryNavigationRequest) protocolContext;
        MVNavigationResponse mVNavigationResponse = (MVNavigationResponse) tBase;
        EntityIdsCollection.Builder builder = new EntityIdsCollection.Builder();
        // Line ids come only from legs that have one. Stop ids come from every shape's stop list,
        // and a leg with null or empty shapes adds none.
        for (MVNavigationLeg mVNavigationLeg : mVNavigationResponse.legs) {
            if (mVNavigationLeg.hasLineId()) {
                builder.addLineId(mVNavigationLeg.lineId);
            }
            List<MVShape> list = mVNavigationLeg.shapes;
            if (!CollectionUtils2.isNullOrEmpty(list)) {
                for (MVShape shape : list) {
                    builder.addStopIds(shape.shapeStopIds);
                }
            }
        }
        return builder.build();
    }

    @Override
    public final void onResult(ProtocolContext protocolContext, TBase tBase, @NonNull MetroEntityIndex metroEntityIndex) throws IOException, BadResponseException, ServerException {
        ItineraryNavigationRequest itineraryNavigationRequest = (ItineraryNavigationRequest) protocolContext;
        MVNavigationResponse mVNavigationResponse = (MVNavigationResponse) tBase;
        // A response with no legs is rejected before any state changes, so navigable keeps its
        // previous value.
        if (CollectionUtils2.isNullOrEmpty(mVNavigationResponse.legs)) {
            throw new IOException("Missing navigation legs!");
        }
        Itinerary itinerary2 = itineraryNavigationRequest.itinerary;
        ItineraryMetadata itineraryMetadata = itinerary2.metadata;
        // The copy keeps the source, accessibility, emission level, server context and preferred id;
        // every other metadata field is reset to null, 0 or false.
        ItineraryMetadata itineraryMetadata2 = new ItineraryMetadata(itineraryMetadata.sourceId, null, 0, null, null, false, false, false, itineraryMetadata.isAccessible, itineraryMetadata.emissionLevel, itineraryMetadata.serverContext, itineraryMetadata.preferredId);
        // Keeps the same guid and legs as the requested itinerary; only the metadata differs.
        Itinerary itinerary = new Itinerary(itinerary2.guid, itineraryMetadata2, Collections.unmodifiableList(itinerary2.legs));
        String str = mVNavigationResponse.navigationGuid;
        // The creation time is read before leg conversion and the expiry base is read again
        // afterwards, so the two can differ slightly.
        long currentTimeMillis = System.currentTimeMillis();
        List arrayList = new ArrayList();
        Set hashSet = new HashSet();
        List<MVNavigationLeg> legs = mVNavigationResponse.legs;
        // Loop position i becomes the navigation leg index, in response order, which need not
        // match itinerary leg indices.
        for (int i = 0; i < legs.size(); i++) {
            ServerId serverId;
            ServerId serverId2;
            NavigationLeg.Type legType;
            MVNavigationLeg mVNavigationLeg = legs.get(i);
            // The line and destination stop ids stay null when the protocol leg lacks them.
            if (mVNavigationLeg.hasLineId()) {
                serverId = new ServerId(mVNavigationLeg.lineId);
            } else {
                serverId = null;
            }
            if (mVNavigationLeg.hasDestinationStopId()) {
                serverId2 = new ServerId(mVNavigationLeg.destinationStopId);
            } else {
                serverId2 = null;
            }
            MVNavigationLegType type = mVNavigationLeg.type;
            switch (type) {
                case TAXI:
                    legType = NavigationLeg.Type.TAXI;
                    break;
                case TRANSIT:
                    legType = NavigationLeg.Type.TRANSIT;
                    break;
                case WAIT:
                    legType = NavigationLeg.Type.WAIT;
                    break;
                case WALK:
                    legType = NavigationLeg.Type.WALK;
                    break;
                case BICYCLE:
                    legType = NavigationLeg.Type.BICYCLE;
                    break;
                case DOCKLESS:
                    legType = NavigationLeg.Type.DOCKLESS;
                    break;
                // PERSONAL_CAR maps to the app's CAR type; any protocol type not listed here
                // throws.
                case PERSONAL_CAR:
                    legType = NavigationLeg.Type.CAR;
                    break;
                default:
                    throw new ApplicationBugException("Unknown navigation leg type: " + type);
            }
            arrayList.add(NavigationLegFactory.create(legType, i, mVNavigationLeg.shapes, serverId2, serverId, metroEntityIndex));
            // A set, so a stop shared by several legs is kept once.
            hashSet.addAll(NavigationLegFactory.collectStopIds(mVNavigationLeg.shapes, metroEntityIndex));
        }
        ArrayList criticalAreas = CollectionConverters.mapToList(mVNavigationResponse.criticalAreas, null, GeofenceConverter::fromProtocol);
        long currentTimeMillis2 = System.currentTimeMillis();
        // Converts relative seconds to absolute milliseconds: 300 seconds with a clock of
        // 1,000,000 ms gives 1,300,000.
        long expirationTime = mVNavigationResponse.relativeExpirationSeconds * 1000 + currentTimeMillis2;
        // Only report mode Always requests accurate navigation; any other value, including null,
        // yields REGULAR.
        RequestedNavigationMode requestedNavigationMode = MVReportMode.Always.equals(mVNavigationResponse.reportMode) ? RequestedNavigationMode.ACCURATE : RequestedNavigationMode.REGULAR;
        this.navigable = new ItineraryNavigable(itinerary, str, currentTimeMillis, arrayList, hashSet, criticalAreas, expirationTime, requestedNavigationMode);
        // Validation failures are logged and reported but not thrown, so the navigable stays in
        // place even if it fails validation.
        try {
            NavigationLegFactory.validate(this.navigable);
        } catch (Exception e) {
            Logger2.error("NavigationProtocol", e, "Failed to validate navigable");
            CrashReporter.get().report(e);
        }
    }
}
