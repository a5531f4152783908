package transit.request;

import app.bridge.AbstractThriftHandler;

import com.telmezo.cytadex.protocol.gtfs.MVLineGroupTripsResponse;

/**
 * The answer of a {@link BaseServerRequest}: the trips of a line group's lines, kept as the server
 * sent them (no file reads them into a model).
 */
public abstract class BaseServerResponse<RQ extends BaseServerRequest<RQ, RS>, RS extends BaseServerResponse<RQ, RS>>
        extends AbstractThriftHandler<RQ, RS, MVLineGroupTripsResponse> {

    public BaseServerResponse() {
        super(MVLineGroupTripsResponse.class);
    }
}
