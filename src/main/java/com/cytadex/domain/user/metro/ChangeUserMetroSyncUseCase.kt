/*
 * Blocks the calling thread while the user repository, looked up through the service locator,
 * changes the user's metro, and returns the User that the change yields.
 */
package com.cytadex.domain.user.metro

import android.content.Context
import com.cytadex.data.user.UserComponentProvider
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import app.user.User

object ChangeUserMetroSyncUseCase {

    @JvmStatic
    @Throws(InterruptedException::class)
    operator fun invoke(
        context: Context,
        metroId: String,
    ): User = runBlocking {
        val userRepository = ServiceLocator.get(context, UserComponentProvider::class.java)
            .userRepository
        userRepository.changeMetro(metroId)
    }
}
