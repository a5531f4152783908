/*
 * Keeps a single AuthenticationInfo in a DataStore, where each write replaces the whole stored
 * value and each read takes one snapshot.
 */
package com.cytadex.data.auth.local

import androidx.datastore.core.DataStore
import com.cytadex.data.auth.model.AuthenticationInfo
import kotlinx.coroutines.flow.first

class DefaultAuthenticationInfoLocalDataSource(
    private val authDataStore: DataStore<AuthenticationInfo>,
) : AuthenticationInfoLocalDataSource {

    override suspend fun setAuthenticationInfo(authenticationInfo: AuthenticationInfo) {
        authDataStore.updateData { authenticationInfo }
    }


    /**
     * first() returns the current value and then stops collecting the flow.
     */
    override suspend fun getAuthenticationInfo(): AuthenticationInfo =
        authDataStore.data.first()
}
