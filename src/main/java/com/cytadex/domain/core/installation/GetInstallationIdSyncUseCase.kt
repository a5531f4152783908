/*
 * Returns the installation id synchronously by blocking the calling thread while the provider's
 * installation is asked for it.
 */
package com.cytadex.domain.core.installation

import android.content.Context
import app.installation.InstallationProvider
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator

object GetInstallationIdSyncUseCase {
    operator fun invoke(context: Context): String {
        return runBlocking {
            val installationProvider = ServiceLocator.get(context, InstallationProvider::class.java, "get(...)")
            val installation = installationProvider.installation
            // The labeled return makes the id the runBlocking result, which invoke hands back
            // unchanged.
            return@runBlocking installation.getInstallationId()
        }
    }
}
