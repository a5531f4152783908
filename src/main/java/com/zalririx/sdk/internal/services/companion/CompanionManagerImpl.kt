/*
 * Serves companion data from a local cache, falling back to a remote adapter and writing each
 * successful remote result back into the cache. Reads check the local source first and call the
 * remote only when it has nothing. Create, update and delete go to the remote first and touch the
 * cache only on success, so a failed call leaves the cache as it was. All suspend work runs on
 * Dispatchers.IO.
 */
package com.zalririx.sdk.internal.services.companion

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import com.zalririx.sdk.internal.adapters.https.adapters.CompanionAdapter
import com.zalririx.sdk.internal.services.companion.data.CompanionLocalDataSource
import com.zalririx.sdk.internal.utils.unwrapResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

internal class CompanionManagerImpl(
    private val localDataSource: CompanionLocalDataSource,
    private val remoteDataSource: CompanionAdapter,
    override val passManager: CompanionPassManager
): CompanionManager {
    override suspend fun getCompanions(): Result<Set<Companion>> {
        return withContext(Dispatchers.IO) {
            // Only the first emission of the local flow is read; an empty set calls register, and
            // an empty remote result is stored as empty, so each later call fetches again.
            localDataSource.companions
                .first()
                .takeIf { it.isNotEmpty() }
                ?.let { Result.success(it) } ?: register()
        }
    }

    // Loads the companions from the remote source whenever the local cache is empty
    override val companions: Flow<Result<Set<Companion>>>
        get() = localDataSource.companions
           .map { if (it.isEmpty()) register() else Result.success(it) }
           .catch { emit(Result.failure(it)) }

    override suspend fun getCompanion(id: String): Result<Companion> {
        return withContext(Dispatchers.IO) {
            // A cache hit returns without a network call; on a miss the fetched companion is added
            // so the next lookup for the same id finds it locally.
            localDataSource.findCompanion(id)
                ?.let { Result.success(it) }
                ?:  remoteDataSource.fetchCompanion(id).unwrapResult()
                    .onSuccess { localDataSource.addCompanion(it) }
        }
    }

    override suspend fun createCompanion(companion: CompanionDraft): Result<Companion> {
        return withContext(Dispatchers.IO) {
            // A failure Result is returned unchanged and nothing is cached.
            remoteDataSource.createCompanion(companion).unwrapResult()
                .onSuccess { localDataSource.addCompanion(it) }
        }
    }

    override suspend fun updateCompanion(id: String, companion: CompanionDraft): Result<Companion> {
        return withContext(Dispatchers.IO) {
            remoteDataSource.updateCompanion(id, companion).unwrapResult()
                .onSuccess { localDataSource.addCompanion(it) }
        }
    }

    override suspend fun deleteCompanion(id: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // The local copy is removed only after the remote delete succeeds.
            remoteDataSource.deleteCompanion(id).unwrapResult()
                .onSuccess { localDataSource.removeCompanion(id) }
        }
    }

    // Fetches all companions from the remote source and replaces the local cache with them
    private suspend fun register(): Result<Set<Companion>> {
        return withContext(Dispatchers.IO) {
            // toSet drops entries that are equal to each other before the set is emitted to the
            // cache.
            remoteDataSource.fetchCompanions().unwrapResult()
                .map { it.toSet() }
                .onSuccess { localDataSource.emitCompanions(it) }
        }
    }
}
