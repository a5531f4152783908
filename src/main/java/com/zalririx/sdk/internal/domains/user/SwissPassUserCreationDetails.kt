/*
 * Holds serializable details of a user linked to a SwissPass identity; the nested Draft carries
 * only a SwissPass token and a language.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.services.authentication.SwissPassToken
import kotlinx.serialization.Serializable

@Serializable
internal data class SwissPassUserCreationDetails(
    val language: String,
    val swissPassId: String,
    val userExtId: String,
    val userId: String
) {
    @Serializable
    data class Draft(
        val swissPassToken: SwissPassToken,
        val language: String
    )
}
