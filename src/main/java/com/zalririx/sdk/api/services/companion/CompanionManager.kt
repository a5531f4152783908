/*
 * Declares suspending operations to list, fetch, create, update and delete companions, with each
 * outcome wrapped in a Result.
 */
package com.zalririx.sdk.api.services.companion

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft

import kotlinx.coroutines.flow.Flow as d_2

interface CompanionManager {
    /**
     * Stream form of the companion set, in which each emission is a Result, so a failure arrives
     * as a value.
     */
    val companions: d_2<Result<Set<Companion>>>
    suspend fun getCompanions(): Result<Set<Companion>>
    suspend fun getCompanion(id: String): Result<Companion>

    suspend fun createCompanion(draft: CompanionDraft): Result<Companion>
    suspend fun updateCompanion(id: String, draft: CompanionDraft): Result<Companion>
    suspend fun deleteCompanion(id: String): Result<Unit>

    /**
     * Operations on companion passes are reached through this member.
     */
    val passManager: CompanionPassManager
}
