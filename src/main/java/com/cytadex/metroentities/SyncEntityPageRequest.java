/*
 * Describes a fetch of a page of metro entities of one type, for a given metro area and revision,
 * answered by SyncEntityPageResponse. It sends the same parameters as the single-item request,
 * except that a start id and a count replace the entity id. It keeps no cacheKey field.
 * tolerateMissing is stored for the response handler to read when the server answers 410.
 */
package com.cytadex.metroentities;

import androidx.annotation.NonNull;

import app.bridge.ProtocolContext;
import app.bridge.ProtocolConverters;
import app.core.StringIds;
import app.util.TextUtilities;

import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.hashing.HashUtils;

public final class SyncEntityPageRequest extends ProtocolContext<SyncEntityPageRequest, SyncEntityPageResponse>
{
    public final boolean tolerateMissing;

    public SyncEntityPageRequest(@NonNull RequestContext context, @NonNull ServerId metroId, long metroRevision, String locale,
            @NonNull MetroEntityType entityType, int fromEntityId, int entitiesCount, boolean resolveReferences, boolean tolerateMissing)
    {
        super(context, StringIds.server_path_cdn_server_url, StringIds.api_path_single_metro_entity_page_request_path, false, SyncEntityPageResponse.class);
        addIntParameter(1, "protocol_version");
        addIntParameter(metroId.value, "metro_area_id");
        addLongParameter(metroRevision, "metro_revision");
        addIntParameter(ProtocolConverters.toProtocolEntityType(entityType).getValue(), "entity_type");
        // The page bounds are sent exactly as given, with no range check; for example,
        // from_entity_id=100 and entities_count=50.
        addIntParameter(fromEntityId, "from_entity_id");
        addIntParameter(entitiesCount, "entities_count");
        // The boolean is sent as the text "true" or "false".
        addParameter("resolve_references", String.valueOf(resolveReferences));
        // The language parameter is added only when isEmpty2 reports that locale is not empty.
        if (!TextUtilities.isEmpty2(locale)) {
            addParameter("gtfs_lang", locale);
        }
        HashUtils.hashInts(metroId.value, HashUtils.hashLong(metroRevision), entityType.hashCode(),
                fromEntityId, entitiesCount, (resolveReferences) ? 1 : 0, (tolerateMissing) ? 1 : 0);
        this.tolerateMissing = tolerateMissing;
    }

    @Override
    public final boolean allowsCache()
    {
        return false;
    }

    @Override
    public final boolean allowsRetry()
    {
        return false;
    }

    @Override
    public final void configureConnection(@NonNull HttpURLConnection connection) throws IOException
    {
        super.configureConnection(connection);
        // Asks for a binary body and bypasses the connection's HTTP cache, the same as the
        // single-item request.
        connection.setRequestProperty("Accept", "application/octet");
        connection.setUseCaches(false);
    }
}
