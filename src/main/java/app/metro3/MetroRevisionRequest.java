/*
 * Asks the CDN server path for one metro's current revision. It sends protocol version 1 and the
 * metro id as parameters, and MetroRevisionResponseParser handles the reply.
 */
package app.metro3;

import androidx.annotation.NonNull;

import app.bridge.ProtocolContext;
import app.util.Preconditions2;

import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;

import app.core.StringIds;

public final class MetroRevisionRequest extends ProtocolContext<MetroRevisionRequest, MetroRevisionResponseParser> {
    @NonNull
    public final ServerId metroId;

    public MetroRevisionRequest(@NonNull RequestContext context, @NonNull ServerId metroId) {
        super(context, StringIds.server_path_cdn_server_url,
                StringIds.api_path_metro_revision_request_path, false,
                MetroRevisionResponseParser.class);
        Preconditions2.checkNotNull(metroId, "metroId");
        this.metroId = metroId;
        addParameter(1, "protocolVersionId");
        addParameter(metroId.value, "metroId");

    }

    @Override
    public final boolean requiresMetroRevision() {
        // Returning false marks this request as not needing a metro revision, so it can go out
        // before any revision is known.
        return false;
    }
}
