/*
 * Each companion pass operation runs a single PassAdapter call on the IO dispatcher and turns its
 * outcome into a Result with unwrapResult, so callers suspend without blocking their thread. No
 * state is kept beyond the adapter.
 */
package com.zalririx.sdk.internal.services.companion

import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import com.zalririx.sdk.internal.adapters.https.adapters.PassAdapter
import com.zalririx.sdk.internal.utils.unwrapResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CompanionPassManagerImpl(private val adapter: PassAdapter) : CompanionPassManager {
    override suspend fun createCompanionPass(
        companionId: String,
        pass: Pass,
    ): Result<Pass> {
        // Sends the companion id and whole pass to updatePassDetails and returns the Pass it
        // yields.
        return withContext(Dispatchers.IO) { adapter.updatePassDetails(companionId, pass).unwrapResult() }
    }

    override suspend fun deleteCompanionPass(
        companionId: String,
        passId: String,
    ): Result<Unit> {
        // Delegates to transferPass with the companion and pass ids.
        return withContext(Dispatchers.IO) { adapter.transferPass(companionId, passId).unwrapResult() }
    }

    override suspend fun getCompanionPass(
        companionId: String,
        passId: String,
    ): Result<Pass> {
        // Gets the single pass by calling assignTariff with both ids.
        return withContext(Dispatchers.IO) { adapter.assignTariff(companionId, passId).unwrapResult() }
    }

    override suspend fun getCompanionPasses(companionId: String): Result<List<Pass>> {
        // Only the companion id is passed, and fetchPass supplies the list.
        return withContext(Dispatchers.IO) { adapter.fetchPass(companionId).unwrapResult() }
    }
}
