/*
 * Handles a long press on the map. Only a press-and-hold acts: it gives haptic feedback, opens a
 * location sheet for the pressed point, drops a pin there, and logs that the sheet was shown. The
 * pin is stored on the host as locationMarker, and the point joins the host's map selection when
 * the host has one.
 */
package nearby;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;

import app.analytics3.AnalyticsEvent;
import app.util.Preconditions2;

import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapSelection;
import com.cytadex.map.MarkerZoomStyle;
import com.passportparking.mobile.transit.jta.R;

public final class LocationPickListener implements MapFragment.OnMapLongPressListener {

    public final NearbyHomeFragment host;

    public LocationPickListener(NearbyHomeFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onMapLongPress(LatLonE6 latLonE6, boolean fromPressAndHold) {
        // Long presses reported with fromPressAndHold false are ignored and leave the map
        // unchanged.
        if (fromPressAndHold) {
            MapFragment mapFragment = host.getMapFragment();

            // trigger haptic feedback
            View mapView = mapFragment.getView();
            // getView returns null while the map fragment has no view; in that case the feedback
            // is skipped and the sheet and pin still appear.
            if (mapView != null) {
                mapView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            }

            // open location sheet for the chosen lat lon
            Bundle args = new Bundle();
            Preconditions2.checkNotNull(latLonE6, "latLon");
            // The point reaches the sheet through its arguments under this key. A null point fails
            // the check above before anything is stored.
            args.putParcelable("extra_lat_lon", latLonE6);

            LocationDialogFragment sheet = new LocationDialogFragment();
            sheet.setArguments(args);
            sheet.show(host.getChildFragmentManager(), "location_dialog_tag");

            // show a pin on the map on the chosen location
            host.locationMarker = mapFragment.addMarker(latLonE6, latLonE6, new MarkerZoomStyle(new ResourceImage(R.drawable.ic_map_pin_36_secondary)));
            // select it so it appears above all other markers
            MapSelection mapSelection = host.mapSelection;
            if (mapSelection != null) {
                mapSelection.items.add(latLonE6);
            }

            host.submitEvent(new AnalyticsEvent(AnalyticsEventKey.LOCATION_SHEET_SHOWN));
        }
    }
}
