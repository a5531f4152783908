package com.cytadex.data.gtfs.migration

/**
 * Migration info for one metro between two revisions, where a dirty-id field is null if its size
 * was negative or the load failed.
 */
data class MetroMigrationInfoEntity(
    val metroId: String,
    val fromMetroRevision: String,
    val toMetroRevision: String,
    val dirtyStopIds: MetroMigrationDirtyIds?,
    val dirtyLineGroupIds: MetroMigrationDirtyIds?,
    val dirtyPatternIds: MetroMigrationDirtyIds?,
    val dirtyShapeSegmentIds: MetroMigrationDirtyIds?
)
