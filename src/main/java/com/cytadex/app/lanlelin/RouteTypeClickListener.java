/*
 * Writes the route type the user picks from a list into the configuration's route-type value.
 */
package com.cytadex.app.lanlelin;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.cytadex.tripplanner.TripPlannerRouteType;

import tripoptions.TripPlannerConfiguration;

import java.util.List;

public final class RouteTypeClickListener implements AdapterView.OnItemClickListener {

	@NonNull
	public final TripPlannerConfiguration presenter;

	@NonNull
	public final List<TripPlannerRouteType> routeTypes;

	public RouteTypeClickListener(@NonNull final TripPlannerConfiguration presenter, @NonNull final List<TripPlannerRouteType> routeTypes) {
		this.presenter = presenter;
		this.routeTypes = routeTypes;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// The position indexes routeTypes directly, so that list must match the order of the
		// displayed items. A position past its end throws IndexOutOfBoundsException.
		final TripPlannerRouteType routeType = routeTypes.get(position);
		presenter.routeType.setValue(routeType);
	}
}
