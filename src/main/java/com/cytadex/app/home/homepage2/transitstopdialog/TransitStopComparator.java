/*
 * Compares two objects in one of three ways picked by kind, with owner supplying the ordering
 * state. Kind 0 orders kotlin Triples by their second element, a Schedule, through the
 * Schedule.ScheduleComparator in owner. Kind 1 ranks LocationDescriptors by the Integer each maps
 * to in the Map owner. Every other kind orders MapItems by the score the NearbyDataLoader owner
 * gives their type and server id. owner and both compared objects must have the types the chosen
 * kind casts to, or compare throws ClassCastException.
 */
package com.cytadex.app.home.homepage2.transitstopdialog;

import app.util.MiscUtils;

import com.cytadex.map.items.MapItem;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.Schedule;

import java.util.Comparator;
import java.util.Map;

import kotlin.Triple;

import nearby.NearbyDataLoader;

public final class TransitStopComparator implements Comparator {
    /** Selects which of the comparisons below this instance performs. */
    public final int kind;
    public final Object owner;

    public TransitStopComparator(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0: {
                Schedule.ScheduleComparator comparator = (Schedule.ScheduleComparator) owner;
                Triple triple = (Triple) left;
                Triple otherTriple = (Triple) right;
                return comparator.compare((Schedule) triple.getSecond(), (Schedule) otherTriple.getSecond());
            }
            case 1: {
                Map order = (Map) owner;
                LocationDescriptor descriptor = (LocationDescriptor) left;
                LocationDescriptor otherDescriptor = (LocationDescriptor) right;
                // A descriptor missing from the map looks up null, so how it ranks against a
                // mapped one is left to MiscUtils.compareNullable.
                return MiscUtils.compareNullable((Integer) order.get(descriptor), (Integer) order.get(otherDescriptor));
            }
            default: {
                NearbyDataLoader loader = (NearbyDataLoader) owner;
                MapItem mapItem = (MapItem) left;
                MapItem mapItem2 = (MapItem) right;
                ServerId serverId = mapItem.serverId;
                float score = loader.getScore(mapItem.type, serverId);
                ServerId otherServerId = mapItem2.serverId;
                // Ascending by score: an item scoring 0.2 sorts before one scoring 0.7.
                return Float.compare(score, loader.getScore(mapItem2.type, otherServerId));
            }
        }
    }
}
