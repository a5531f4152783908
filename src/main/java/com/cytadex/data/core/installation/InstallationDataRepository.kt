package com.cytadex.data.core.installation

/**
 * Installation id and Braze unique id; each is created and stored on its first read.
 */
interface InstallationDataRepository {
    suspend fun getInstallationId(): String
    suspend fun deleteBrazeUniqueId()
    suspend fun getBrazeUniqueId(): String
}
