/*
 * Returns a metro's Twitter feeds for one id and revision. It reads the stored copy first and,
 * when there is none, fetches from the remote source, converts the result and stores it locally.
 * One mutex runs every call on this instance one at a time.
 */
package com.cytadex.data.dordenex.twitter

import com.cytadex.data.dordenex.toMetroTwitterFeeds
import com.cytadex.data.dordenex.twitter.local.DefaultMetroTwitterFeedsLocalDataSource
import com.cytadex.data.dordenex.twitter.remote.DefaultMetroTwitterFeedsRemoteDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DefaultMetroTwitterFeedsRepository(
    private val localDataSource: DefaultMetroTwitterFeedsLocalDataSource,
    private val remoteDataSource: DefaultMetroTwitterFeedsRemoteDataSource,
) : MetroTwitterFeedsRepository {

    /**
     * Held for the whole read, fetch and store, so one call's steps finish before another call
     * starts.
     */
    private val mutex = Mutex()

    override suspend fun getMetroTwitterFeeds(
        metroId: String,
        metroRevision: String
    ): MetroTwitterFeeds {
        // The store key joins id and revision, for example "a" and "3" give "a_3". A null current
        // value falls through to the remote fetch.
        return mutex.withLock {
            // Cached feeds first; otherwise fetch from remote and store the result locally
            localDataSource.dimensionDataStorage.getStore("${metroId}_$metroRevision").data.first()
                ?: remoteDataSource.getMetroTwitterFeeds(
                    metroId = metroId,
                    revision = metroRevision
                ).toMetroTwitterFeeds(
                    metroId = metroId,
                    metroRevision = metroRevision
                ).also { metroTwitterFeeds ->
                    localDataSource.setMetroTwitterFeeds(metroId, metroRevision, metroTwitterFeeds)
                }
        }
    }
}
