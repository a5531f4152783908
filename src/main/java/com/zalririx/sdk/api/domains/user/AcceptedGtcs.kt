package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.Serializable

/**
 * The version of the community's general terms and conditions that the user accepted.
 */
@Serializable
data class AcceptedGtcs(val version: String)
