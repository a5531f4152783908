/*
 * Synchronously reads the current user a single time.
 */
package com.cytadex.domain.user

import android.content.Context
import locator.ServiceLocator
import com.cytadex.data.user.UserComponentProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.user.User

object GetUserSyncUseCase {
    @JvmStatic
    operator fun invoke(context: Context): User? = runBlocking {
        ServiceLocator.get(context, UserComponentProvider::class.java).userRepository.user.first()
    }
}
