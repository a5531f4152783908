package com.cytadex.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.ShapeSegment;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.collections3.Converter;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/**
 * A reference to a metro database entity by its server id. It starts unresolved (only the id is
 * known) or resolved (the entity is at hand); {@link #resolveTo} resolves it once the entity has
 * been loaded.
 */
public class DbEntityRef<T> implements HasServerId {

    @NonNull
    private final ServerId serverId;

    @Nullable
    private T entity;

    public DbEntityRef(@NonNull ServerId serverId, @Nullable T entity) {
        this.serverId = serverId;
        this.entity = entity;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    /** The entity, or null while the reference is unresolved. */
    @Nullable
    public T get() {
        return entity;
    }

    public boolean isResolved() {
        return entity != null;
    }

    public void resolveTo(@NonNull T entity) {
        this.entity = entity;
    }

    /** A resolved reference to the line. */
    @NonNull
    public static DbEntityRef<TransitLine> newTransitLineRef(@NonNull TransitLine line) {
        return new DbEntityRef<>(line.serverId, line);
    }

    /** A resolved reference to the stop. */
    @NonNull
    public static DbEntityRef<TransitStop> newTransitStopRef(@NonNull TransitStop stop) {
        return new DbEntityRef<>(stop.serverId, stop);
    }

    /** An unresolved reference to the stop with the id. */
    @NonNull
    public static DbEntityRef<TransitStop> newTransitStopRef(@NonNull ServerId stopId) {
        return new DbEntityRef<>(stopId, null);
    }

    /** An unresolved reference to the shape segment with the id. */
    @NonNull
    public static DbEntityRef<ShapeSegment> newShapeSegmentRef(@NonNull ServerId segmentId) {
        return new DbEntityRef<>(segmentId, null);
    }

    /** A resolved reference to the agency. */
    @NonNull
    public static DbEntityRef<TransitAgency> newAgencyRef(@NonNull TransitAgency agency) {
        return new DbEntityRef<>(agency.serverId, agency);
    }

    /** An unresolved reference to the transit type with the id. */
    @NonNull
    public static DbEntityRef<TransitType> newTransitTypeRef(@NonNull ServerId typeId) {
        return new DbEntityRef<>(typeId, null);
    }

    /** The entities of the given references, in their order (null for unresolved ones). */
    @NonNull
    public static <T> List<T> getEntities(@NonNull List<? extends DbEntityRef<? extends T>> refs) {
        List<T> entities = new ArrayList<>(refs.size());
        for (DbEntityRef<? extends T> ref : refs) {
            entities.add(ref.get());
        }
        return entities;
    }

    /** Writes a line reference as its server id; reads it back unresolved. */
    public static final Serializer<DbEntityRef<TransitLine>> TRANSIT_LINE_REF_CODER = new Serializer<DbEntityRef<TransitLine>>() {
        @Override
        public void write(@NonNull DbEntityRef<TransitLine> ref, DataWriter writer) throws IOException {
            ServerId.WRITER.write(ref.serverId, writer);
        }

        @Override
        public DbEntityRef<TransitLine> read(DataReader reader) throws IOException {
            return new DbEntityRef<>(ServerId.READER.read(reader), null);
        }
    };

    /** Makes an unresolved reference to the line with the id. */
    public static final Converter<ServerId, DbEntityRef<TransitLine>, RuntimeException> LINE_ID_TO_LINE_REF_CONVERTER =
            new Converter<ServerId, DbEntityRef<TransitLine>, RuntimeException>() {
                @Override
                public DbEntityRef<TransitLine> convert(ServerId lineId) {
                    return new DbEntityRef<>(lineId, null);
                }
            };

    /** Writes any reference as its server id; reads it back unresolved. */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> Serializer<DbEntityRef<T>> coder() {
        return (Serializer<DbEntityRef<T>>) (Serializer<?>) TRANSIT_LINE_REF_CODER;
    }

    /** References are equal when they name the same id, resolved or not. */
    @Override
    public boolean equals(Object o) {
        return o instanceof DbEntityRef && serverId.equals(((DbEntityRef<?>) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "DbEntityRef[" + serverId + (entity != null ? ", resolved]" : "]");
    }
}
