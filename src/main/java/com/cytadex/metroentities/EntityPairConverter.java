package com.cytadex.metroentities;

import app.bridge.ProtocolConverters;
import app.collections3.Converter;

import com.cytadex.commons.request.BadResponseException;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse;

import kotlin.Pair;
import sync.SyncItem;

/**
 * An entity of a sync response as its type and the entity; the kind the callers give (the entity
 * page or the single item answer) converts the same way.
 */
public final class EntityPairConverter implements Converter<MVSyncEntityResponse, Pair<MetroEntityType, SyncItem>, BadResponseException> {

    public EntityPairConverter(int kind) {
    }

    @Override
    public Pair<MetroEntityType, SyncItem> convert(MVSyncEntityResponse response) throws BadResponseException {
        MetroEntityType type = ProtocolConverters.fromProtocolEntityType(response.entityType);
        return new Pair<>(type, ProtocolConverters.createEntity(type, response.entity));
    }
}
