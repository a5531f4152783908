/*
 * Draws the pickup step on a map. It clears earlier polygons and route lines, then marks either
 * one location or a pickup point and a destination joined by a route, and zooms to them. Styles
 * are resolved from the theme once, in the constructor. Work that needs a ready map goes through
 * runWhenMapReady, and route geometry is computed on the computation executor and drawn on the
 * main thread. showLocationMarkers keeps its own marker list, apart from the markers
 * showPickupState adds.
 */
package app.settings;

import androidx.annotation.NonNull;

import app.dispatch.DelegatingCallback;
import app.map.overlay.MapItemCollection;
import app.map.overlay.MapItemList;
import app.map.overlay.StyledPolyline;
import app.map.overlay.ZoomStyleSpec;
import app.util.Preconditions2;
import app.verification.upload.VerificationImageUploadTask;

import bitmaps.BitmapLoader;

import com.appsflyer.R;
import com.appsflyer.internal.o_2;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.tod.bookingflow.model.FailureReason;
import com.cytadex.app.tod.bookingflow.model.TodBookingPickupLocationState;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.utils.Color;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.map.LineStyle;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapUtils;
import com.cytadex.map.MarkerZoomStyle;
import com.cytadex.map.PolygonFillStyle;
import com.cytadex.transit.LocationDescriptor;

import java.util.List;

public final class TodPickupMapController {

	@NonNull
	public final MapFragment mapFragment;

	@NonNull
	public final android.content.Context context;

	@NonNull
	public final LineStyle polylineStyle;
	@NonNull
	public final MapItemList pickupMarkers;
	@NonNull
	public final LineStyle markerRingStyle;
	@NonNull
	public final PolygonFillStyle pathStyle;

	public TodPickupMapController(@NonNull MapFragment mapFragment) {
		Preconditions2.checkNotNull(mapFragment, "mapFragment");
		this.mapFragment = mapFragment;
		this.context = this.mapFragment.requireContext();
		this.polylineStyle = MapUtils.createLineStyle(this.context, Color.fromAttribute(this.context, R.attr.colorSurfaceInverse));
		LineStyle.LineJoin lineJoin = LineStyle.LineJoin.NONE;
		Color ringColor = Color.fromAttribute(this.context, com.passportparking.mobile.transit.jta.R.attr.colorSurfaceInverseEmphasisMedium);
		Preconditions2.checkNotNull(ringColor, "color");
		this.markerRingStyle = new LineStyle(ringColor, 10.0f, lineJoin, BitmapLoader.getBitmap(this.context, com.passportparking.mobile.transit.jta.R.drawable.map_ring_inner_small), null, 0.0f, null);
		Color polygonColor = Color.fromResource(this.context, com.passportparking.mobile.transit.jta.R.color.tod_flow_map_polygon_color);
		Color fillColor = Color.withAlpha(polygonColor, 18);
		LineStyle.LineJoin roundJoin = LineStyle.LineJoin.ROUND;
		android.content.Context context2 = this.context;
		Preconditions2.checkNotNull(roundJoin, "lineJoin");
		float strokeWidth = UiUtils.dpToPx(context2.getResources(), 2.0f);
		Preconditions2.checkNonNegative(strokeWidth, "strokeWidth");
		LineStyle lineStyle = new LineStyle(polygonColor, strokeWidth, roundJoin, null, null, 0.0f, null);
		this.pathStyle = new PolygonFillStyle(fillColor, lineStyle);
		this.pickupMarkers = this.mapFragment.mapItems.createMarkerList(1100);
	}

	/**
	 * Runs now if the map is ready; otherwise it queues a retry that checks readiness again once
	 * the map reports ready.
	 */
	public final void runWhenMapReady(@NonNull Runnable runnable) {
		if (!this.mapFragment.isMapReady()) {
			MapFragment mapFragment = this.mapFragment;
			mapFragment.addOnMapReadyRunnable(() -> {
				runWhenMapReady(runnable);
			});
			return;
		}
		runnable.run();
	}

	/**
	 * Labeled markers draw the descriptor's title with the bitmap. The marker goes straight onto
	 * the map, not into pickupMarkers, and its style is returned so its icon can later be measured
	 * for zooming.
	 */
	@NonNull
	public final MarkerZoomStyle addLocationMarker(@NonNull LocationDescriptor descriptor, int resId, boolean labeled) {
		MarkerZoomStyle markerZoomStyle;
		if (labeled) {
			String label = descriptor.getTitle();
			markerZoomStyle = MapUtils.createLabeledMarkerStyle(this.context, resId, BitmapLoader.getMarkerBitmap(this.context, resId), label);
		} else {
			markerZoomStyle = new MarkerZoomStyle(new ResourceImage(resId));
		}
		LatLonE6 location = descriptor.getLocation();
		this.mapFragment.addMarker(location, descriptor, markerZoomStyle);
		return markerZoomStyle;
	}

	public final void showPickupState(TodBookingPickupLocationState pickupLocationState) {
		// Starts from a clean map: polygons are removed and route lines cleared, the lines only
		// when the map is ready. A null state stops after this.
		this.mapFragment.removeItems(this.mapFragment.mapItems.getPolygons());

		MapItemCollection<StyledPolyline> polylines = this.mapFragment.mapItems.getPolylines();
		Preconditions2.checkMainThread(1);
		if (this.mapFragment.isMapReady()) {
			polylines.clear();
		}

		if (pickupLocationState == null) {
			return;
		}

		LocationDescriptor pickup = pickupLocationState.pickupLocation;
		LocationDescriptor destination = pickupLocationState.todLocation.location;

		boolean noFailure = FailureReason.NONE.equals(pickupLocationState.failureReason);
		boolean hasPickup = pickup != null;

		// Distance is 0 without a pickup, which always takes the single-marker branch.
		float distance = hasPickup
				? pickup.getLocation().distanceTo(destination.getLocation())
				: 0.0f;

		// Without a distinct pickup point only the single location is marked.
		if (!hasPickup || !noFailure || !(distance >= 15.0f)) {
			// On failure no marker is added, yet the runnable below is still scheduled with the
			// destination.
			if (noFailure) {
				addLocationMarker(destination, hasPickup
						? com.passportparking.mobile.transit.jta.R.drawable.wdg_tod_img_pickup_location_24
						: com.passportparking.mobile.transit.jta.R.drawable.img_tod_map_trip_start_24, true);
			}
			runWhenMapReady(new o_2(6, this, destination));
			return;
		}

		MarkerZoomStyle startMarkerStyle = addLocationMarker(pickup, com.passportparking.mobile.transit.jta.R.drawable.img_tod_map_selected_pickup_24, false);
		MarkerZoomStyle endMarkerStyle = addLocationMarker(destination, com.passportparking.mobile.transit.jta.R.drawable.wdg_tod_img_pickup_location_24, true);

		LatLonE6 pickupE6 = pickup.getLocation();
		LatLonE6 destinationE6 = destination.getLocation();
		drawRoute(pickupE6, destinationE6, markerRingStyle);

		// Zooming waits for the map and uses both returned marker styles, so the zoom takes both
		// icons' bounds into account.
		runWhenMapReady(new ZoomToPickupRunnable(this, pickupE6, destinationE6, startMarkerStyle, endMarkerStyle));
	}

	/**
	 * Clears route lines first when the map is ready. The route is computed from the two points on
	 * the computation executor, and its result goes with lineStyle to a main-thread success
	 * callback, so a failed computation draws nothing.
	 */
	public final void drawRoute(@NonNull LatLonE6 from, @NonNull LatLonE6 to, @NonNull LineStyle lineStyle) {
		MapItemCollection<StyledPolyline> polylines = this.mapFragment.mapItems.getPolylines();
		Preconditions2.checkMainThread(1);
		if (this.mapFragment.isMapReady()) {
			polylines.clear();
		}

		// The route between the points is computed off the main thread and drawn on it.
		Tasks.call(CytadexExecutors.COMPUTATION, new VerificationImageUploadTask(from, to))
				.addOnSuccessListener(CytadexExecutors.MAIN_THREAD, new DelegatingCallback(13, this, lineStyle));
	}

	/**
	 * Replaces pickupMarkers with one marker per descriptor, using the descriptor's own image when
	 * it has one and the default style for iconResId otherwise; an empty list just clears them.
	 */
	public final void showLocationMarkers(int iconResId, @NonNull List list) {
		MapItemCollection markers = this.pickupMarkers;
		markers.clear();
		for (LocationDescriptor descriptor : (List<LocationDescriptor>) list) {
			Image image = descriptor.image;
			MarkerZoomStyle markerZoomStyle = image != null ? new MarkerZoomStyle(image) : MapUtils.createDefaultMarkerStyle(iconResId);
			MapFragment mapFragment = this.mapFragment;
			mapFragment.addMarkerTo(descriptor.getLocation(), descriptor, new ZoomStyleSpec<>(markerZoomStyle), markers);
		}
	}
}
