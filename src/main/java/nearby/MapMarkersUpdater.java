/*
 * Runs one of two map jobs, chosen by the mode the constructor sets. Mode 0 moves the home map to
 * a picked location: it tints the location view when the title changes, stops camera following and
 * recenters at the current zoom, returns the pager to its first page, and stores the descriptor as
 * the view's tag for the next comparison. Mode 1 adds markers for a picker activity. It skips
 * entries whose location was already seen, records each marker in the activity's markers map,
 * selects it, and hands the ids of stop entries to a follow-up task.
 */
package nearby;

import android.view.View;

import app.ads4.CallbackDispatcher;
import app.map.overlay.ZoomStyleSpec;
import app.util.MiscUtils;

import com.appsflyer.R;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.view.pager.ViewPager;
import com.cytadex.location.mappicker.MapLocationPickerActivity;
import com.cytadex.location.mappicker.MarkerProvider;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapSelection;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.LocationDescriptor;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import transitions.ColorTransitions;

/**
 * A {@link MapMarkersUpdater} either moves the map to a picked location or adds location markers
 * to the map, depending on its mode.
 */
public final class MapMarkersUpdater implements MapFragment.MapTask {

    /**
     * Set to 0 by the home-fragment constructor and 1 by the picker-activity one. target and data
     * hold the matching objects, and run casts them back according to this value.
     */
    public final int mode;

    public final Object target;
    public final Object data;

    public final MapFragment mapFragment;

    public MapMarkersUpdater(NearbyHomeFragment.HomeFragmentCallback callback, MapFragment mapFragment, LocationDescriptor descriptor) {
        mode = 0;
        target = callback;
        this.mapFragment = mapFragment;
        data = descriptor;

    }

    public MapMarkersUpdater(MapLocationPickerActivity activity, Collection collection, MapFragment fragment) {
        mode = 1;
        target = activity;
        data = collection;
        mapFragment = fragment;
    }

    @Override
    public final void run() {
        Object target2 = target;
        MapFragment mapFragment2 = mapFragment;
        Object data2 = data;
        int switcher = mode;

        switch (switcher) {
            case 0:

                NearbyHomeFragment.HomeFragmentCallback callback = (NearbyHomeFragment.HomeFragmentCallback) target2;
                LocationDescriptor descriptor = (LocationDescriptor) data2;

                NearbyHomeFragment host = callback.fragment;
                // The tag holds the descriptor applied by the previous run, or null before the
                // first one.
                LocationDescriptor currentPoint = (LocationDescriptor) host.locationView.getTag();
                String newPoint = descriptor.getTitle();

                // Titles are compared null-safely, so a missing current point against a null new
                // title counts as the same and skips the animation.
                boolean samePoint = MiscUtils.equalsNullSafe(currentPoint != null ? currentPoint.getTitle() : null, newPoint);

                // Only animate when the title changes
                if (!samePoint) {
                    ColorTransitions.animateTint(host.locationView, newPoint, R.attr.colorOnSurface).start();
                }

                // Move the map to the picked location
                mapFragment2.setFollowMode(MapFragment.MapFollowMode.NONE);
                LatLonE6 latLon = descriptor.getLocation();
                mapFragment2.moveCamera(latLon, mapFragment2.getZoom());
                // Select the first page
                ViewPager pager = host.pager;
                if (pager != null) {
                    pager.setCurrentLogicalItem(0);
                }

                // Set the new point
                View view = host.locationView;
                // Stored last, so the next run compares its title against this descriptor.
                view.setTag(descriptor);
                break;
            default:

                MapLocationPickerActivity activity = (MapLocationPickerActivity) target2;
                Collection marker = (Collection) data2;
                Set serverIds = new HashSet();
                // Entries that share a location get one marker. For example, with two entries at
                // the same point only the first is added; the second is not stored, not selected,
                // and not counted for stop ids.
                Set uniqueLocations = new HashSet();

                Iterator iterator = marker.iterator();
                while (iterator.hasNext()) {
                    MarkerProvider.Entry entry = (MarkerProvider.Entry) iterator.next();

                    LocationDescriptor locationDescriptor = entry.descriptor;
                    LatLonE6 latLon2 = locationDescriptor.getLocation();

                    if (uniqueLocations.contains(latLon2)) {
                        continue;
                    }

                    uniqueLocations.add(latLon2);

                    Object markerObject = mapFragment2.addLocationMarker(locationDescriptor, entry, ZoomStyleSpec.fromStyles(entry.styles));

                    // Keyed by entry, so only entries that received a marker appear in this map.
                    activity.markers.put(entry, markerObject);
                    // Always select the location so it is shown over other markers
                    MapSelection mapSelection = activity.mapSelection;
                    if (mapSelection != null) {
                        mapSelection.items.add(entry);
                    }

                    // collect stop ids
                    if (locationDescriptor.type == LocationDescriptor.LocationType.STOP) {
                        // Stops without an id are left out of the set.
                        ServerId serverId = locationDescriptor.id;
                        if (serverId != null) {
                            serverIds.add(serverId);
                        }
                    }
                }

                // Run a task for the collected stop ids, if any
                if (!serverIds.isEmpty()) {
                    // The task is queued only when at least one stop id was collected, and it runs
                    // once the activity's map fragment is ready.
                    activity.getMapFragment().executeWhenReady(new CallbackDispatcher(serverIds, 11));
                }
                break;
        }
    }
}
