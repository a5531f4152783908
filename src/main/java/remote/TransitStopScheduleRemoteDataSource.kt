package remote

/**
 * The remote source of stops' schedules that DefaultTransitStopScheduleRepository is built with;
 * the repository calls nothing on it yet.
 */
interface TransitStopScheduleRemoteDataSource
