/*
 * Handles the reply to SyncEntitiesRequest as one MVSyncEntityResponse and keeps the converted
 * entity together with its type. onResponseParsed maps the protocol type to MetroEntityType first,
 * because createEntity needs that type to build the entity.
 */
package com.cytadex.metroentities;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.bridge.ProtocolConverters;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class SyncEntityResponse extends AbstractThriftHandler
{
    public MetroEntityType entityType;

    /**
     * Held as Object, so its concrete class can be known only through entityType.
     */
    public Object entity;

    public SyncEntityResponse()
    {
        super(MVSyncEntityResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext pContext, TBase base) throws IOException, BadResponseException, ServerException
    {
        // The cast ties this handler to SyncEntitiesRequest, so any other request class throws
        // ClassCastException.
        SyncEntitiesRequest request = (SyncEntitiesRequest) pContext;
        MVSyncEntityResponse response = (MVSyncEntityResponse) base;
        entityType = ProtocolConverters.fromProtocolEntityType(response.entityType);
        entity = ProtocolConverters.createEntity(entityType, response.entity);
    }
}
