/*
 * Keeps the current user in a cached nullable flow and offers suspending calls to change metro,
 * set the bucket, or create a user.
 */
package com.cytadex.data.user

import app.user.User
import com.cytadex.core.common.flow.InMemoryCacheFlow
import com.cytadex.commons.geo.LatLonE6

interface UserRepository {
    val user: InMemoryCacheFlow<User?>

    suspend fun changeMetro(metroId: String): User

    suspend fun updateUserPercentageBucket(userPercentageBucket: Int)

    suspend fun createAppUser(metroId: String): User?

    suspend fun createAppUser(location: LatLonE6): User?
}
