/*
 * Requests every service alert digest for the current metro area from the CDN server, using
 * ServiceAlertDigestsParser to read the reply. The query names the language, the metro area id and
 * the current user type. createLocalResponses may answer without a call: when the
 * SERVICE_ALERT_DIGESTS_MODE setting is 0, an empty response is parsed in place and the request is
 * marked as handled locally.
 */
package app.dordenex;

import android.content.Context;

import androidx.annotation.NonNull;

import app.bridge.ProtocolContext;
import config.AppConfiguration;
import config.ConfigKeys;
import app.core.MetroContext;
import app.core.StringIds;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.dordeNex.MVGetAllServiceAlertDigestsResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class AllServiceAlertDigestsRequest extends ProtocolContext<AllServiceAlertDigestsRequest, ServiceAlertDigestsParser> {

    @NonNull
    public final AppConfiguration userPrefs;

    /**
     * Kept for the parser, which reads the metro id, revision and line lookup from it.
     */
    @NonNull
    public final MetroContext metroContext;

    public AllServiceAlertDigestsRequest(@NonNull RequestContext requestContext,
                                         @NonNull MetroContext metroContext,
                                         @NonNull AppConfiguration userPrefs) {
        super(requestContext, StringIds.server_path_cdn_server_url, StringIds.api_path_all_service_alert_digests, false, ServiceAlertDigestsParser.class);

        this.userPrefs = userPrefs;
        this.metroContext = metroContext;

        Context context = requestContext.context;
        appendParameter("langId", context.getString(StringIds.lang_id));
        appendParameter("metroAreaId", Integer.toString(metroContext.metroInfo.metroId.id));
        // The user type is whatever the environment state flow holds when the request is built, so
        // a later change to it does not alter this request.
        appendValueParameter(AppLocator.get(context, CytadexApplication.class).environmentState.getStateFlow().getValue().getUserType(), "userType");
    }

    @NonNull
    @Override
    public final List<ServiceAlertDigestsParser> createLocalResponses() throws IOException, ServerException {
        // Any nonzero mode returns no local responses and leaves handledLocally unset.
        if (userPrefs.get(ConfigKeys.SERVICE_ALERT_DIGESTS_MODE) != 0)
            return Collections.emptyList();

        // Digests are off for this configuration: answer locally with an empty response
        MVGetAllServiceAlertDigestsResponse response = new MVGetAllServiceAlertDigestsResponse(Collections.emptyList(), Collections.emptyList());

        ServiceAlertDigestsParser parser = createResponse();
        // The empty response goes through the same parser as a server reply, so callers always get
        // a ServiceAlertDigests object, here holding no alerts.
        parser.onResponseParsed(this, response);
        handledLocally = true;
        return Collections.singletonList(parser);
    }
}
