package taxi;

/**
 * The server request that registers a phone number with a taxi service. The analytics key mapper
 * reports its requests under the taxi-registration service type; the request's own members come
 * with the server request family.
 */
public class TaxiRegistrationRequest {
}
