/*
 * Provides two persistent random identifiers stored through InstallationDataLocalDataSource, each
 * read first and generated and saved via getOrCreate when missing. Both identifiers and
 * deleteBrazeUniqueId share one mutex, so clearing the second identifier is serialized with its
 * get-or-create path.
 */
package com.cytadex.data.core.installation

import com.cytadex.core.common.util.getOrCreate
import com.cytadex.data.core.installation.local.InstallationDataLocalDataSource
import app.coroutines.runCoroutine
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sync.MutexFactory

@Singleton
class DefaultInstallationDataRepository @Inject constructor(
    private val scope: CoroutineScope,
    private val installationDataLocalDataSource: InstallationDataLocalDataSource
) : InstallationDataRepository {

    /**
     * One lock covers both identifiers and the delete, so these calls contend with each other.
     */
    private val mutex: Mutex = MutexFactory.create()

    override suspend fun getInstallationId(): String = runCoroutine(scope) {
        // Reads the stored id, or creates and stores a new one under the lock.
        getOrCreate(mutex, {
            installationDataLocalDataSource.getInstallationId()
        }, {
            UUID.randomUUID().toString()
        }, { value ->
            installationDataLocalDataSource.setInstallationId(value)
        })
    }

    override suspend fun deleteBrazeUniqueId() = runCoroutine(scope) {
        mutex.withLock {
            installationDataLocalDataSource.setBrazeUniqueId(null)
        }
    }

    override suspend fun getBrazeUniqueId(): String = runCoroutine(scope) {
        getOrCreate(mutex, {
            installationDataLocalDataSource.getBrazeUniqueId()
        }, {
            // Unlike the installation id, the hyphens are stripped, so
            // "123e4567-e89b-12d3-a456-426614174000" becomes the 32-character
            // "123e4567e89b12d3a456426614174000"; Locale.ENGLISH keeps lowercasing independent of
            // the device locale.
            UUID.randomUUID().toString().replace("-", "").lowercase(Locale.ENGLISH)
        }, { value ->
            installationDataLocalDataSource.setBrazeUniqueId(value)
        })
    }
}
