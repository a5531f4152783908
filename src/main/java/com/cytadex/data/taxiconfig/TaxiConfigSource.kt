/*
 * Declares a suspending loader that returns the taxi configuration for a metro id.
 */
package com.cytadex.data.taxiconfig

import com.cytadex.data.taxiconfig.model.TaxiConfiguration

interface TaxiConfigSource {
    suspend fun loadConfig(metroId: String): TaxiConfiguration
}
