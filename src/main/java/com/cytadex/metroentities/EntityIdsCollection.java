/*
 * Groups server ids of metro entities by entity type and records which types are flagged for
 * resolution, so that a sync request can be built from them. Callers can fill an instance directly
 * with add and addAll. They can also gather plain int ids per category in the nested Builder and
 * call build, which converts each non-empty category through CollectionConverters.mapToSet into
 * that type's set. The instance is then read per type through getIds or iterated as type/id pairs.
 * Both idsByType and resolvedTypes are public and mutable, so every holder of an instance shares
 * that state.
 */
package com.cytadex.metroentities;

import androidx.annotation.NonNull;

import app.collections3.CollectionConverters;
import app.util.ImmutablePair;

import com.cytadex.commons.utils.collections.CollectionHashMap;
import com.cytadex.network.model.ServerId;

import app.support.MessageFormatter;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class EntityIdsCollection implements Iterable<ImmutablePair<MetroEntityType, ServerId>>
{
    /**
     * Each type maps to its own set of ids, so the same id can appear under two types but only
     * once within one type's set.
     */
    public final CollectionHashMap.HashSetHashMap<MetroEntityType, ServerId> idsByType = new CollectionHashMap.HashSetHashMap<>();

    /**
     * SyncEntitiesRequest reduces this set to one flag, which is true when any type it sends is in
     * here.
     */
    public final HashSet<MetroEntityType> resolvedTypes = new HashSet<>(2);

    public EntityIdsCollection()
    {
    }

    public final void add(@NonNull MetroEntityType type, ServerId id)
    {
        idsByType.addValue(type, id);
    }

    public final void addAll(@NonNull MetroEntityType type, @NonNull Collection<ServerId> ids)
    {
        idsByType.addValues(type, ids);
    }

    /**
     * Marking a type does not require it to have ids. prepareRequest checks the mark only for
     * types that are keys in idsByType, so marking a type with no ids has no effect on the
     * request.
     */
    public final void markResolved(@NonNull MetroEntityType type)
    {
        resolvedTypes.add(type);
    }

    @NonNull
    public final Set<ServerId> getIds(@NonNull MetroEntityType type)
    {
        Set<ServerId> ids = idsByType.get(type);
        // Returns a read-only view instead of the stored set, so callers cannot change the map
        // through it. An unknown type gives the shared empty set, never null.
        return (ids == null) ? Collections.<ServerId>emptySet() : Collections.unmodifiableSet(ids);
    }

    @Override
    public final Iterator<ImmutablePair<MetroEntityType, ServerId>> iterator()
    {
        // The iterator is an inner-class instance created on idsByType itself, so it walks the
        // stored map and not a copy.
        return idsByType.new PairIterator();
    }

    @NonNull
    @Override
    public final String toString()
    {
        // Only type names and set sizes are printed, not the ids. For example, three ids under one
        // type append " Type ", the type, then " size=3".
        final StringBuilder sb = new StringBuilder();
        final CollectionHashMap.HashSetHashMap<MetroEntityType, ServerId> idsMap = this.idsByType;
        for (MetroEntityType type : idsMap.keySet()) {
            sb.append(" Type ").append(type);
            final Set<ServerId> ids = idsMap.get(type);
            // The " none" branch covers a key whose get returns null.
            if (ids == null) {
                sb.append(" none");
            } else {
                sb.append(" size=").append(ids.size());
            }
        }
        return sb.toString();
    }

    /**
     * Collects raw int ids into a separate set per category, and build turns them into one
     * EntityIdsCollection. Only stop and line ids have adder methods; the other sets are public
     * fields that callers fill directly.
     */
    public static final class Builder
    {
        public final HashSet<Integer> stopIds = new HashSet<>();

        public final HashSet<Integer> bicycleStopIds = new HashSet<>();

        public final HashSet<Integer> lineGroupIds = new HashSet<>();

        public final HashSet<Integer> lineIds = new HashSet<>();

        public final HashSet<Integer> patternIds = new HashSet<>();

        /**
         * Read only when patternIds is non-empty. In that case build marks TRANSIT_PATTERN as
         * resolved.
         */
        public boolean resolvePatterns = false;

        public final HashSet<Integer> shapeIds = new HashSet<>();

        public final HashSet<Integer> shapeSegmentIds = new HashSet<>();

        public final HashSet<Integer> frequencyIds = new HashSet<>();

        public Builder()
        {
        }

        @NonNull
        public final Builder addStopIds(Collection<Integer> stopIds)
        {
            // A null collection is ignored, so callers can pass an optional list without checking
            // it.
            if (stopIds != null) {
                this.stopIds.addAll(stopIds);
            }
            return this;
        }

        @NonNull
        public final Builder addStopId(int stopId)
        {
            stopIds.add(stopId);
            return this;
        }

        /**
         * Unlike addStopId, this returns nothing, so it cannot be chained.
         */
        @NonNull
        public final void addLineId(int lineId)
        {
            lineIds.add(lineId);
        }

        public final EntityIdsCollection build()
        {
            EntityIdsCollection entities = new EntityIdsCollection();
            final HashSet<Integer> ids = stopIds;
            final CollectionHashMap.HashSetHashMap<MetroEntityType, ServerId> entitiesMap = entities.idsByType;

            // Each category is added only when its set is non-empty, so empty categories never
            // become keys of the result.
            if (!ids.isEmpty()) {
                entitiesMap.addValues(MetroEntityType.TRANSIT_STOP, CollectionConverters.mapToSet(ids, null, new MessageFormatter(4)));
            }

            if (!bicycleStopIds.isEmpty()) {
                entitiesMap.addValues(MetroEntityType.BICYCLE_STOP, CollectionConverters.mapToSet(bicycleStopIds, null, new MessageFormatter(4)));
            }

            if (!lineIds.isEmpty()) {
                // Line ids are filed under TRANSIT_LINE. MetroEntityIndex reads the items under
                // that key as line groups.
                entitiesMap.addValues(MetroEntityType.TRANSIT_LINE, CollectionConverters.mapToSet(lineIds, null, new MessageFormatter(4)));
            }

            if (!lineGroupIds.isEmpty()) {
                entitiesMap.addValues(MetroEntityType.TRANSIT_LINE_GROUP, CollectionConverters.mapToSet(lineGroupIds, null, new MessageFormatter(4)));
            }

            if (!patternIds.isEmpty()) {
                entitiesMap.addValues(MetroEntityType.TRANSIT_PATTERN, CollectionConverters.mapToSet(patternIds, null, new MessageFormatter(4)));
                if (resolvePatterns) {
                    entities.markResolved(MetroEntityType.TRANSIT_PATTERN);
                }
            }

            if (!shapeIds.isEmpty()) {
                entitiesMap.addValues(MetroEntityType.SHAPE, CollectionConverters.mapToSet(shapeIds, null, new MessageFormatter(4)));
            }

            if (!shapeSegmentIds.isEmpty()) {
                entitiesMap.addValues(MetroEntityType.SHAPE_SEGMENT, CollectionConverters.mapToSet(shapeSegmentIds, null, new MessageFormatter(4)));
            }

            if (!frequencyIds.isEmpty()) {
                entitiesMap.addValues(MetroEntityType.TRANSIT_FREQUENCIES, CollectionConverters.mapToSet(frequencyIds, null, new MessageFormatter(4)));
            }

            // When every set was empty, build returns null instead of an empty collection.
            // SyncEntitiesRequest throws on an empty collection, so callers must check for null
            // before they build a request.
            if (entitiesMap.isEmpty()) {
                return null;
            }

            return entities;
        }
    }
}
