/*
 * Saves a metro's Twitter feeds locally, replacing the whole stored value in a store named from
 * metro id and revision.
 */
package com.cytadex.data.dordenex.twitter.local

import com.cytadex.data.dordenex.twitter.MetroTwitterFeeds
import datastore.DataStoreManager

public class DefaultMetroTwitterFeedsLocalDataSource(
    public val dimensionDataStorage: DataStoreManager<MetroTwitterFeeds>,
) {
    public suspend fun setMetroTwitterFeeds(
        metroId: String,
        revision: String,
        metroTwitterFeeds: MetroTwitterFeeds,
    ) {
        // Metro "12", revision "7" gives "12_7"; each revision gets a separate store.
        val uniqueFileName = "${metroId}_$revision"

        dimensionDataStorage.getStore(uniqueFileName).updateData {
            metroTwitterFeeds
        }
    }
}
