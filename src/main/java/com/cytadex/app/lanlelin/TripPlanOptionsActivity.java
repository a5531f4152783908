package com.cytadex.app.lanlelin;

import com.cytadex.app.CytadexAppActivity;

/**
 * The legacy trip plan options screen, which the preferences proxy opens with its own extras while
 * the new preferences screen is off. Its content (the options and their sort type list) is the
 * legacy planner's and is not in the build (README), so it shows nothing.
 */
public class TripPlanOptionsActivity extends CytadexAppActivity {
}
