/*
 * Fills a station list row once an asynchronous task delivers a string. When the result is
 * non-null, the row shows that text and a formatted distance built from the stored meters, then
 * becomes visible. A null result leaves the row untouched.
 */
package app.weltelio;

import android.view.View;

import app.activations.ClickDispatcher;
import config.AppConfiguration;
import config.ConfigKeys;

import com.google.android.gms.tasks.OnSuccessListener;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.util.DistanceUtils;

public final class StationDistanceListener implements OnSuccessListener {
    public final WelteLioBottomSheetDialog fragment;
    public final LatLonE6 location;
    public final ListItemView itemView;
    public final int distanceMeters;
    public final View view;

    public StationDistanceListener(WelteLioBottomSheetDialog fragment, ListItemView itemView,
            View view, int distanceMeters, LatLonE6 location) {
        this.fragment = fragment;
        this.itemView = itemView;
        this.view = view;
        this.distanceMeters = distanceMeters;
        this.location = location;
    }

    @Override
    public final void onSuccess(Object obj) {
        String string = (String) obj;
        if (string != null) {
            this.itemView.setText(string);
            // The meters are converted for this context, truncated to int by the cast, and then
            // formatted into the accessory text.
            int distance = (int) DistanceUtils.convertDistance(this.view.getContext(),
                    distanceMeters);
            this.itemView.setAccessoryText(DistanceUtils.formatDistance(this.view.getContext(), distance));
            // 0 is View.VISIBLE.
            this.itemView.setVisibility(0);
            // The click handler is attached only when this configuration flag is on; booleanValue
            // would throw if the flag's value were null.
            if (((AppConfiguration) fragment.getAppDataPart("CONFIGURATION"))
                    .get(ConfigKeys.CAR_STATION_LOCATION_CLICK_ENABLED).booleanValue()) {
                itemView.setOnClickListener(new ClickDispatcher(15, fragment, location));
            }
        }
    }
}
