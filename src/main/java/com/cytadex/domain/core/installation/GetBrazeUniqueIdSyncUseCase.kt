/*
 * Returns the Braze unique id of the current installation synchronously, blocking the calling
 * thread until the installation lookup completes.
 */
package com.cytadex.domain.core.installation

import android.content.Context
import app.installation.InstallationProvider
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator

object GetBrazeUniqueIdSyncUseCase {
    operator fun invoke(context: Context): String {
        return runBlocking {
            val installation = ServiceLocator.get(context, InstallationProvider::class.java, "get(...)").installation
            installation.getBrazeUniqueId()
        }
    }
}
