/*
 * Synchronously stores a new percentage bucket on the app user.
 */
package com.cytadex.domain.user

import android.content.Context
import locator.ServiceLocator
import com.cytadex.data.user.UserComponentProvider
import kotlinx.coroutines.runBlocking

object UpdateUserPercentageBucketSyncUseCase {
    @JvmStatic
    operator fun invoke(context: Context, userPercentageBucket: Int) {
        // runBlocking waits until the repository update completes, so the caller resumes only
        // after it; no range check is applied to the value here.
        runBlocking {
            ServiceLocator.get(context, UserComponentProvider::class.java).userRepository.updateUserPercentageBucket(userPercentageBucket = userPercentageBucket)
        }
    }
}
