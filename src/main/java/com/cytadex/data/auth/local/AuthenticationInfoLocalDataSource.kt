package com.cytadex.data.auth.local

import com.cytadex.data.auth.model.AuthenticationInfo

/**
 * Data source for accessing the local data store of [AuthenticationInfo].
 */
interface AuthenticationInfoLocalDataSource {

    /**
     * Stores an object of [AuthenticationInfo]. It will override the old one if it exists.
     */
    suspend fun setAuthenticationInfo(authenticationInfo: AuthenticationInfo)

    /**
     * Returns the stored [AuthenticationInfo] from the local data store.
     */
    suspend fun getAuthenticationInfo(): AuthenticationInfo
}
