package transit.request;

import app.bridge.ApiResponseParser;

/**
 * The answer of a {@link BaseServerRequest}: its status and headers.
 */
public abstract class BaseServerResponse<RQ extends BaseServerRequest<RQ, RS>, RS extends BaseServerResponse<RQ, RS>> extends ApiResponseParser<RQ, RS> {
}
