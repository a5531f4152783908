/*
 * Asks the server for service alert digests of the given lines by their raw ids, unless a
 * configuration flag turns such alerts off. loadResults yields at most one result.
 */
package app.dordenex;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.dordeNex.MVGetDordeNexByLinesRequest;

import app.bridge.ServerRequest;
import app.collections3.CollectionConverters;
import app.core.StringIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import config.AppConfiguration;
import config.ConfigKeys;

/**
 * Get service alert digests for the given lines.
 */
public final class DordeNexByLinesRequest extends ServerRequest<DordeNexByLinesRequest, DordeNexByLinesResult, MVGetDordeNexByLinesRequest> {

    @NonNull
    public final List<ServerId> serverIds;

    public DordeNexByLinesRequest(@NonNull RequestContext requestContext,
                                       @NonNull ArrayList<ServerId> serverIds) {
        super(requestContext, StringIds.api_path_service_alerts_by_line_groups, true, DordeNexByLinesResult.class);
        this.serverIds = serverIds;
        // The body is built once here from the ids; later changes to the passed list do not reach
        // protocolRequest, though serverIds still shares it.
        protocolRequest = new MVGetDordeNexByLinesRequest(CollectionConverters.mapToList(serverIds, null, id -> id.id));
    }

    @Override
    @NonNull
    public final List<DordeNexByLinesResult> loadResults() throws IOException, ServerException {
        AppConfiguration config = AppConfiguration.getInstance(context.getApplicationContext());
        // A missing configuration counts as 0, so the request still goes out.
        Integer disableAllDordeNexOutsideMot = config != null ? config.getValue(ConfigKeys.disable_all_service_alerts_outside_mot) : 0;
        // Any nonzero value returns an empty list before executed is set and before anything is
        // sent.
        if (disableAllDordeNexOutsideMot != 0) {
            return Collections.emptyList();
        }

        // executed is set before sending, so it stays true even if sendRequest throws.
        executed = true;
        return Collections.singletonList(sendRequest());
    }
}
