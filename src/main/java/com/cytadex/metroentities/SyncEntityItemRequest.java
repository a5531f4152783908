/*
 * Describes a fetch of one metro entity, by type and id, for a given metro area and revision, sent
 * under the server_path_cdn_server_url base and answered by SyncEntityItemResponse. The
 * constructor writes every query parameter and builds cacheKey from the same inputs.
 * tolerateMissing is stored for the response handler to read when the server answers 410.
 */
package com.cytadex.metroentities;

import androidx.annotation.NonNull;

import app.bridge.ProtocolContext;
import app.bridge.ProtocolConverters;
import app.core.StringIds;
import app.hashing.HashUtils;
import app.strings.ClassNames;
import app.util.TextUtilities;

import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class SyncEntityItemRequest extends ProtocolContext<SyncEntityItemRequest, SyncEntityItemResponse>
{
    @NonNull
    public final String cacheKey;

    public final boolean tolerateMissing;

    public SyncEntityItemRequest(@NonNull RequestContext context, @NonNull ServerId metroId, long metroRevision, String locale,
            @NonNull MetroEntityType entityType, @NonNull ServerId entityId, boolean resolveReferences, boolean tolerateMissing)
    {
        super(context, StringIds.server_path_cdn_server_url, StringIds.api_path_single_metro_entity_item_request_path, false, SyncEntityItemResponse.class);
        addIntParameter(1, "protocol_version");
        addIntParameter(metroId.value, "metro_area_id");
        addLongParameter(metroRevision, "metro_revision");
        addIntParameter(ProtocolConverters.toProtocolEntityType(entityType).getValue(), "entity_type");
        addIntParameter(entityId.value, "entity_id");
        // The boolean is sent as the text "true" or "false".
        addParameter("resolve_references", String.valueOf(resolveReferences));
        // The language parameter is added only when isEmpty2 reports that locale is not empty.
        if (!TextUtilities.isEmpty2(locale)) {
            addParameter("gtfs_lang", locale);
        }
        StringBuilder builder = new StringBuilder();
        ClassNames.joinClassNameWithSeparator(SyncEntityItemRequest.class, builder, "#");
        // The key is the class name, a "#" separator, and a hash of metro id, revision, type,
        // entity id and both flags. Requests that differ in any of these therefore get different
        // keys, apart from hash collisions.
        this.cacheKey = builder.append(HashUtils.hashInts(metroId.value, HashUtils.hashLong(metroRevision), entityType.hashCode(), entityId.value, (resolveReferences) ? 1 : 0, (tolerateMissing) ? 1 : 0)).toString();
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
        // Asks for a binary body and bypasses the connection's HTTP cache, which matches
        // allowsCache returning false.
        connection.setRequestProperty("Accept", "application/octet");
        connection.setUseCaches(false);
    }
}
