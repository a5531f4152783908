/*
 * Writes a taxi configuration into the per-metro store selected by metro id.
 */
package com.cytadex.data.taxiconfig.local

import com.cytadex.data.taxiconfig.model.TaxiConfiguration
import datastore.DataStoreManager

class DefaultTaxiConfigurationLocalDataSource(
    val dataStore: DataStoreManager<TaxiConfiguration>
) {
    /** Replaces the stored configuration of the given metro. */
    suspend fun setTaxiConfiguration(metroId: String, configuration: TaxiConfiguration) {
        // Ignores the old value, so nothing is merged.
        dataStore.getStore(metroId).updateData { configuration }
    }
}
