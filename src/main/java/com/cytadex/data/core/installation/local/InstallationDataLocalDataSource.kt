/*
 * Contract for reading and writing the stored ids, where getters return null when nothing is
 * stored.
 */
package com.cytadex.data.core.installation.local

interface InstallationDataLocalDataSource {
    suspend fun getInstallationId(): String?

    suspend fun setBrazeUniqueId(uniqueBrazeId: String?)
    suspend fun getBrazeUniqueId(): String?
    suspend fun setInstallationId(installationId: String)
}
