/*
 * Contract for getting a metro's Twitter feeds for one revision.
 */
package com.cytadex.data.dordenex.twitter

interface MetroTwitterFeedsRepository {
    suspend fun getMetroTwitterFeeds(
        metroId: String,
        metroRevision: String
    ): MetroTwitterFeeds
}
