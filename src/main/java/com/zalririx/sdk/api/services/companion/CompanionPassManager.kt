/*
 * Declares suspending operations on the passes of a single companion; every call takes the
 * companion id, and each pass within it is addressed by its own id.
 */
package com.zalririx.sdk.api.services.companion

import com.zalririx.sdk.api.domains.pass.Pass

interface CompanionPassManager {
    suspend fun getCompanionPasses(companionId: String): Result<List<Pass>>
    suspend fun getCompanionPass(companionId: String, passId: String): Result<Pass>

    suspend fun createCompanionPass(companionId: String, pass: Pass): Result<Pass>
    suspend fun deleteCompanionPass(companionId: String, passId: String): Result<Unit>
}
