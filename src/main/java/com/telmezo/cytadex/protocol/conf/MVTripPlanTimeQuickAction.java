package com.telmezo.cytadex.protocol.conf;

/**
 * The trip planner's time quick actions as the configuration lists them by name
 * (TRIP_PLAN_TIME_QUICK_ACTIONS). The configuration names them, so only the names are given here.
 */
public enum MVTripPlanTimeQuickAction {
  DEPART_NOW,
  DEPART_AT,
  ARRIVE_BY,
  TAKE_LAST_LINE
}
