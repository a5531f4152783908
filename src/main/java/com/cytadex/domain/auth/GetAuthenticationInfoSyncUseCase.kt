/*
 * Reads the stored authentication info synchronously, blocking the caller until the repository's
 * suspend read returns. The result is null when the repository holds none.
 */
package com.cytadex.domain.auth

import android.content.Context
import com.cytadex.data.auth.AuthenticationRepositoryProvider
import com.cytadex.data.auth.model.AuthenticationInfo
import dagger.hilt.EntryPoints
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

object GetAuthenticationInfoSyncUseCase {
    /**
     * The annotation declares for Java callers the InterruptedException that runBlocking throws if
     * the waiting thread is interrupted.
     */
    @Throws(InterruptedException::class)
    operator fun invoke(context: Context): AuthenticationInfo? {
        return runBlocking(EmptyCoroutineContext) {
            val authenticationRepository = EntryPoints.get(context, AuthenticationRepositoryProvider::class.java).repository
            authenticationRepository.getAuthenticationInfo()
        }
    }
}
