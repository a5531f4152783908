/*
 * Stores a metro area's data in the Room database and reads it back, keyed by metro id, revision
 * and language. A read runs five separate DAO queries and bundles them into one MetroDataResult. A
 * write saves the same five parts inside one transaction.
 */
package com.cytadex.data.gtfs.metrodata.local

import androidx.room.withTransaction
import com.cytadex.data.gtfs.database.GtfsDatabase
import com.cytadex.data.gtfs.metrodata.MetroDataResult

internal class DefaultMetroDataLocalDataSource(private val database: GtfsDatabase) {

    // Returns null when the stored metro info or templates are missing.
    suspend fun getMetroData(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): MetroDataResult? {
        // The metro info lookup runs first, so when it is absent the method returns before any of
        // the other four queries run.
        val bicycleStop = database.getMetroInfoDao()
            .getMetroInfo(
                metroId = metroId,
                metroRevision = metroRevision,
                language = metroLanguage,
            ) ?: return null
        val shapeTemplates = database.getTemplateDao().findTemplates(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
        ) ?: return null
        // Transit types, agencies and bicycle providers are not null-checked, so whatever these
        // three queries return goes into the result without making it null.
        val types = database.getTransitTypeDao().findTransitTypes(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
        )
        val agencies = database.getSearchableLineGroupDao().queryAgencies(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
        )
        val bicycleProviders = database.getBicycleProviderDao().getProviders(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
        )
        return MetroDataResult(
            metroInfo = bicycleStop,
            templates = shapeTemplates,
            transitTypes = types,
            agencies = agencies,
            bicycleProviders = bicycleProviders,
        )
    }

    suspend fun setMetroData(
        metroDataEntity: MetroDataResult,
    ) {
        // Room's withTransaction commits all five writes together. If any DAO call throws, the
        // earlier writes in this block are rolled back and the exception reaches the caller.
        database.withTransaction {
            database.getMetroInfoDao().upsert(metroDataEntity.metroInfo)
            database.getTemplateDao().upsert(metroDataEntity.templates)
            database.getTransitTypeDao().insertTransitTypes(transitTypes = metroDataEntity.transitTypes)
            database.getSearchableLineGroupDao().upsertAll(agencies = metroDataEntity.agencies)
            database.getBicycleProviderDao().insertProviders(providers = metroDataEntity.bicycleProviders)
        }
    }
}
