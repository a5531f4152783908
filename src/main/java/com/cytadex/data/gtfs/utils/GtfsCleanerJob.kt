package com.cytadex.data.gtfs.utils

import androidx.room.withTransaction

internal class GtfsCleanerJob(private val db: GtfsDatabase) {

    /**
     * Maps each metro id to the revisions to keep; rows of other revisions of that metro are
     * deleted.
     */
    suspend fun doInBackground(activeMetroRevisions: Map<String, Set<String>>) {
        // All deletions share one transaction, so a failure in any DAO call rolls back every
        // metro's cleanup rather than leaving it half pruned.
        db.withTransaction {
            // Only metros listed in the map are pruned; data for metro ids absent from it is left
            // untouched.
            for ((metroId, activeRevs) in activeMetroRevisions) {
                db.metroMigrationDao().deleteStaleRevisions(metroId, activeRevs)

                db.metroLanguageDao().deleteOtherRevisions(metroId, activeRevs)

                db.metroInfoDao().deleteOtherRevisions(metroId, activeRevs)

                db.metroInfoDao().deleteOtherRevisions(metroId, activeRevs)

                db.metroTemplateDao().deleteOtherRevisions(metroId, activeRevs)

                db.searchableLineGroupDao().deleteOtherRevisions(metroId, activeRevs)

                db.transitLineGroupDao().deleteTransitLineGroupsByIds(metroId, activeRevs)

                db.transitPatternDao().deleteOtherRevisions(metroId, activeRevs)

                db.gtfsStopDao().deleteStaleStops(metroId, activeRevs)

                db.searchableInfoDao().deleteOtherRevisions(metroId, activeRevs)

                db.stopDao().deleteStaleStops(metroId, activeRevs)

                db.shapeSegmentDao().deleteSegments(metroId, activeRevs)

                db.transitTypeDao().deleteOtherRevisions(metroId, activeRevs)

                db.bicycleStopDao().deleteOtherRevisions(metroId, activeRevs)

                db.searchableLineGroupsDao().deleteInfoNotInRevisions(metroId, activeRevs)

                db.searchableLineGroupsDao().deleteLineGroupsNotInRevisions(metroId, activeRevs)
            }
        }
    }

}
