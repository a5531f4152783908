package app.locate;

import app.request.JsonResponse;

/**
 * The answer of a {@link GoogleApiRequest}: a Google web API's JSON reply, which the request's
 * caller reads.
 */
@SuppressWarnings("rawtypes")
public class ApiResponse extends JsonResponse {
}
