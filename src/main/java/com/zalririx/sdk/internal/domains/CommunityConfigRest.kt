package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.ConfigRequirement
import kotlinx.serialization.Serializable

/**
 * Wire form of a community's settings.
 */
@Serializable
internal data class CommunityConfigRest(
    val companionsConfiguration: CompanionsConfigurationRest? = null,
) : CommunityConfig {
    override fun companionsConfiguration(): CompanionsConfiguration? =
        companionsConfiguration?.let { ConvertedCompanionsConfiguration(it) }
}

/**
 * Wire form of one supported companion kind; the type names the kind ("human", "dog", "bike").
 */
@Serializable
internal data class SupportedCompanionConfigurationRest(
    val type: String,
    val maximumCompanions: Int,
    val passes: ConfigRequirement,
    val dateOfBirth: ConfigRequirement? = null,
    val firstName: ConfigRequirement? = null,
    val lastName: ConfigRequirement? = null,
)
