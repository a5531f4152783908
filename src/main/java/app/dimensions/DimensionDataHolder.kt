/*
 * Holds one DataStoreManager for MetroDordeNex values, exposed as a public property.
 */
package app.dimensions

import app.dordenex.model.MetroDordeNex
import datastore.DataStoreManager

class DimensionDataHolder(
    val dimensionDataStorage: DataStoreManager<MetroDordeNex>
)
