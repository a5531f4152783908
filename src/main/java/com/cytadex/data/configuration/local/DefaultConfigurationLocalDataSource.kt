/*
 * Reads and writes each metro's configuration entity in a separate data store obtained from the
 * manager by metro id. Writes replace the whole stored entity rather than merging with what was
 * there.
 */
package com.cytadex.data.configuration.local

import datastore.DataStoreManager
import kotlinx.coroutines.flow.Flow
import logging.Logger

class DefaultConfigurationLocalDataSource(
    private val dimensionDataStorage: DataStoreManager<ConfigurationEntity>,
) {

    /** The metro's stored configuration, null until one is stored. */
    fun observeConfiguration(metroId: String): Flow<ConfigurationEntity?> =
        dimensionDataStorage.getStore(metroId).data

    suspend fun setConfiguration(metroId: String, configuration: ConfigurationEntity) {
        val store = dimensionDataStorage.getStore(metroId)
        // updateData applies the transform atomically, and the new value reaches observers only
        // after it completes; the previous value is ignored.
        store.updateData {
            Logger.debug(TAG, "setConfiguration: metroId=$metroId")
            configuration
        }
    }

    companion object {
        private const val TAG = "DefaultConfigurationLocalDataSource"
    }
}
