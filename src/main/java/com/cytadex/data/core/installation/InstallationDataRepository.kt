package com.cytadex.data.core.installation

/**
 * Installation id and Braze unique id as nullable strings; null means nothing is stored.
 */
interface InstallationDataRepository {
    suspend fun getInstallationId(): String?
    suspend fun deleteBrazeUniqueId()
    suspend fun getBrazeUniqueId(): String?
}
