package app.dordenex;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.dordenex.ServiceAlert;
import com.telmezo.cytadex.protocol.dordeNex.MVGetDordeNexByIdResponse;

import app.alerts.ServiceAlertConverter;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.collections3.CollectionConverters;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.apache.thrift.TBase;

/**
 * Result of {@link DordeNexByIdRequest}.
 */
public class DordeNexByIdResult extends AbstractThriftHandler {

    /**
     * Stays null until onResponseParsed runs, unlike the digests of the lines result, which start
     * empty.
     */
    public List<ServiceAlert> dordeNex;

    public DordeNexByIdResult() {
        super(MVGetDordeNexByIdResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase response) throws IOException, BadResponseException, ServerException {
        // Wrapped unmodifiable so callers cannot change the parsed alerts; the cast assumes the
        // handler was built for MVGetDordeNexByIdResponse, matching the class passed to
        // super.
        dordeNex = Collections.unmodifiableList(CollectionConverters.mapToList(((MVGetDordeNexByIdResponse) response).dordeNex, null, ServiceAlertConverter::toServiceAlert));
    }
}
