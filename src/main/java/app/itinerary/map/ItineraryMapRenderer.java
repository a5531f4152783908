/*
 * Draws trip itineraries on a map fragment and moves its camera to them. showItinerary clears the
 * layers, places start and end markers, then runs each leg of the chosen itinerary through the
 * primary styler and each alternative's legs through the secondary styler; both stylers are leg
 * visitors. focusItinerary runs the legs through a visitor that only adds bicycle station markers,
 * and focusLeg picks one of two camera visitors. A drawing pass shares state on the renderer:
 * itinerary and stopInfoProvider are set for the pass and nulled after it, and markedPoints allows
 * one marker per point until it is cleared at the end. showItinerary, focusItinerary, focusLeg and
 * the three fit methods first check that the map is ready; if it is not, they queue a Deferred
 * listener that repeats the same call later.
 */
package app.itinerary.map;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import app.collections.ListUtils;
import app.files2.FavoriteMappers;
import app.core.AttrRes;
import app.resources7.DrawableIds;
import app.core.MapDrawableIds;
import app.core.MiscDrawableIds;
import app.itinerary2.ItineraryFormatter;
import app.itinerary2.ItineraryScheduleLoader.ItineraryCache;
import app.map.overlay.MapItemCollection;
import app.map.overlay.MapItemList;
import app.map.overlay.StyledPolyline;
import app.map.overlay.ZoomStyleSpec;
import app.map.tiles.TileProvider;
import app.util.ImmutablePair;
import app.util.MiscUtils;
import app.util.Preconditions2;

import com.google.common.collect.Sets;
import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.app.taxi.providers.TaxiProvidersManager;
import com.cytadex.data.taxiconfig.model.TaxiTripPlanConfig;
import com.cytadex.commons.geo.BoxE6;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.utils.Color;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.database.DbEntityRef;
import com.cytadex.image.ImageConverter;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.BicycleLeg;
import com.cytadex.itinerary.model.leg.BicycleRentalLeg;
import com.cytadex.itinerary.model.leg.CarLeg;
import com.cytadex.itinerary.model.leg.CarpoolLeg;
import com.cytadex.itinerary.model.leg.DocklessBicycleLeg;
import com.cytadex.itinerary.model.leg.DocklessCarLeg;
import com.cytadex.itinerary.model.leg.DocklessMopedLeg;
import com.cytadex.itinerary.model.leg.DocklessScooterLeg;
import com.cytadex.itinerary.model.leg.EventLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.Leg.LegVisitor;
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.PathwayWalkLeg;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.map.LineStyle;
import com.cytadex.map.MapController;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapFragment.OnMapReadyListener;
import com.cytadex.map.MapUtils;
import com.cytadex.map.MarkerZoomStyle;
import com.cytadex.map.collections.category.types.BicycleStationMetadata;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.BicycleProvider;
import com.cytadex.transit.BicycleStop;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitStopPathway;
import com.cytadex.transit.TransitUtils;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import rental.BicycleRental;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Owns six map layers, the marker styles and the shared scratch state used by the inner visitors.
 * Every inner class reads this state through the enclosing instance, so all of them act on one
 * renderer.
 */
public final class ItineraryMapRenderer {

    @NonNull
    public final Context context;
    /**
     * Target of every drawing and camera call. Its mapController creates the layers in the
     * constructor.
     */
    @NonNull
    public final MapFragment mapFragment;
    /**
     * Draws alternative itineraries into secondaryLinesLayer and startMarkerLayer.
     */
    @NonNull
    public final SecondaryLegStyler secondaryStyler;
    /**
     * Draws the chosen itinerary. Transit lines go into lineLayer, other lines into
     * primaryLinesLayer, and markers into secondaryMarkersLayer.
     */
    @NonNull
    public final PrimaryLegStyler primaryStyler;

    /**
     * Used only by focusItinerary. It adds bicycle station markers for rental legs and ignores
     * every other leg type.
     */
    @NonNull
    public final StopMarkerVisitor stopMarkerVisitor;
    /**
     * Moves the camera to a single leg. focusLeg picks it when alsoFollow is false.
     */
    @NonNull
    public final CameraFocusVisitor cameraFocusVisitor;
    /**
     * Acts like cameraFocusVisitor except on walk legs, which only switch the follow mode.
     * focusLeg picks it when alsoFollow is true.
     */
    @NonNull
    public final WalkFocusVisitor walkFocusVisitor;

    // Leg types whose whole polyline is used when fitting the map bounds
    @NonNull
    public final HashSet<Integer> polylineLegTypes = Sets.newHashSet(new Integer[] {1, 11, 12, 17, 16, 15, 14});

    /**
     * Set for one drawing pass and nulled after it. extendWithNextLeg reads it, so the walk,
     * bicycle and rental visits of a styler must run inside such a pass.
     */
    @Nullable
    public Itinerary itinerary;
    /**
     * Read by addBicycleStop for live bike and dock counts. When it is null, or it has no entry
     * for a stop, both counts become -1.
     */
    @Nullable
    public ItineraryCache stopInfoProvider;

    /**
     * Lines of the alternative itineraries. showItinerary clears it only when the map is ready.
     */
    @NonNull
    public final MapItemCollection<StyledPolyline> secondaryLinesLayer;
    /**
     * Receives the station markers that SecondaryLegStyler draws at both ends of an alternative's
     * transit legs.
     */
    @NonNull
    public final MapItemList startMarkerLayer;
    /**
     * Lines of the chosen itinerary's car, carpool, walk, bicycle, dockless and taxi legs.
     */
    @NonNull
    public final MapItemCollection<StyledPolyline> primaryLinesLayer;
    /**
     * Holds the outlined transit lines of the chosen itinerary. showItinerary clears both its map
     * collection and its items list.
     */
    @NonNull
    public final TileProvider<?, ?> lineLayer;
    /**
     * Start, end, stop and leg markers of the chosen itinerary. These are added only through paths
     * that check markedPoints first.
     */
    @NonNull
    public final MapItemList secondaryMarkersLayer;
    /**
     * Bicycle station markers added by StopMarkerVisitor. showItinerary and focusItinerary clear
     * it.
     */
    @NonNull
    public final MapItemList bicycleStationsLayer;

    /**
     * These six styles are fixed at construction. The constructor computes the initial mapPadding
     * from them.
     */
    @NonNull
    public final MarkerZoomStyle startMarkerStyle;
    @NonNull
    public final MarkerZoomStyle endMarkerStyle;
    @NonNull
    public final MarkerZoomStyle intermediateMarkerStyle;
    @NonNull
    public final MarkerZoomStyle taxiMarkerStyle;
    @NonNull
    public final MarkerZoomStyle pickupMarkerStyle;
    @NonNull
    public final MarkerZoomStyle dropoffMarkerStyle;

    /**
     * Per-provider taxi marker cache, filled lazily by PrimaryLegStyler.visit(TaxiLeg). A null
     * provider id works as a key. A provider without an icon caches the shared taxiMarkerStyle, so
     * the provider lookup runs once per id for the life of the renderer.
     */
    @NonNull
    public final ArrayMap<ServerId, MarkerZoomStyle> providerMarkerStyles = new ArrayMap<>();

    /**
     * Derived from the marker styles. focusOnBounds uses it directly and applyPadding uses it as
     * the base. visit(TaxiLeg) can enlarge it when it first caches a provider icon.
     */
    @NonNull
    public final Rect mapPadding;
    /**
     * Reused rect that each applyPadding call overwrites before fitBounds reads it. A caller
     * holding it sees its values change on the next fit.
     */
    @NonNull
    public final Rect paddedBounds = new Rect();
    /**
     * Points that already carry a marker in the current pass. drawMarker and drawStopMarker skip
     * any point found here, so the first marker placed at a point wins. showItinerary and
     * focusItinerary clear it at the end.
     */
    @NonNull
    public final HashSet<LatLonE6> markedPoints = new HashSet<>();
    /**
     * Scratch set for the fit methods, so a repeated point counts once. Each fit method clears it
     * after fitting so the next call starts empty.
     */
    @NonNull
    public final HashSet<LatLonE6> boundsPoints = new HashSet<>();

    /**
     * mapFragment.mapController is dereferenced to create the layers, so it must already be
     * non-null here. Only the later style-adapter step checks it for null.
     */
    public ItineraryMapRenderer(@NonNull Context context, @NonNull MapFragment mapFragment) {
        this.context = context;
        Preconditions2.checkNotNull(mapFragment, "mapFragment");
        this.mapFragment = mapFragment;

        // The visitors are inner classes created once here and reused for every pass.
        secondaryStyler = new SecondaryLegStyler();
        primaryStyler = new PrimaryLegStyler();
        stopMarkerVisitor = new StopMarkerVisitor();
        cameraFocusVisitor = new CameraFocusVisitor();
        walkFocusVisitor = new WalkFocusVisitor();

        // Each collection is created with its own number. createTileProvider takes no number.
        secondaryLinesLayer = mapFragment.mapController.createPolylineCollection(101);
        startMarkerLayer = mapFragment.mapController.createMarkerCollection(102);
        primaryLinesLayer = mapFragment.mapController.createPolylineCollection(103);
        lineLayer = mapFragment.mapController.createTileProvider();
        secondaryMarkersLayer = mapFragment.mapController.createMarkerCollection(105);
        bicycleStationsLayer = mapFragment.mapController.createMarkerCollection(106);

        startMarkerStyle = new MarkerZoomStyle(new ResourceImage(DrawableIds.ic_trip_start_16_on_surface_emphasis_high));
        endMarkerStyle = MapUtils.getDestinationMarkerStyle();
        intermediateMarkerStyle = new MarkerZoomStyle(new ResourceImage(DrawableIds.ic_map_intermediate_36_surface_inverse_emphasis_high));
        taxiMarkerStyle = new MarkerZoomStyle(new ResourceImage(DrawableIds.ic_map_taxi_32));
        pickupMarkerStyle = MapUtils.createLabelMarkerStyle(context, context.getString(R.string.carpool_pickup_label));
        dropoffMarkerStyle = MapUtils.createLabelMarkerStyle(context, context.getString(R.string.carpool_dropoff_label));
        // updateMarkersPadding writes into this new rect from the six styles. The rect then
        // becomes mapPadding, the same object that visit(TaxiLeg) may later enlarge.
        Rect padding = new Rect();
        MapUtils.updateMarkersPadding(context, padding,
            startMarkerStyle, endMarkerStyle, intermediateMarkerStyle, taxiMarkerStyle, pickupMarkerStyle, dropoffMarkerStyle);
        mapPadding = padding;

        // The same adapter is stored on the fragment and, when a controller already exists, set on
        // the controller directly.
        MapUtils.MarkerStyleAdapter markerStyleAdapter = new MapUtils.MarkerStyleAdapter(context);
        mapFragment.markerStyleAdapter = markerStyleAdapter;
        MapController mapController = mapFragment.mapController;
        if (mapController != null) {
            mapController.setMarkerStyleAdapter(markerStyleAdapter);
        }
        mapFragment.addMapListener(new ItineraryMapListener());
    }

    /** Listens to the map's events; it takes none. */
    public final class ItineraryMapListener extends MapFragment.MapFragmentListener {
    }

    /**
     * Every marker goes through drawMarker or drawStopMarker, which check markedPoints, so a point
     * already marked by the start, end or an earlier leg is skipped. The base colour
     * on_map_primary_color is used for walk and bicycle lines.
     */
    public final class PrimaryLegStyler extends LegStyler {

        public PrimaryLegStyler() {
            super(R.color.on_map_primary_color);
        }

        @Override
        public final void drawLine(@NonNull Polyline polyline, @NonNull LineStyle style) {
            MapFragment.addPolyline(polyline, style, primaryLinesLayer);
        }

        /**
         * Draws the line in the tertiary colour. At the origin, an EXPLICIT type gets the
         * intermediate marker; otherwise the origin's own image is used if it has one. The
         * destination gets its image only when its type is not EXPLICIT, and never gets the
         * intermediate marker.
         */
        @Override
        public final Void visit(@NonNull CarLeg leg) {
            Polyline polyline = leg.polyline;
            LocationDescriptor origin = leg.origin;
            final Context context = ItineraryMapRenderer.this.context;
            drawLine(polyline, MapUtils.createLineStyle(context, Color.fromResource(context, R.color.on_map_tertiary_color)));
            if (leg.originType == TripPlannerIntermediateLocationType.EXPLICIT) {
                drawMarker(origin.getLocation(), leg, intermediateMarkerStyle);
            } else {
                final Image image = origin.image;
                if (image != null) {
                    drawMarker(origin.getLocation(), leg, new MarkerZoomStyle(image));
                }
            }
            final LocationDescriptor destination = leg.destination;
            final Image image = destination.image;
            if (image != null && leg.destinationType != TripPlannerIntermediateLocationType.EXPLICIT) {
                drawMarker(destination.getLocation(), leg, new MarkerZoomStyle(image));
            }
            return null;
        }

        /**
         * Labelled pickup and dropoff markers are placed at the origin and destination whatever
         * the location types are.
         */
        @Override
        public final Void visit(@NonNull CarpoolLeg leg) {
            Polyline polyline = leg.getPolyline();
            Context context = ItineraryMapRenderer.this.context;
            drawLine(polyline, MapUtils.createLineStyle(context, Color.fromResource(context, R.color.on_map_tertiary_color)));
            drawMarker(leg.origin.getLocation(), leg, pickupMarkerStyle);
            drawMarker(leg.destination.getLocation(), leg, dropoffMarkerStyle);
            return null;
        }

        /**
         * Dispatches to this class's drawWalk override, which adds the intermediate marker for an
         * EXPLICIT origin.
         */
        @Override
        public final Void visit(@NonNull WalkLeg leg) {
            drawWalk(leg);
            return null;
        }

        @Override
        public final Void visit(@NonNull BicycleLeg leg) {
            drawBicycle(leg);
            return null;
        }

        /**
         * Marks only the stop's pathways whose server id equals the leg's origin or destination
         * pathway id, using a null-safe comparison. No line is drawn for this leg.
         */
        @Override
        public final Void visit(@NonNull PathwayWalkLeg leg) {
            TransitStop stop = leg.stopRef.get();
            ServerId startLocationId = leg.originPathwayId;
            ServerId endLocationId = leg.destinationPathwayId;
            for (TransitStopPathway pathway : stop.pathways) {
                ServerId id = pathway.serverId;
                boolean isStartLocation = MiscUtils.equalsNullSafe(startLocationId, id);
                boolean isEndLocation = MiscUtils.equalsNullSafe(endLocationId, id);
                if (!isStartLocation && !isEndLocation) {
                    continue;
                }

                int flags = pathway.flags;
                // A start pathway whose flags have bit 1 set is reduced to just 1; for example,
                // flags 5 become 1. Otherwise, an end pathway whose hasFlagBit2 is true becomes 2.
                // Any other match keeps its raw flags. When one pathway is both start and end, the
                // start branch wins.
                if (isStartLocation && (flags & 1) != 0) {
                    flags = 1;
                } else if (isEndLocation && pathway.hasFlagBit2()) {
                    flags = 2;
                }

                MarkerZoomStyle style = MapUtils.createPathwayMarkerStyle(flags, false);
                // The marker's metadata is the pair of stop and pathway id rather than the leg.
                drawMarker(pathway.location, new ImmutablePair<>(stop, id), style);
            }
            return null;
        }

        /**
         * Draws the ride line and one marker, at the origin only. The marker is the intermediate
         * one for an EXPLICIT origin and the leg info image otherwise. The next three dockless
         * visits follow the same rule.
         */
        @Override
        public final Void visit(@NonNull DocklessBicycleLeg leg) {
            Polyline polyline = leg.polyline;
            drawLine(polyline, MapUtils.createRideLineStyle(context));
            MarkerZoomStyle endLocationStyle;
            if (leg.originType == TripPlannerIntermediateLocationType.EXPLICIT) {
                endLocationStyle = intermediateMarkerStyle;
            } else {
                endLocationStyle = new MarkerZoomStyle(leg.info.image);
            }
            drawMarker(leg.origin.getLocation(), leg, endLocationStyle);
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessCarLeg leg) {
            Polyline polyline = leg.polyline;
            drawLine(polyline, MapUtils.createRideLineStyle(context));
            MarkerZoomStyle endLocationStyle;
            if (leg.originType == TripPlannerIntermediateLocationType.EXPLICIT) {
                endLocationStyle = intermediateMarkerStyle;
            } else {
                endLocationStyle = new MarkerZoomStyle(leg.info.image);
            }
            drawMarker(leg.origin.getLocation(), leg, endLocationStyle);
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessMopedLeg leg) {
            Polyline polyline = leg.polyline;
            drawLine(polyline, MapUtils.createRideLineStyle(context));
            MarkerZoomStyle endLocationStyle;
            if (leg.originType == TripPlannerIntermediateLocationType.EXPLICIT) {
                endLocationStyle = intermediateMarkerStyle;
            } else {
                endLocationStyle = new MarkerZoomStyle(leg.info.image);
            }
            drawMarker(leg.origin.getLocation(), leg, endLocationStyle);
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessScooterLeg leg) {
            Polyline polyline = leg.polyline;
            drawLine(polyline, MapUtils.createRideLineStyle(context));
            MarkerZoomStyle endLocationStyle;
            if (leg.originType == TripPlannerIntermediateLocationType.EXPLICIT) {
                endLocationStyle = intermediateMarkerStyle;
            } else {
                endLocationStyle = new MarkerZoomStyle(leg.info.image);
            }
            drawMarker(leg.origin.getLocation(), leg, endLocationStyle);
            return null;
        }

        /**
         * Draws an outlined line in the line group's colour into lineLayer rather than
         * primaryLinesLayer. It then adds intermediate stop markers, followed by the start and end
         * markers.
         */
        @Override
        public final Void visit(@NonNull TransitLineLeg leg) {
            final Context context = ItineraryMapRenderer.this.context;

            Color lineColor = TransitUtils.getLineColor(context, leg.lineRef.get().getLineGroup());
            Color contrastingColor = TransitUtils.getContrastingColor(context, lineColor);

            Polyline polyline = leg.polyline;
            LineStyle lineStyle = MapUtils.createLineStyle(context, lineColor);
            // The outline colour contrasts with the style's colour, which is built from lineColor.
            Color borderColor = TransitUtils.getContrastingColor(context, lineStyle.color);
            mapFragment.addOutlinedLine(new StyledPolyline(polyline, polyline, new ZoomStyleSpec<>(lineStyle)), borderColor, lineLayer);
            final List<TransitStop> stops = DbEntityRef.getEntities(leg.stops);
            // Holds two entries: no style under key 0, and a stop marker in the line and
            // contrasting colours under key 1400. fromSparseArray turns these into a single
            // ZoomStyleSpec.
            final SparseArray<MarkerZoomStyle> zoomLevelToMarker = new SparseArray<>(2);
            zoomLevelToMarker.append(0, null);
            zoomLevelToMarker.append(1400, MapUtils.createStopMarkerStyle(lineColor, contrastingColor, null));
            // Skips the first and last stops, which get their own markers. With 5 stops, indices 1
            // to 3 are drawn; with 2 or fewer stops, none are.
            for (int i = 1; i < stops.size() - 1; i++) {
                final TransitStop intermediateStop = stops.get(i);
                drawStopMarker(intermediateStop.location, intermediateStop, zoomLevelToMarker);
            }
            // An EXPLICIT origin gets the intermediate marker at the polyline's first point
            // instead of the stop marker.
            if (leg.originType == TripPlannerIntermediateLocationType.EXPLICIT) {
                drawMarker(polyline.getPoint(0), leg, intermediateMarkerStyle);
            } else {
                // The marker sits at the polyline's first point, not at the stop's stored
                // location. It uses the stop's own map images, adjusted by adjustStopMarkers.
                final LatLonE6 startStopLocation = polyline.getPoint(0);
                final TransitStop startStop = stops.get(0);
                final SparseArray<MarkerZoomStyle> startStopMarkers = MarkerZoomStyle.fromImages(startStop.mapImages, null, 255);
                MapUtils.adjustStopMarkers(startStopMarkers);
                drawStopMarker(startStopLocation, startStop, startStopMarkers);
            }
            // When the destination is EXPLICIT, the end gets no marker here at all.
            if (leg.destinationType != TripPlannerIntermediateLocationType.EXPLICIT) {
                final LatLonE6 endStopLocation = polyline.getPoint(polyline.getPointCount() - 1);
                final TransitStop endStop = ListUtils.getFromEnd(1, stops);
                final SparseArray<MarkerZoomStyle> endStopMarkers = MarkerZoomStyle.fromImages(endStop.mapImages, null, 255);
                MapUtils.adjustStopMarkers(endStopMarkers);
                drawStopMarker(endStopLocation, endStop, endStopMarkers);
            }
            return null;
        }

        /**
         * Draws the ride line and a single marker at the pickup point. For a non-EXPLICIT origin,
         * the marker is the provider's icon when its trip plan config has one, and the default
         * taxi marker otherwise.
         */
        @Override
        public final Void visit(@NonNull TaxiLeg leg) {
            final Polyline taxiPolyline = leg.polyline;
            final Context context = ItineraryMapRenderer.this.context;
            drawLine(taxiPolyline, MapUtils.createRideLineStyle(context));
            final ServerId providerId = leg.taxiProviderId;
            MarkerZoomStyle markerStyle;
            if (leg.originType == TripPlannerIntermediateLocationType.EXPLICIT) {
                markerStyle = intermediateMarkerStyle;
            } else {
                // The cache is consulted first, so later taxi legs of the same provider skip the
                // manager lookup.
                markerStyle = providerMarkerStyles.get(providerId);
                if (markerStyle == null) {
                    TaxiProvider provider = null;
                    if (providerId != null) {
                        TaxiProvidersManager manager = TaxiProvidersManager.get(context.getApplicationContext());
                        if (manager != null) {
                            provider = manager.getProvider(providerId);
                        }
                    }
                    TaxiTripPlanConfig config = provider != null ? provider.tripPlanConfig : null;
                    Image iconImage = config != null ? FavoriteMappers.toImage(config.getMapMarkerImage()) : null;
                    if (iconImage != null) {
                        markerStyle = new MarkerZoomStyle(iconImage);
                        // Enlarges the shared mapPadding to fit the new icon. This affects every
                        // later focusOnBounds and applyPadding.
                        MapUtils.updateMarkersPadding(context, mapPadding, markerStyle);
                    } else {
                        markerStyle = taxiMarkerStyle;
                    }
                    // Both a found icon and the fallback are cached, including under a null
                    // provider id.
                    providerMarkerStyles.put(providerId, markerStyle);
                }
            }
            drawMarker(taxiPolyline.getPoint(0), leg, markerStyle);
            return null;
        }

        /**
         * super draws the line extended to the next leg. An EXPLICIT origin then gets the
         * intermediate marker at the polyline's first point.
         */
        @Override
        public final Void drawBicycle(@NonNull BicycleLeg leg) {
            super.drawBicycle(leg);
            if (leg.originType == TripPlannerIntermediateLocationType.EXPLICIT) {
                drawMarker(leg.polyline.getPoint(0), leg, intermediateMarkerStyle);
            }
            return null;
        }

        /**
         * Same pattern as drawBicycle: the line comes from LegStyler, and the intermediate marker
         * is added only for an EXPLICIT origin.
         */
        @Override
        public final Void drawWalk(@NonNull WalkLeg leg) {
            super.drawWalk(leg);
            if (leg.originType == TripPlannerIntermediateLocationType.EXPLICIT) {
                drawMarker(leg.polyline.getPoint(0), leg, intermediateMarkerStyle);
            }
            return null;
        }

        /**
         * Adds a stop marker whose style comes from the keyed entries. The point is recorded
         * before the marker is added, and the marker is skipped entirely if the point is already
         * marked.
         */
        public final void drawStopMarker(LatLonE6 point, TransitStop stop, SparseArray<MarkerZoomStyle> markerStyles) {
            if (!markedPoints.contains(point)) {
                markedPoints.add(point);
                mapFragment.addMarker(point, stop, ZoomStyleSpec.fromSparseArray(markerStyles), secondaryMarkersLayer);
            }
        }

        /**
         * Single-style counterpart of drawStopMarker, with the same first-marker-wins rule on
         * markedPoints.
         */
        public final void drawMarker(LatLonE6 point, Object poiMetadata, MarkerZoomStyle style) {
            if (!markedPoints.contains(point)) {
                markedPoints.add(point);
                mapFragment.addMarker(point, poiMetadata, new ZoomStyleSpec<>(style), secondaryMarkersLayer);
            }
        }
    }

    /**
     * Draws alternatives as plain lines in the secondary colour, with markers only at transit
     * ends. Walk, bicycle and rental legs use LegStyler's versions with on_map_secondary_color.
     */
    public final class SecondaryLegStyler extends LegStyler {

        public SecondaryLegStyler() {
            super(R.color.on_map_secondary_color);
        }

        @Override
        public final void drawLine(@NonNull Polyline polyline, @NonNull LineStyle style) {
            MapFragment.addPolyline(polyline, style, secondaryLinesLayer);
        }

        /**
         * Resolves the colour on each call. It is the same resource this styler passes to
         * LegStyler as colorResId.
         */
        public final void drawSecondaryLine(Polyline polyline) {
            final Context context = ItineraryMapRenderer.this.context;
            Color secondaryColor = Color.fromResource(context, R.color.on_map_secondary_color);
            drawLine(polyline, MapUtils.createLineStyle(context, secondaryColor));
        }

        @Override
        public final Void visit(@NonNull CarLeg leg) {
            Polyline polyline = leg.polyline;
            drawSecondaryLine(polyline);
            return null;
        }

        @Override
        public final Void visit(@NonNull CarpoolLeg leg) {
            Polyline polyline = leg.getPolyline();
            drawSecondaryLine(polyline);
            return null;
        }

        /**
         * Alternatives draw nothing for pathway walks.
         */
        @Override
        public final Void visit(@NonNull PathwayWalkLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessBicycleLeg leg) {
            Polyline polyline = leg.polyline;
            drawSecondaryLine(polyline);
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessCarLeg leg) {
            Polyline polyline = leg.polyline;
            drawSecondaryLine(polyline);
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessMopedLeg leg) {
            Polyline polyline = leg.polyline;
            drawSecondaryLine(polyline);
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessScooterLeg leg) {
            Polyline polyline = leg.polyline;
            drawSecondaryLine(polyline);
            return null;
        }

        /**
         * Places station markers at the polyline's ends in startMarkerLayer, with no metadata.
         * Points the chosen itinerary already marked are skipped. These markers are not added to
         * markedPoints, so alternatives that share an end point each add their own marker there.
         */
        @Override
        public final Void visit(@NonNull TransitLineLeg leg) {
            final Polyline polyline = leg.polyline;
            drawSecondaryLine(polyline);
            // The style depends only on the origin type, yet it is used for both ends. An EXPLICIT
            // origin therefore puts the intermediate marker at the end as well.
            final MarkerZoomStyle markerStyle;
            if (leg.originType == TripPlannerIntermediateLocationType.EXPLICIT) {
                markerStyle = intermediateMarkerStyle;
            } else {
                markerStyle = new MarkerZoomStyle(new ResourceImage(DrawableIds.ic_alternative_station_12));
            }
            final LatLonE6 startStopLocation = polyline.getPoint(0);
            if (!markedPoints.contains(startStopLocation)) {
                mapFragment.addMarker(startStopLocation, null, new ZoomStyleSpec<>(markerStyle), startMarkerLayer);
            }
            // An EXPLICIT destination gets no end marker from this styler.
            if (leg.destinationType != TripPlannerIntermediateLocationType.EXPLICIT) {
                final LatLonE6 endStopLocation = polyline.getPoint(polyline.getPointCount() - 1);
                if (!markedPoints.contains(endStopLocation)) {
                    mapFragment.addMarker(endStopLocation, null, new ZoomStyleSpec<>(markerStyle), startMarkerLayer);
                }
            }
            return null;
        }

        @Override
        public final Void visit(@NonNull TaxiLeg leg) {
            drawSecondaryLine(leg.polyline);
            return null;
        }
    }

    /**
     * Adds only bicycle rental station markers. Every other leg type returns without drawing.
     */
    public final class StopMarkerVisitor implements LegVisitor<Void> {

        @Override
        public final Void visit(@NonNull CarLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull CarpoolLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull WalkLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull BicycleLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull TaxiLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull TransitLineLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull WaitToTransitLineLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull WaitToTaxiLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull WaitToMultiTransitLinesLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull MultiTransitLinesLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull EventLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull PathwayWalkLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessBicycleLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessCarLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessMopedLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessScooterLeg leg) {
            return null;
        }

        /**
         * Adds, in this order, nearby origin stations showing bikes, the pickup station with full
         * detail, nearby destination stations showing docks, and the dropoff station with full
         * detail. An EXPLICIT origin still adds the pickup, but with the intermediate marker. An
         * EXPLICIT destination drops the dropoff station.
         */
        @Override
        public final Void visit(@NonNull BicycleRentalLeg leg) {
            for (DbEntityRef<BicycleStop> stopRef : leg.originNearbyStopRefs) {
                BicycleStop stop = stopRef.get();
                addBicycleStop(stop, true, false, false);
            }
            DbEntityRef<BicycleStop> pickupStopRef = leg.getStartStop();
            boolean isPickupEndlocation = leg.originType == TripPlannerIntermediateLocationType.EXPLICIT;
            if (pickupStopRef != null) {
                BicycleStop stop = pickupStopRef.get();
                addBicycleStop(stop, true, true, isPickupEndlocation);
            }
            for (DbEntityRef<BicycleStop> stopRef : leg.destNearbyStopRefs) {
                BicycleStop stop = stopRef.get();
                addBicycleStop(stop, false, false, false);
            }
            DbEntityRef<BicycleStop> dropoffStopRef = leg.getEndStop();
            if (dropoffStopRef != null && leg.destinationType != TripPlannerIntermediateLocationType.EXPLICIT) {
                addBicycleStop(dropoffStopRef.get(), false, true, false);
            }
            return null;
        }

        /**
         * Builds one station marker. showBikes selects the bike count and the provider's colours;
         * otherwise the dock count and the inverse surface colours are used. showBikesAndDocks
         * selects the large background and always keeps the icon.
         */
        public final void addBicycleStop(@NonNull BicycleStop stop, boolean showBikes, boolean showBikesAndDocks, boolean explicit) {
            DbEntityRef<BicycleProvider> providerRef = stop.providerRef;
            LatLonE6 point = stop.location;
            ServerId stopId = stop.serverId;

            // A stop whose provider cannot be loaded gets no marker and is not recorded in
            // markedPoints.
            BicycleProvider provider = providerRef.get();
            if (provider == null) {
                return;
            }

            // Both counts come from the same cache entry. Either count is -1 when there is no
            // cache or no rental entry for the stop id.
            ItineraryCache cache = stopInfoProvider;
            BicycleRental station = cache != null ? cache.getBicycleRental(stopId) : null;
            int bikeAvailability = station != null ? station.availableBicycles : -1;

            cache = stopInfoProvider;
            station = cache != null ? cache.getBicycleRental(stopId) : null;
            int dockAvailability = station != null ? station.availableDocks : -1;

            ResourceImage image;
            if (showBikes) {
                String mainColor = stop.providerRef.get().color.toHexString();
                String secondColor = TransitUtils.getContrastingColor(context, stop.providerRef.get().color).toHexString();
                // With bikeAvailability 4: the pickup station gets the large background, the icon
                // and the text "4"; a nearby station gets the small background, "0" in place of
                // the icon and the text "4". With -1, both get the small background, the icon and
                // empty text.
                String drawableId2 = String.valueOf(bikeAvailability >= 0 && showBikesAndDocks ? ImageConverter.toResourceId(DrawableIds.mvf_bicycle_station_background_large_padding) : ImageConverter.toResourceId(DrawableIds.mvf_bicycle_station_background_small_padding));
                String stationImage = bikeAvailability < 0 || showBikesAndDocks ? String.valueOf(ImageConverter.toResourceId(DrawableIds.mvf_bicycle_station_icon)) : "0";
                String stationText = bikeAvailability >= 0 ? "" + bikeAvailability : "";
                image = new ResourceImage(MapDrawableIds.mvf_bicycle_station, mainColor, secondColor, drawableId2, stationImage, stationText);
            } else {
                final Context context = ItineraryMapRenderer.this.context;
                String mainColor = Color.fromAttribute(context, AttrRes.colorSurfaceInverse).toHexString();
                String secondColor = Color.fromAttribute(context, AttrRes.colorOnSurfaceInverse).toHexString();
                String drawableId2 = String.valueOf(dockAvailability >= 0 && showBikesAndDocks ? ImageConverter.toResourceId(DrawableIds.mvf_bicycle_station_background_large_padding) : ImageConverter.toResourceId(DrawableIds.mvf_bicycle_station_background_small_padding));
                String stationImage = dockAvailability < 0 || showBikesAndDocks ? String.valueOf(ImageConverter.toResourceId(DrawableIds.mvf_bicycle_station_dock_icon)) : "0";
                String stationText = dockAvailability >= 0 ? "" + dockAvailability : "";
                image = new ResourceImage(MapDrawableIds.mvf_bicycle_station, mainColor, secondColor, drawableId2, stationImage, stationText);
            }

            final MarkerZoomStyle markerStyle;
            // The intermediate style replaces the station image entirely, so the counts are not
            // shown.
            if (explicit) {
                markerStyle = intermediateMarkerStyle;
            } else {
                markerStyle = new MarkerZoomStyle(image);
            }

            // The last argument is true only when both counts are known. The current time is
            // stored with the counts.
            BicycleStationMetadata poiMetadata = new BicycleStationMetadata(
                    bikeAvailability, dockAvailability,
                    LocationDescriptor.fromBicycleStop(stop), System.currentTimeMillis(), provider.serverId, provider.name,
                    null, bikeAvailability >= 0 && dockAvailability >= 0);
            // Unlike drawMarker, this adds the marker even when the point is already in
            // markedPoints. The point is still recorded.
            markedPoints.add(point);
            mapFragment.addMarker(point, poiMetadata, new ZoomStyleSpec<>(markerStyle), bicycleStationsLayer);
        }
    }

    /**
     * Each visit sets a follow mode and either fits the leg's polyline bounds through
     * focusOnBounds or, for wait legs, zooms to one point. The class is not final so that
     * WalkFocusVisitor can change how walk legs are handled.
     */
    public class CameraFocusVisitor implements LegVisitor<Void> {

        @Override
        public final Void visit(@NonNull CarLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            BoxE6 bbox = leg.polyline.getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }

        /**
         * Goes through focusWalk, so a subclass that overrides focusWalk changes this path too.
         */
        @Override
        public Void visit(@NonNull WalkLeg leg) {
            return focusWalk(leg);
        }

        public Void focusWalk(@NonNull WalkLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            BoxE6 bbox = leg.polyline.getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }

        @Override
        public final Void visit(@NonNull BicycleLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            BoxE6 bbox = leg.polyline.getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }

        @Override
        public final Void visit(@NonNull CarpoolLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            BoxE6 bbox = leg.getPolyline().getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }

        /**
         * Taxi is the only leg that sets follow mode LOCATION. The bounds are still fitted
         * afterwards.
         */
        @Override
        public final Void visit(@NonNull TaxiLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.LOCATION);
            BoxE6 bbox = leg.polyline.getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }

        @Override
        public final Void visit(@NonNull TransitLineLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            BoxE6 bbox = leg.polyline.getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }

        /**
         * Wait legs zoom to a single point, passing the fixed value 18.0F, instead of fitting
         * bounds.
         */
        @Override
        public final Void visit(@NonNull WaitToTransitLineLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            mapFragment.zoomToLocation(leg.getOrigin().getLocation(), 18.0F);
            return null;
        }

        @Override
        public final Void visit(@NonNull WaitToTaxiLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            mapFragment.zoomToLocation(leg.pickupLocation.getLocation(), 18.0F);
            return null;
        }

        /**
         * Zooms to the origin of the primary alternative only.
         */
        @Override
        public final Void visit(@NonNull WaitToMultiTransitLinesLeg leg) {
            final WaitToTransitLineLeg primaryLeg = leg.getPrimaryAlternative();
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            mapFragment.zoomToLocation(primaryLeg.getOrigin().getLocation(), 18.0F);
            return null;
        }

        /**
         * Leaves both the camera and the follow mode unchanged.
         */
        @Override
        public final Void visit(@NonNull EventLeg leg) {
            return null;
        }

        /**
         * Fits only the primary leg's bounds.
         */
        @Override
        public final Void visit(@NonNull MultiTransitLinesLeg leg) {
            final TransitLineLeg primaryLeg = leg.getPrimaryLeg();
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            BoxE6 bbox = primaryLeg.polyline.getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }

        /**
         * The cast requires getPolyline() to return a Polylon; any other value throws here.
         */
        @Override
        public final Void visit(@NonNull PathwayWalkLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            BoxE6 bbox = ((Polylon) leg.getPolyline()).getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessBicycleLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            BoxE6 bbox = leg.polyline.getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessCarLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            BoxE6 bbox = leg.polyline.getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessMopedLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            BoxE6 bbox = leg.polyline.getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }

        @Override
        public final Void visit(@NonNull DocklessScooterLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            BoxE6 bbox = leg.polyline.getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }

        @Override
        public final Void visit(@NonNull BicycleRentalLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE);
            BoxE6 bbox = leg.polyline.getBounds();
            focusOnBounds(ItineraryMapRenderer.this, bbox);
            return null;
        }
    }

    /**
     * Moves the camera like CameraFocusVisitor for every leg type except walks.
     */
    public final class WalkFocusVisitor extends CameraFocusVisitor {

        public WalkFocusVisitor() {
            super();
        }

        @Override
        public final Void visit(@NonNull WalkLeg leg) {
            focusWalk(leg);
            return null;
        }

        /**
         * Sets follow mode BOTH and leaves the camera where it is; no bounds are fitted.
         */
        @Override
        public final Void focusWalk(@NonNull WalkLeg leg) {
            mapFragment.setFollowMode(MapFragment.MapFollowMode.BOTH);
            return null;
        }
    }

    /**
     * Base for both stylers. Subclasses supply drawLine and the car, carpool, pathway, dockless,
     * transit and taxi visits. This class draws walk, bicycle and rental lines, skips wait and
     * event legs, and draws a multi-line leg as its primary line.
     */
    public abstract class LegStyler implements LegVisitor<Void> {

        /**
         * Colour resource used for walk and bicycle lines, and as the fallback colour for rental
         * lines.
         */
        public final int colorResId;

        public LegStyler(int colorResId) {
            this.colorResId = colorResId;
        }

        public abstract void drawLine(@NonNull Polyline polyline, @NonNull LineStyle style);

        /**
         * Appends the next leg's first point so the drawn line meets that leg. For example, a walk
         * with points A, B followed by a leg starting at C becomes A, B, C. The input is returned
         * unchanged when there is no next leg or that leg has no polyline. It reads
         * this.itinerary, so it works only during a drawing pass.
         */
        @NonNull
        public final Polyline extendWithNextLeg(Leg leg, Polyline polyline) {
            List<Leg> legs = Collections.unmodifiableList(itinerary.legs);
            final Leg next = ItineraryFormatter.getNextLeg(legs.indexOf(leg), legs);
            if (next != null) {
                Polyline nextPolyline = next.getPolyline();
                if (nextPolyline != null) {
                    ArrayList<LatLonE6> points = new ArrayList<>(polyline.getPoints());
                    points.add(nextPolyline.getPoint(0));
                    polyline = new Polylon(points, true);
                }
            }
            return polyline;
        }

        /**
         * The walk style gets the resource id itself, while drawBicycle resolves a Color first.
         */
        public Void drawWalk(@NonNull WalkLeg leg) {
            List<Leg> legs = Collections.unmodifiableList(itinerary.legs);
            // The walk leg itself is passed, so extendWithNextLeg looks up the leg after it.
            drawLine(extendWithNextLeg(leg, leg.polyline), MapUtils.createWalkLineStyle(context, this.colorResId));
            return null;
        }

        /**
         * Draws the extended polyline with the bicycle style in this styler's colour. Subclasses
         * call it through super and then add their own markers.
         */
        public Void drawBicycle(@NonNull BicycleLeg leg) {
            List<Leg> legs = Collections.unmodifiableList(itinerary.legs);
            Polyline polyline = extendWithNextLeg(leg, leg.polyline);
            drawLine(polyline, MapUtils.createBicycleLineStyle(context, Color.fromResource(context, this.colorResId)));
            return null;
        }

        @Override
        public Void visit(@NonNull WalkLeg leg) {
            drawWalk(leg);
            return null;
        }

        @Override
        public Void visit(@NonNull BicycleLeg leg) {
            drawBicycle(leg);
            return null;
        }

        /**
         * The line colour is the pickup station provider's colour. It falls back to colorResId
         * when there is no start stop, the stop does not load, or the stop has no provider. The
         * method is final, so rental lines differ between stylers only in that fallback.
         */
        @Override
        public final Void visit(@NonNull BicycleRentalLeg leg) {
            final Context context = ItineraryMapRenderer.this.context;
            DbEntityRef<BicycleStop> stopRef = leg.getStartStop();
            BicycleStop stop = stopRef != null ? stopRef.get() : null;
            BicycleProvider provider = stop != null ? stop.providerRef.get() : null;
            Color pickupProviderColor = provider != null ? provider.color : null;
            Color color = pickupProviderColor != null ? pickupProviderColor : Color.fromResource(context, this.colorResId);
            List<Leg> legs = Collections.unmodifiableList(itinerary.legs);
            drawLine(extendWithNextLeg(leg, leg.polyline), MapUtils.createBicycleLineStyle(context, color));
            return null;
        }

        /**
         * Wait legs have no geometry of their own to draw.
         */
        @Override
        public final Void visit(@NonNull WaitToTransitLineLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull WaitToTaxiLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull WaitToMultiTransitLinesLeg leg) {
            return null;
        }

        @Override
        public final Void visit(@NonNull EventLeg leg) {
            return null;
        }

        /**
         * Recurses into the subclass's visit(TransitLineLeg) for the primary leg only; the leg's
         * other alternatives are not drawn.
         */
        @Override
        public final Void visit(@NonNull MultiTransitLinesLeg leg) {
            return visit(leg.getPrimaryLeg());
        }
    }

    /**
     * Captures showItinerary's arguments and repeats the call once the map is ready; the repeated
     * call checks readiness again. The other Deferred classes below do the same for their own
     * methods.
     */
    public final class DeferredShowItinerary implements OnMapReadyListener {

        @NonNull
        public final Itinerary itinerary;
        @NonNull
        public final List<Itinerary> alternatives;
        public final ItineraryCache stopInfoProvider;

        public DeferredShowItinerary(Itinerary itinerary, List<Itinerary> alternatives, ItineraryCache stopInfoProvider) {
            Preconditions2.checkNotNull(itinerary, "itinerary");
            this.itinerary = itinerary;
            Preconditions2.checkNotNull(alternatives, "alternativeItineraries");
            this.alternatives = alternatives;
            this.stopInfoProvider = stopInfoProvider;
        }

        @Override
        public final void onMapReady() {
            final Itinerary itinerary = this.itinerary;
            final List<Itinerary> alternativeItineraries = this.alternatives;
            final ItineraryCache stopInfoProvider = this.stopInfoProvider;
            showItinerary(itinerary, alternativeItineraries, stopInfoProvider);
        }
    }

    /**
     * Replays focusItinerary with the stored itinerary and cache.
     */
    public final class DeferredFocusItinerary implements OnMapReadyListener {

        @NonNull
        public final Itinerary itinerary;
        public final ItineraryCache stopInfoProvider;

        public DeferredFocusItinerary(Itinerary itinerary, ItineraryCache stopInfoProvider) {
            Preconditions2.checkNotNull(itinerary, "itinerary");
            this.itinerary = itinerary;
            this.stopInfoProvider = stopInfoProvider;
        }

        @Override
        public final void onMapReady() {
            final Itinerary itinerary = this.itinerary;
            final ItineraryCache stopInfoProvider = this.stopInfoProvider;
            focusItinerary(itinerary, stopInfoProvider);
        }
    }

    /**
     * Replays fitItinerariesPolylines. The padding may be null, which applyPadding accepts.
     */
    public final class DeferredFitPolylines implements OnMapReadyListener {

        @NonNull
        public final List<Itinerary> itineraries;
        public final Rect padding;

        public DeferredFitPolylines(List<Itinerary> itineraries, Rect padding) {
            Preconditions2.checkNotNull(itineraries, "itineraries");
            this.itineraries = itineraries;
            this.padding = padding;
        }

        @Override
        public final void onMapReady() {
            final List<Itinerary> itineraries = this.itineraries;
            final Rect padding = this.padding;
            fitItinerariesPolylines(itineraries, padding);
        }
    }

    /**
     * Replays fitItinerariesLegPoints with the stored list and padding.
     */
    public final class DeferredFitLegPoints implements OnMapReadyListener {

        @NonNull
        public final List<Itinerary> itineraries;
        public final Rect padding;

        public DeferredFitLegPoints(List<Itinerary> itineraries, Rect padding) {
            Preconditions2.checkNotNull(itineraries, "itineraries");
            this.itineraries = itineraries;
            this.padding = padding;
        }

        @Override
        public final void onMapReady() {
            final List<Itinerary> itineraries = this.itineraries;
            final Rect padding = this.padding;
            fitItinerariesLegPoints(itineraries, padding);
        }
    }

    /**
     * Replays fitItinerariesLegLines with the stored list and padding.
     */
    public final class DeferredFitLegLines implements OnMapReadyListener {

        @NonNull
        public final List<Itinerary> itineraries;
        public final Rect padding;

        public DeferredFitLegLines(List<Itinerary> itineraries, Rect padding) {
            Preconditions2.checkNotNull(itineraries, "itineraries");
            this.itineraries = itineraries;
            this.padding = padding;
        }

        @Override
        public final void onMapReady() {
            final List<Itinerary> itineraries = this.itineraries;
            final Rect padding = this.padding;
            fitItinerariesLegLines(itineraries, padding);
        }
    }

    /**
     * Replays focusLeg, keeping which focus visitor was requested.
     */
    public final class DeferredFocusLeg implements OnMapReadyListener {

        @NonNull
        public final Leg leg;
        public final boolean alsoFollow;

        public DeferredFocusLeg(Leg leg, boolean alsoFollow) {
            Preconditions2.checkNotNull(leg, "leg");
            this.leg = leg;
            this.alsoFollow = alsoFollow;
        }

        @Override
        public final void onMapReady() {
            final Leg leg = this.leg;
            final boolean alsoFollow = this.alsoFollow;
            focusLeg(leg, alsoFollow);
        }
    }

    /**
     * Sets paddedBounds to mapPadding plus a 16 dp margin on each side, plus the given padding if
     * any. If dpToPixels gives 32, then mapPadding.left 10 and padding.left 20 make
     * paddedBounds.left 62. A null padding adds nothing beyond the margin.
     */
    public final void applyPadding(Rect padding) {
        final Rect paddedBounds = this.paddedBounds;
        paddedBounds.set(mapPadding);
        final int shift = UiUtils.dpToPixels(context, 16.0F);
        paddedBounds.top += shift;
        paddedBounds.bottom += shift;
        paddedBounds.left += shift;
        paddedBounds.right += shift;
        if (padding != null) {
            paddedBounds.top += padding.top;
            paddedBounds.bottom += padding.bottom;
            paddedBounds.left += padding.left;
            paddedBounds.right += padding.right;
        }
    }

    /**
     * Uses mapPadding alone, without the 16 dp margin or caller padding. It passes false as the
     * last argument, where the fit methods pass true.
     */
    public static void focusOnBounds(ItineraryMapRenderer renderer, BoxE6 box) {
        renderer.mapFragment.zoomToBounds(renderer.mapPadding, box, false);
    }

    /**
     * Fits every point of each itinerary's whole shape. The cast requires getShape() to return a
     * Polylon.
     */
    public final void fitItinerariesPolylines(@NonNull List<Itinerary> itineraries, Rect padding) {
        if (!mapFragment.isMapReady()) {
            mapFragment.addOnMapReadyListener(new DeferredFitPolylines(itineraries, padding));
            return;
        }
        for (Itinerary itinerary : itineraries) {
            boundsPoints.addAll(Collections.unmodifiableList(((Polylon) itinerary.getShape()).getPoints()));
        }
        applyPadding(padding);
        BoxE6 bounds = BoxE6.fromPoints(boundsPoints);
        // No itinerary (the compare screen's first overview runs before its list is set) fits nothing.
        if (bounds != null) {
            mapFragment.fitBounds(paddedBounds, bounds,  true);
        }
        // Cleared even when nothing was fitted, so the set does not leak into the next call.
        boundsPoints.clear();
    }

    /**
     * Fits around where each itinerary starts. The first leg adds its whole polyline when its type
     * is in polylineLegTypes, and only its first point otherwise; a leg with no polyline adds
     * nothing. For example, two itineraries whose first legs have types outside the set add just
     * their two start points.
     */
    public final void fitItinerariesLegPoints(@NonNull List<Itinerary> itineraries, Rect padding) {
        if (!mapFragment.isMapReady()) {
            mapFragment.addOnMapReadyListener(new DeferredFitLegPoints(itineraries, padding));
            return;
        }
        for (Itinerary itinerary : itineraries) {
            Leg leg = itinerary.getFirstLeg();
            final Polyline polyline = leg.getPolyline();
            if (polyline == null) {
                continue;
            }
            int type = leg.getType();
            if (polylineLegTypes.contains(type)) {
                boundsPoints.addAll(polyline.getPoints());
            } else {
                boundsPoints.add(polyline.getPoint(0));
            }
        }
        applyPadding(padding);
        final BoxE6 bounds = BoxE6.fromPoints(boundsPoints);
        mapFragment.fitBounds(paddedBounds, bounds,  true);
        boundsPoints.clear();
    }

    /**
     * Mirror of fitItinerariesLegPoints for the last leg. It adds only the last point when the
     * type is outside polylineLegTypes.
     */
    public final void fitItinerariesLegLines(@NonNull List<Itinerary> itineraries, Rect padding) {
        if (!mapFragment.isMapReady()) {
            mapFragment.addOnMapReadyListener(new DeferredFitLegLines(itineraries, padding));
            return;
        }
        for (Itinerary itinerary : itineraries) {
            Leg leg = itinerary.getLastLeg();
            final Polyline polyline = leg.getPolyline();
            if (polyline == null) {
                continue;
            }
            int type = leg.getType();
            if (polylineLegTypes.contains(type)) {
                boundsPoints.addAll(polyline.getPoints());
            } else {
                boundsPoints.add(polyline.getPoint(polyline.getPointCount() - 1));
            }
        }
        applyPadding(padding);
        final BoxE6 bounds = BoxE6.fromPoints(boundsPoints);
        mapFragment.fitBounds(paddedBounds, bounds,  true);
        boundsPoints.clear();
    }

    /**
     * alsoFollow selects walkFocusVisitor. That visitor differs from cameraFocusVisitor only on
     * walk legs, where it sets follow mode BOTH instead of fitting bounds.
     */
    public final void focusLeg(@NonNull Leg leg, boolean alsoFollow) {
        if (!mapFragment.isMapReady()) {
            mapFragment.addOnMapReadyListener(new DeferredFocusLeg(leg, alsoFollow));
            return;
        }
        final LegVisitor<Void> visitor = alsoFollow ? walkFocusVisitor : cameraFocusVisitor;
        leg.accept(visitor);
    }

    /**
     * Clears the layers, marks the start and end, draws the chosen itinerary with the primary
     * styler, then draws each alternative with the secondary styler. Drawing in this order lets
     * the alternatives' transit end markers skip points the chosen itinerary already marked.
     */
    public final void showItinerary(@NonNull Itinerary itinerary, @NonNull List<Itinerary> alternatives, ItineraryCache stopInfoProvider) {
        if (!mapFragment.isMapReady()) {
            mapFragment.addOnMapReadyListener(new DeferredShowItinerary(itinerary, alternatives, stopInfoProvider));
            return;
        }
        final MapItemList secondaryMarkersLayer = this.secondaryMarkersLayer;
        // Marker layers are cleared before anything is drawn, so markers from an earlier call do
        // not remain.
        mapFragment.clearMapItems(secondaryMarkersLayer);
        mapFragment.clearMapItems(this.bicycleStationsLayer);

        // checkMainThread runs before each direct clear of a layer object. The isMapReady checks
        // here repeat the one made at entry.
        Preconditions2.checkMainThread(1);
        if (mapFragment.isMapReady()) {
            primaryLinesLayer.clear();
        }

        Preconditions2.checkMainThread(1);
        final TileProvider<?, ?> lineLayer = this.lineLayer;
        // The tile provider's map collection may be null. Its items list is cleared separately.
        MapItemCollection layer = lineLayer.mapCollection;
        if (layer != null) {
            mapFragment.clearMapItems(layer);
        }
        if (mapFragment.isMapReady()) {
            lineLayer.items.clear();
        }

        mapFragment.clearMapItems(startMarkerLayer);
        Preconditions2.checkMainThread(1);
        if (mapFragment.isMapReady()) {
            secondaryLinesLayer.clear();
        }

        final Leg startLeg = itinerary.getFirstLeg();
        final Polyline startPolyline = startLeg.getPolyline();
        LatLonE6 startPoint = null;
        if (startPolyline != null) {
            // No start marker when the first leg ends at a bicycle stop close to its start
            final LocationDescriptor.LocationType startLocationType = LocationDescriptor.LocationType.BICYCLE_STOP;
            // For example, a first leg whose destination is a bicycle stop 50 away from its
            // origin, in distanceTo's units, gets no start marker. At 150, or when the destination
            // is not a bicycle stop, the marker goes at the first polyline point.
            if (!startLeg.getDestination().isOfType(startLocationType) || !(startLeg.getOrigin().getLocation().distanceTo(startLeg.getDestination().getLocation()) < 100)) {
                startPoint = startPolyline.getPoint(0);
            }
        }
        final HashSet<LatLonE6> markedPoints = this.markedPoints;
        if (startPoint != null) {
            // Recording the start point first makes later leg markers at the same point skip it.
            markedPoints.add(startPoint);
            mapFragment.addMarker(startPoint, null, new ZoomStyleSpec<>(startMarkerStyle), secondaryMarkersLayer);
        }

        final Leg endLeg = itinerary.getLastLeg();
        final Polyline endPolyline = endLeg.getPolyline();
        LatLonE6 endPoint = null;
        if (endPolyline != null) {
            final LocationDescriptor.LocationType endLocationType = LocationDescriptor.LocationType.BICYCLE_STOP;
            // Unlike the start, the end marker is dropped whenever the last leg ends at a bicycle
            // stop, at any distance.
            if (!endLeg.getDestination().isOfType(endLocationType)) {
                endPoint = endPolyline.getPoint(endPolyline.getPointCount() - 1);
            }
        }
        if (endPoint != null) {
            markedPoints.add(endPoint);
            mapFragment.addMarker(endPoint, null, new ZoomStyleSpec<>(endMarkerStyle), secondaryMarkersLayer);
        }

        // Only the chosen itinerary gets the cache; alternatives are drawn with a null provider.
        // Each drawItinerary call replaces the pass state, so the alternatives run with their own
        // itinerary.
        drawItinerary(itinerary, stopInfoProvider, primaryStyler);
        for (Itinerary alternative : alternatives) {
            drawItinerary(alternative, null, secondaryStyler);
        }
        // Resets the pass state so that extendWithNextLeg and addBicycleStop cannot see this
        // itinerary outside a pass.
        this.itinerary = null;
        this.stopInfoProvider = null;
        markedPoints.clear();
    }

    /**
     * Sets the pass state that the visitors read, then visits the legs in list order. It neither
     * checks map readiness nor resets the state; its callers do both.
     */
    public final void drawItinerary(@NonNull Itinerary itinerary, ItineraryCache stopInfoProvider, @NonNull LegVisitor<Void> legVisitor) {
        Preconditions2.checkNotNull(itinerary, "itinerary");
        this.itinerary = itinerary;
        this.stopInfoProvider = stopInfoProvider;
        for (Leg leg : Collections.unmodifiableList(itinerary.legs)) {
            leg.accept(legVisitor);
        }
    }

    /**
     * Adds bicycle station markers for the itinerary's rental legs. Unlike showItinerary, it
     * clears only the station layer and leaves lines and other markers in place.
     */
    public final void focusItinerary(@NonNull Itinerary itinerary, ItineraryCache stopInfoProvider) {
        if (!mapFragment.isMapReady()) {
            mapFragment.addOnMapReadyListener(new DeferredFocusItinerary(itinerary, stopInfoProvider));
            return;
        }
        Preconditions2.checkNotNull(itinerary, "itinerary");
        this.itinerary = itinerary;
        this.stopInfoProvider = stopInfoProvider;
        mapFragment.clearMapItems(this.bicycleStationsLayer);
        drawItinerary(itinerary, stopInfoProvider, stopMarkerVisitor);
        this.itinerary = null;
        this.stopInfoProvider = null;
        // Cleared after the pass, so the station points recorded here do not block markers in a
        // later showItinerary.
        markedPoints.clear();
    }
}
