package com.cytadex.data.gtfs.bicycleprovider

import app.metro2.BicycleProvider as BicycleProvider2

/**
 * Looks up bicycle providers of a single metro, scoped by metro id, revision and language.
 */
public interface BicycleProviderRepository {

    /**
     * @suppress
     *
     * Gets a [BicycleProvider2].
     *
     * @param metroId         the id of the metro that this bicycle provider belongs to.
     * @param metroRevision   the revision of metro data that is used.
     * @param metroLanguage   the language of metro data that is used.
     * @param id The id of the bicycle provider.
     * @return The [BicycleProvider2] that has the given [id], or null if such a
     * [BicycleProvider2] is not found.
     */
    public suspend fun getBicycleProvider(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        id: String
    ): BicycleProvider2?
}
