package com.cytadex.app.lanlelin;

import com.cytadex.app.tripplanner.TripPlannerActivity;

/**
 * The trip planner's results for its parameters (TripPlannerActivity.createStartIntent). Its content
 * (the trip plan summary and itineraries) is the trip planner's and is not in the build yet
 * (README), so it shows nothing.
 */
public class SuggestRoutesActivity extends TripPlannerActivity {
}
