/*
 * Declares the suspend operations for registering an app user and for changing that user's metro
 * area.
 */
package com.cytadex.data.user.remote

import com.cytadex.commons.geo.LatLonE6
import com.telmezo.cytadex.protocol.commonauth.MVCreateUser

interface UserRemoteDataSource {

    suspend fun createAppUser(
        externalApiKey: String,
        userType: Int,
        clientInstallationKey: String,
        serverId: String?,
        location: LatLonE6?,
        brazeAliasUniqueId: String,
    ): MVCreateUser?

    suspend fun changeMetro(serverId: String)
}
