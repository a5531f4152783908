/*
 * Resolves a community's geometry through three sources: an in-memory copy, features stored
 * through CommunityFeaturesPort, and the remote CommunityAdapter. A stored copy is used only when
 * its timestamp is not older than the remote one. Otherwise the remote collection is fetched,
 * saved to the port and parsed. Each geometry parsed from either source overwrites cachedGeometry,
 * which later calls return without any port or network access.
 */
package com.zalririx.sdk.internal.services.community

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityAdapter
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.ports.CommunityFeaturesPort
import com.zalririx.sdk.internal.services.community.geometry.CommunityGeometry
import outcome.fold
import outcome.getOrElse

class CommunityGeometryRepository(
    private val trackingParametersAdapter: CommunityAdapter,
    private val communityExtentPort: CommunityFeaturesPort
) : CommunityRepository {

    companion object {
        private const val TAG = "b"
    }

    /**
     * A single slot with no id key: the geometry parsed last is what fetchCommunity and
     * refreshCommunity return for any id.
     */
    private var cachedGeometry: CommunityGeometry? = null

    override suspend fun fetchCommunity(id: CommunityId): CommunityGeometry? =
        cachedGeometry ?: fetchGeometry(id)

    private suspend fun fetchGeometry(id: CommunityId): CommunityGeometry? {
        // A null timestamp means nothing is stored, so the remote fetch runs directly. Example:
        // stored 5000 ms and remote 4000 ms serves the stored copy, while remote 6000 ms forces a
        // refetch.
        val cacheUpdatedAt = communityExtentPort.getLastUpdated(id)
        if (cacheUpdatedAt != null) {
            // Without a server timestamp the stored extent counts as up to date
            val lastUpdatedFromServer = trackingParametersAdapter.updateCommunity(id).getOrElse {
                Instant.ofEpochMilli(0)
            }
            if (cacheUpdatedAt >= lastUpdatedFromServer) {
                return cachedGeometry ?: loadCachedGeometry(id)
            }
        }
        // On remote failure the stored features are the fallback, so the result is null when the
        // port holds none.
        return trackingParametersAdapter.fetchCommunity(id).fold(
            onSuccess = { cacheCollection(id, it) },
            onError = {
                loadCachedGeometry(id)
            }
        )
    }

    override suspend fun refreshCommunity(id: CommunityId): Boolean {
        // When no geometry is in memory, the remote hasExtent answer decides. On error, the result
        // is whether stored features can be loaded.
        if (cachedGeometry != null) return true

        return trackingParametersAdapter.deleteCommunity(id).fold(
            onSuccess = { it.hasExtent },
            onError = {
                loadCachedGeometry(id) != null
            }
        )
    }

    private fun cacheCollection(id: CommunityId, collection: FeatureCollection): CommunityGeometry? {
        communityExtentPort.saveFeatures(id, collection)
        return CommunityGeometry.fromFeatureCollection(collection).also {
            cachedGeometry = it
        }
    }

    private fun loadCachedGeometry(id: CommunityId): CommunityGeometry? =
        communityExtentPort.loadFeatures(id)?.run {
            CommunityGeometry.fromFeatureCollection(this).also {
                cachedGeometry = it
            }
        }

}
