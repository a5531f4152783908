/*
 * Two kotlinx-serializable records: four string fields for a created user, and a nested draft
 * holding only a token and language.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import kotlinx.serialization.Serializable

@Serializable
data class RmvSmartUserCreationDetails(
    val language: String,
    val rmvSmartCustomerId: String,
    val userExtId: String,
    val userId: String,
) {
    /**
     * Draft has none of the outer class's three ID strings, only the RmvSmartToken and language.
     */
    @Serializable
    data class Draft(
        val rmvSmartToken: RmvSmartToken,
        val language: String
    )
}
