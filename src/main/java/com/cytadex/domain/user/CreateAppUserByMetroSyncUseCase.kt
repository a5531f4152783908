/*
 * Blocking wrapper that creates an app user for a metro id.
 */
package com.cytadex.domain.user

import android.content.Context
import locator.ServiceLocator
import com.cytadex.data.user.UserComponentProvider
import kotlinx.coroutines.runBlocking
import app.user.User

object CreateAppUserByMetroSyncUseCase {
    /**
     * runBlocking blocks the calling thread until the repository's createAppUser returns, and its
     * nullable result is passed through unchanged.
     */
    operator fun invoke(context: Context, metroId: String): User? = runBlocking {
        ServiceLocator.get(context, UserComponentProvider::class.java).userRepository.createAppUser(metroId = metroId)
    }
}
