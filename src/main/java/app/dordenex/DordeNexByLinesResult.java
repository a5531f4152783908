/*
 * Turns the lines-digest response into a read-only list of line alert digests through
 * ServiceAlertConverter.
 */
package app.dordenex;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.dordenex.LineServiceAlertDigest;
import com.telmezo.cytadex.protocol.dordeNex.MVGetDordeNexByLinesResponse;

import app.alerts.ServiceAlertConverter;
import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.apache.thrift.TBase;

/**
 * Result of {@link DordeNexByLinesRequest}.
 */
public class DordeNexByLinesResult extends AbstractThriftHandler {

    /**
     * Starts as an empty list, so reading it before a response is parsed gives no digests rather
     * than null.
     */
    @NonNull
    public List<LineServiceAlertDigest> digests = Collections.emptyList();

    public DordeNexByLinesResult() {
        super(MVGetDordeNexByLinesResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase response) throws IOException, BadResponseException, ServerException {
        // The cast holds only for MVGetDordeNexByLinesResponse, the class given to super; the list
        // is wrapped so callers cannot change it.
        digests = Collections.unmodifiableList(ServiceAlertConverter.toLineServiceAlertDigests(((MVGetDordeNexByLinesResponse) response).alertsDigest));
    }
}
