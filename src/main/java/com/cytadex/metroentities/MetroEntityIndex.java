/*
 * Builds lookup tables keyed by server id from a batch of synced entities grouped by type, and
 * links the references between them. The constructor fills the tables in a fixed order. Line
 * groups and the lines inside them come first. Stops follow, and their line references are
 * resolved against the lines already indexed. Patterns come next, and their stop references are
 * resolved against the stops. The types without references come last. findLine and findStop read
 * the finished tables, and resolveLineRefs can also be called afterwards to link more references
 * against the same lines.
 */
package com.cytadex.metroentities;

import androidx.annotation.NonNull;

import com.cytadex.commons.utils.collections.CollectionHashMap;
import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.BicycleStop;
import com.cytadex.transit.Shape;
import com.cytadex.transit.ShapeSegment;
import com.cytadex.transit.TransitFrequency;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitLineGroup;
import com.cytadex.transit.TransitPattern;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitStopPlatform;
import com.cytadex.util.ServerIdMap;

import java.util.Collection;
import java.util.List;

import sync.SyncItem;

public final class MetroEntityIndex
{
    /**
     * A shared instance built from an empty map, so every table starts empty.
     */
    public static final MetroEntityIndex EMPTY = new MetroEntityIndex(new CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem>());

    public final ServerIdMap<TransitStop> stops = new ServerIdMap<>();

    public final ServerIdMap<TransitLineGroup> lineGroups = new ServerIdMap<>();

    public final ServerIdMap<TransitLine> lines = new ServerIdMap<>();

    public final ServerIdMap<TransitPattern> patterns = new ServerIdMap<>();

    public final ServerIdMap<BicycleStop> bicycleStops = new ServerIdMap<>();

    public final ServerIdMap<Shape> shapes = new ServerIdMap<>();

    public final ServerIdMap<ShapeSegment> shapeSegments = new ServerIdMap<>();

    public final ServerIdMap<TransitFrequency> frequencies = new ServerIdMap<>();

    public MetroEntityIndex(@NonNull CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem> entitiesMap)
    {
        // Each item is cast to the class that matches its key, so an item of another class under a
        // type throws ClassCastException.
        Collection<SyncItem> lineGroupItems = entitiesMap.get(MetroEntityType.TRANSIT_LINE_GROUP);
        if (lineGroupItems != null) {
            for (SyncItem item : lineGroupItems) {
                TransitLineGroup lineGroup = (TransitLineGroup) item;
                lineGroups.put(lineGroup.serverId, lineGroup);
                // Lines are indexed only from inside their groups. The lines table is therefore
                // complete only after both group loops have run.
                for (TransitLine line : lineGroup.lines) {
                    lines.put(line.serverId, line);
                }
            }
        }

        // Line entities are delivered as their line groups.
        Collection<SyncItem> lineItems = entitiesMap.get(MetroEntityType.TRANSIT_LINE);
        // A group that arrives under both keys is simply put again under its server id.
        if (lineItems != null) {
            for (SyncItem item : lineItems) {
                TransitLineGroup lineGroup = (TransitLineGroup) item;
                lineGroups.put(lineGroup.serverId, lineGroup);
                for (TransitLine line : lineGroup.lines) {
                    lines.put(line.serverId, line);
                }
            }
        }

        // Stops are processed after all lines so that their line references can find a target.
        // Moving this block above the line loops would leave those references unresolved.
        Collection<SyncItem> stopItems = entitiesMap.get(MetroEntityType.TRANSIT_STOP);
        if (stopItems != null) {
            for (SyncItem item : stopItems) {
                TransitStop stop = (TransitStop) item;
                stops.put(stop.serverId, stop);
                // Resolves the stop's primary and secondary line references, and then each
                // platform's references.
                resolveLineRefs(stop.lineRefs);
                resolveLineRefs(stop.secondaryLineRefs);
                for (TransitStopPlatform platform : stop.platforms) {
                    resolveLineRefs(platform.lineRefs);
                }
            }
        }

        // Patterns must come after stops because their stop references are matched against the
        // stops table. A stop that is not in this batch leaves its reference unresolved, and no
        // error is raised.
        Collection<SyncItem> patternItems = entitiesMap.get(MetroEntityType.TRANSIT_PATTERN);
        if (patternItems != null) {
            for (SyncItem item : patternItems) {
                TransitPattern pattern = (TransitPattern) item;
                patterns.put(pattern.serverId, pattern);
                for (DbEntityRef<TransitStop> stopRef : pattern.stopRefs) {
                    // A reference that is already resolved keeps its current entity and is not
                    // overwritten.
                    if (stopRef.isResolved()) {
                        continue;
                    }
                    TransitStop resolvedStop = stops.get(stopRef.getServerId());
                    if (resolvedStop != null) {
                        stopRef.resolveTo(resolvedStop);
                    }
                }
            }
        }

        // Bicycle stops, shapes, shape segments and frequencies carry no references here, so they
        // are only indexed.
        Collection<SyncItem> bicycleStopItems = entitiesMap.get(MetroEntityType.BICYCLE_STOP);
        if (bicycleStopItems != null) {
            for (SyncItem item : bicycleStopItems) {
                BicycleStop bicycleStop = (BicycleStop) item;
                bicycleStops.put(bicycleStop.serverId, bicycleStop);
            }
        }

        Collection<SyncItem> shapeItems = entitiesMap.get(MetroEntityType.SHAPE);
        if (shapeItems != null) {
            for (SyncItem item : shapeItems) {
                Shape shape = (Shape) item;
                shapes.put(shape.serverId, shape);
            }
        }

        Collection<SyncItem> shapeSegmentItems = entitiesMap.get(MetroEntityType.SHAPE_SEGMENT);
        if (shapeSegmentItems != null) {
            for (SyncItem item : shapeSegmentItems) {
                ShapeSegment shapeSegment = (ShapeSegment) item;
                shapeSegments.put(shapeSegment.serverId, shapeSegment);
            }
        }

        Collection<SyncItem> transitFrequencyItems = entitiesMap.get(MetroEntityType.TRANSIT_FREQUENCIES);
        if (transitFrequencyItems != null) {
            for (SyncItem item : transitFrequencyItems) {
                TransitFrequency transitFrequency = (TransitFrequency) item;
                frequencies.put(transitFrequency.serverId, transitFrequency);
            }
        }
    }

    /**
     * The constructor's own lookups check this table's get for null, which they treat as "not in
     * this batch".
     */
    public final TransitLine findLine(@NonNull ServerId lineId)
    {
        return lines.get(lineId);
    }

    public final TransitStop findStop(@NonNull ServerId stopId)
    {
        return stops.get(stopId);
    }

    /**
     * Resolves each unresolved reference whose server id is in the lines table. References to
     * unknown lines stay unresolved, and no error is raised. Calling this again skips references
     * that are already resolved.
     */
    public final void resolveLineRefs(@NonNull List<DbEntityRef<TransitLine>> lineRefs)
    {
        for (DbEntityRef<TransitLine> lineRef : lineRefs) {
            if (lineRef.isResolved()) {
                continue;
            }
            ServerId serverId = lineRef.getServerId();
            TransitLine transitLine = lines.get(serverId);
            if (transitLine != null) {
                lineRef.resolveTo(transitLine);
            }
        }
    }
}
