/*
 * Declares insert, select and delete of TrackerData; selection returns a Set, so equal entries
 * collapse into one.
 */
package com.zalririx.sdk.internal.adapters.sqlite;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

import java.util.Set;

public interface TrackerDataDao {
    long insertTrackerData(final TrackerData trackerData);

    Set<TrackerData> selectTrackerIds();

    void deleteTrackerData(final TrackerData trackerData);
}
