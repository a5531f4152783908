/*
 * Turns the server's list reply to a paged fetch into (type, entity) pairs held in entities.
 * readResponse first decides whether the body is read at all. onResponseParsed then converts each
 * protocol entry, using ProtocolConverters to map the protocol type and build the entity. entities
 * starts as an empty list and stays empty when reading is skipped or the page has no entries.
 */
package com.cytadex.metroentities;

import androidx.annotation.NonNull;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.bridge.ProtocolConverters;
import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesListResponse;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.apache.thrift.TBase;

import sync.SyncItem;

public class SyncEntityPageResponse extends AbstractThriftHandler
{
    @NonNull
    public List<Pair<MetroEntityType, SyncItem>> entities = Collections.emptyList();

    public SyncEntityPageResponse()
    {
        super(MVSyncEntitiesListResponse.class);
    }

    @Override
    public final void readResponse(Request2 pRequest, HttpURLConnection connection, int responseCode, BufferedInputStream in) throws IOException, BadResponseException, ServerException
    {
        // The cast ties this handler to SyncEntityPageRequest, so any other request class throws
        // ClassCastException.
        SyncEntityPageRequest request = (SyncEntityPageRequest) pRequest;

        // Gone?
        if (!request.tolerateMissing && responseCode == 410) {
            // Reached only when tolerateMissing is false and the code is 410. The body is then
            // never passed to the superclass, so entities stays empty. When tolerateMissing is
            // true, a 410 goes to the superclass like any other code.
            return;
        }

        super.readResponse(request, connection, responseCode, in);
    }

    @Override
    public final void onResponseParsed(ProtocolContext pContext, TBase base) throws IOException, BadResponseException, ServerException
    {
        SyncEntityPageRequest request = (SyncEntityPageRequest) pContext;
        MVSyncEntitiesListResponse response = (MVSyncEntitiesListResponse) base;

        final List<MVSyncEntityResponse> responses = response.responses;
        // A null or empty list leaves entities as the empty default.
        if (CollectionUtils2.isNullOrEmpty(responses)) {
            return;
        }

        // A single entry is converted inline into a singleton list. Longer pages go through
        // EntityPairConverter, so fifty entries, for example, give a fifty-element list.
        if (responses.size() == 1) {
            final MVSyncEntityResponse resp = responses.get(0);
            final MetroEntityType type = ProtocolConverters.fromProtocolEntityType(resp.entityType);
            final SyncItem entity = ProtocolConverters.createEntity(type, resp.entity);
            entities = Collections.singletonList(new Pair<>(type, entity));
        } else {
            entities = CollectionConverters.mapToList(response.responses, null, new EntityPairConverter(4));
        }
    }
}
