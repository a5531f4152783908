package com.cytadex.data.core.installation

/**
 * Installation id and Braze unique id; an id that is not stored yet is created on its first read.
 */
interface InstallationDataRepository {
    suspend fun getInstallationId(): String
    suspend fun deleteBrazeUniqueId()
    suspend fun getBrazeUniqueId(): String
}
