/*
 * Contract for looking up migration info for a metro between two revision strings.
 */
package com.cytadex.data.gtfs.migration

interface MetroMigrationInfoRepository {
    suspend fun getMetroMigrationInfo(
        metroId: String,
        fromMetroRevision: String,
        toMetroRevision: String
    ): MetroMigrationInfoEntity
}
