/*
 * Adapts ECDatabase.threadMessagesDescending to the raw Comparator interface so lists of
 * ECEventBaseData can be sorted with it; elements of any other type fail the cast.
 */
package com.dorrono.ecsdk.database;

import com.dorrono.ecsdk.api.model.event.ECEventBaseData;

import java.util.Comparator;

public final class EventBaseComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ECDatabase.threadMessagesDescending((ECEventBaseData) obj, (ECEventBaseData) obj2);
    }
}
