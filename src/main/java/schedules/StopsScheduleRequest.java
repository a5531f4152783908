package schedules;

/**
 * The server request for the schedules of stops. The analytics key mapper reports its requests
 * under the stops-schedule service type; the request's own members come with the server request
 * family.
 */
public class StopsScheduleRequest {
}
