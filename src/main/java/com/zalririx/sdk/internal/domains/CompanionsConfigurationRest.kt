/*
 * Serializable REST shape of companion limits, read through ConvertedCompanionsConfiguration.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable

@Serializable
internal data class CompanionsConfigurationRest(
    val maximumCompanions: Int,
    val supportedCompanions: List<SupportedCompanionConfigurationRest>
)
