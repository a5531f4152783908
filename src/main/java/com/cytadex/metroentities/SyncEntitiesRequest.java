package com.cytadex.metroentities;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import app.bridge.ServerRequest;
import app.collections3.CollectionConverters;
import app.core.StringIds;
import app.util.Preconditions2;

import com.cytadex.commons.request.RequestParams;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesRequest;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityRequest;

import com.cytadex.network.model.ServerId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Builds one sync request covering every entity type held by an EntityIdsCollection; the API path
 * depends on whether the request is async.
 */
public final class SyncEntitiesRequest extends ServerRequest<SyncEntitiesRequest, SyncEntityResponse, MVSyncEntitiesRequest>
{
    @NonNull
    public final String source;

    @NonNull
    public final EntityIdsCollection idsCollection;

    public SyncEntitiesRequest(@NonNull RequestContext requestContext, @NonNull String source, @NonNull EntityIdsCollection idsCollection, boolean isAsync)
    {
        super(requestContext, (isAsync) ? StringIds.api_path_metro_entities_request_path : StringIds.api_path_migrate_metro_entities_items_request_path, true, SyncEntityResponse.class);

        // An empty collection is rejected up front, since prepareRequest would otherwise send a
        // request with no entity entries.
        Preconditions2.checkNotNull(idsCollection, "idsCollection");
        if (idsCollection.idsByType.isEmpty()) {
            throw new IllegalArgumentException("idsCollection may not be empty!");
        }

        Preconditions2.checkNotNull(source, "source");
        this.source = source;
        this.idsCollection = idsCollection;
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
    public final void addQueryParams(@NonNull RequestParams params)
    {
        super.addQueryParams(params);
        params.putInt("supplemental_data_state", 2);
    }

    @Override
    public final boolean isPersistent()
    {
        return true;
    }

    @Override
    public final void prepareRequest() throws IOException, ServerException
    {
        final EntityIdsCollection idsCollection = this.idsCollection;

        final Set<MetroEntityType> types = Collections.unmodifiableSet(idsCollection.idsByType.keySet());
        final List<MVSyncEntityRequest> entityRequests = new ArrayList<>(types.size());
        // True if at least one requested type was marked resolved; the server gets a single flag
        // for the whole request, not one per type.
        boolean hasResolved = false;

        for (MetroEntityType type : types) {
            MVSyncEntityRequest entityRequest = new MVSyncEntityRequest(ProtocolConverters.toProtocolEntityType(type));
            // Each type gets its own entry holding that type's ids, converted to protocol ids.
            entityRequest.ids = CollectionConverters.mapToSet(idsCollection.getIds(type), null, (ServerId id) -> id.id);
            entityRequests.add(entityRequest);
            hasResolved |= idsCollection.resolvedTypes.contains(type);
        }

        MVSyncEntitiesRequest request = new MVSyncEntitiesRequest(entityRequests, hasResolved);
        request.source = source;

        // The thrift body must be assigned before super.prepareRequest runs, so the base class
        // sees the finished request.
        protocolRequest = request;
        super.prepareRequest();
    }
}
