package com.cytadex.data.core.installation

import com.cytadex.data.core.installation.local.InstallationDataLocalDataSource
import app.coroutines.runCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sync.MutexFactory

/**
 * All calls run through runCoroutine on the given scope, so work is tied to that scope rather than
 * the caller's.
 */
class DefaultInstallationDataRepository(
    private val scope: CoroutineScope,
    private val installationDataLocalDataSource: InstallationDataLocalDataSource,
) : InstallationDataRepository {

    private val mutex: Mutex = MutexFactory.create()

    override suspend fun getInstallationId(): String? = runCoroutine(scope) {
        // Installation id reads are serialized by the mutex; Braze id reads and deletes are not.
        mutex.withLock { installationDataLocalDataSource.getInstallationId() }
    }

    override suspend fun getBrazeUniqueId(): String? = runCoroutine(scope) {
        installationDataLocalDataSource.getBrazeUniqueId()
    }

    override suspend fun deleteBrazeUniqueId() {
        // Deleting writes null, which the local source turns into removing the key.
        runCoroutine(scope) { installationDataLocalDataSource.setBrazeUniqueId(null) }
    }
}
