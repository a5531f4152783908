package com.cytadex.data.gtfs.metrodata.local

import androidx.room.withTransaction
import com.cytadex.data.gtfs.database.GtfsDatabase
import com.cytadex.data.gtfs.metrodata.MetroDataResult

/**
 * Reads and writes one metro's data, keyed by metro id, revision and language.
 */
internal class DefaultMetroDataLocalDataSource(private val database: GtfsDatabase) {

    // Returns null when the stored metro info or templates are missing.
    suspend fun getMetroData(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): MetroDataResult? {
        // Only metro info and templates can end the lookup early; transit types, agencies and
        // bicycle providers are taken as returned, so a result may carry empty lists for those.
        val bicycleStop = database.bicycleStopDao()
            .findMetroInfo(
                metroId = metroId,
                metroRevision = metroRevision,
                metroLanguage = metroLanguage,
            ) ?: return null
        val shapeTemplates = database.templateDao().findTemplates(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
        ) ?: return null
        val types = database.languageDataDao().findTransitTypes(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
        )
        val agencies = database.searchableLineGroupDao().findTransitAgencies(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
        )
        val bicycleProviders = database.transitTypeDao().findBicycleProviders(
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
        // One transaction keeps the five writes together: if any write throws, none of them
        // persist, so a later read never sees metro info without its templates and lists.
        database.withTransaction {
            // Metro info and templates are upserted, replacing an existing row, while the three
            // lists go through insert calls whose conflict handling is set by their DAOs.
            database.bicycleStopDao().upsert(metroDataEntity.metroInfo)
            database.templateDao().upsert(metroDataEntity.templates)
            database.languageDataDao().insertTransitTypes(items = metroDataEntity.transitTypes)
            database.searchableLineGroupDao().insertTransitAgencies(items = metroDataEntity.agencies)
            database.transitTypeDao().insertBicycleProviders(items = metroDataEntity.bicycleProviders)
        }
    }
}
