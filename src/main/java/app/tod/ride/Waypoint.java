package app.tod.ride;

/**
 * One stop of an on-demand ride's route (declared nowhere in the first commit; written for the
 * navigation's segments and navigables, which only hold and hand on their waypoints).
 */
public final class Waypoint {
}
