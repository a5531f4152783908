/*
 * Blocking wrapper that creates an app user from a location through the user repository obtained
 * from the service locator.
 */
package com.cytadex.domain.user

import android.content.Context
import locator.ServiceLocator
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.data.user.UserComponentProvider
import kotlinx.coroutines.runBlocking
import app.user.User

object CreateAppUserByLocationSyncUseCase {
    /**
     * runBlocking holds the calling thread until creation finishes; a null result comes straight
     * from createAppUser.
     */
    operator fun invoke(context: Context, location: LatLonE6): User? = runBlocking {
        ServiceLocator.get(context, UserComponentProvider::class.java).userRepository.createAppUser(location = location)
    }
}
