package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.Serializable

/**
 * The version of the community's privacy policy that the user accepted.
 */
@Serializable
data class AcceptedPp(val version: String)
