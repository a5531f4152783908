/*
 * Builds the request for a metro area's Twitter feeds from the CDN server, answered by
 * MetroTwitterFeedsParser. The query carries the metro id and the metro revision number. The metro
 * context is kept because the parser reads it to look up lines.
 */
package app.dordenex;

import androidx.annotation.NonNull;

import app.bridge.ProtocolContext;
import app.core.MetroContext;
import app.core.StringIds;
import app.metro3.MetroAreaInfo;
import app.util.Preconditions2;

import com.cytadex.request.RequestContext;

public final class MetroTwitterFeedsRequest extends ProtocolContext<MetroTwitterFeedsRequest, MetroTwitterFeedsParser> {

    @NonNull
    public final MetroContext metroContext;

    public MetroTwitterFeedsRequest(@NonNull RequestContext requestContext, @NonNull MetroContext metroContext) {
        super(requestContext, StringIds.server_path_cdn_server_url, StringIds.api_path_metro_twitter_service_alerts_feeds, false, MetroTwitterFeedsParser.class);
        // Fails before the field is set and before metroContext.metroInfo is read below.
        Preconditions2.checkNotNull(metroContext, "metroContext");
        this.metroContext = metroContext;

        MetroAreaInfo metroInfo = metroContext.metroInfo;
        appendParameter("metroId", Integer.toString(metroInfo.metroId.id));
        appendNumberParameter(metroInfo.revision, "metroRevisionNumber");
    }
}
