package routesequence

/**
 * One step of a trip plan's route sequence: an intermediate location or the way of travelling to the
 * next one (see com.cytadex.data.tripplan.model.TripPlanRouteSequenceCoders).
 */
interface RouteSequenceStep
