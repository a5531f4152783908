/*
 * Builds the intents that open SearchLocationActivity for a trip plan's origin, destination or
 * intermediate stop, and reads the chosen location back from the result intent. Each search is
 * pre-filled with the current location's name unless that point is locked or, for the stop, is of
 * CURRENT type. A location picker is offered only when the other endpoints are not locked. The
 * hint resources returned by the getters are the same ones passed to each
 * AppSearchLocationCallback.
 */
package com.cytadex.app.lanlelin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cytadex.app.search.AppSearchLocationCallback;
import com.cytadex.app.tripplanner.TripPlanSearchFragment;
import com.cytadex.search.DefaultSearchLocationCallback;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerRouteSequence;
import com.passportparking.mobile.transit.jta.R;

public class TripPlanLocationSearchFragment extends TripPlanSearchFragment
{
	/**
	 * Puts the three locations in the base class's argument bundle rather than in constructor
	 * parameters, because the framework keeps arguments when it recreates a fragment.
	 */
	@NonNull
	public static TripPlanLocationSearchFragment newInstance(LocationDescriptor originLocation,
			LocationDescriptor destinationLocation,
			TripPlannerRouteSequence intermediateStopLocation)
	{
		Bundle args = TripPlanSearchFragment.createArguments(originLocation, destinationLocation,
				intermediateStopLocation);
		TripPlanLocationSearchFragment instance = new TripPlanLocationSearchFragment();
		instance.setArguments(args);
		return instance;
	}

	@NonNull
	@Override
	public Intent createDestinationSearchIntent(@NonNull Context context)
	{
		LocationDescriptor location = getDestinationLocation();
		String locationName = null;
		// A locked destination leaves the query empty; an unlocked destination named "Main St"
		// opens the search with "Main St" already typed.
		if (location != null && !isDestinationLocked())
		{
			locationName = location.getName();
		}
		// The picker is hidden once the origin is locked, so the destination can then only come
		// from the search.
		boolean showLocationPicker = !isOriginLocked();
		return SearchLocationActivity.createStartIntent(context, new AppSearchLocationCallback(R.string.trip_plan_destination_hint_short, 0, showLocationPicker, true, true, false), "suggested_routes_dest", locationName);
	}

	@Override
	@NonNull
	public Intent createIntermediateStopSearchIntent(@NonNull Context context)
	{
		LocationDescriptor location = getIntermediateStopLocation();
		String locationName = null;
		// A stop of CURRENT type is not pre-filled by name; a lock is not checked here.
		if (location != null && !location.isOfType(LocationDescriptor.LocationType.CURRENT))
		{
			locationName = location.getName();
		}
		// Both endpoints must be unlocked for the stop search to show the picker.
		boolean showLocationPicker = !isOriginLocked() && !isDestinationLocked();
		return SearchLocationActivity.createStartIntent(context, new AppSearchLocationCallback(R.string.search_intermediate_stop_placeholder, 0, showLocationPicker, true, true, false), "search_location_source_suggested_routes_intermediate", locationName);
	}

	@NonNull
	@Override
	public Intent createOriginSearchIntent(@NonNull Context context)
	{
		LocationDescriptor location = getOriginLocation();
		String locationName = null;
		if (location != null && !isOriginLocked())
		{
			locationName = location.getName();
		}
		boolean showLocationPicker = !isDestinationLocked();
		return SearchLocationActivity.createStartIntent(context, new AppSearchLocationCallback(R.string.trip_plan_source_hint_short, 0, showLocationPicker, true, true, false), "suggested_routes_origin", locationName);
	}

	/**
	 * These ids match the hints given to the search callbacks above, so the two should be changed
	 * together.
	 */
	@Override
	public int getDestinationHintResId()
	{
		return R.string.trip_plan_destination_hint_short;
	}

	@Override
	public int getIntermediateStopHintResId()
	{
		return R.string.search_intermediate_stop_placeholder;
	}

	@Override
	public int getOriginHintResId()
	{
		return R.string.trip_plan_source_hint_short;
	}

	@NonNull
	@Override
	public LocationDescriptor getLocationFromResult(@NonNull Intent intent)
	{
		// Decodes the location that the search screen put in its result intent.
		return DefaultSearchLocationCallback.getResultLocation(intent);
	}
}
