package com.cytadex.data.user

import com.cytadex.core.common.flow.InMemoryCacheFlow
import com.cytadex.commons.geo.LatLonE6

/**
 * User state exposed as a cached flow; each setter suspends while it persists one field.
 */
interface UserRepository {
    val user: InMemoryCacheFlow

    suspend fun setUserToken(userToken: String)

    suspend fun setUserPercentageBucket(userPercentageBucket: Int)

    suspend fun setMetroId(metroId: String)

    suspend fun setUserLocation(userLocation: LatLonE6)
}
