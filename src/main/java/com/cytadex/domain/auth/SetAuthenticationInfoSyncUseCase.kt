/*
 * Stores the given authentication info through the repository, which is resolved from Hilt on the
 * given context. The call runs synchronously, for callers outside coroutines.
 */
package com.cytadex.domain.auth

import android.content.Context
import com.cytadex.data.auth.AuthenticationRepositoryProvider
import com.cytadex.data.auth.model.AuthenticationInfo
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking

object SetAuthenticationInfoSyncUseCase {
    /**
     * The annotation lets Java callers catch the InterruptedException that runBlocking raises when
     * the waiting thread is interrupted.
     */
    @Throws(InterruptedException::class)
    operator fun invoke(context: Context, authenticationInfo: AuthenticationInfo) {
        // Blocks until the write completes.
        return runBlocking<Unit> {
            val authenticationRepository = EntryPoints.get(context, AuthenticationRepositoryProvider::class.java).repository
            authenticationRepository.setAuthenticationInfo(authenticationInfo)
        }
    }
}
