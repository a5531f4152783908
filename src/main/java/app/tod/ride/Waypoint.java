package app.tod.ride;

/**
 * One stop of an on-demand ride's route, as the navigation's segments and navigables hold it; they
 * only hold and hand on their waypoints.
 */
public final class Waypoint {
}
