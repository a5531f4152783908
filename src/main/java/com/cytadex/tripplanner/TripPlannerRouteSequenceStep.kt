package com.cytadex.tripplanner

import android.os.Parcelable

/**
 * One step of a route sequence: an intermediate location ([TripPlannerIntermediateLocation]) or
 * the way of travelling to the next one ([TripPlannerIntermediateRoute]).
 */
sealed interface TripPlannerRouteSequenceStep : Parcelable
