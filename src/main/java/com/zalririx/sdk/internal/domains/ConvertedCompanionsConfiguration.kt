/*
 * Wraps a CompanionsConfigurationRest and converts on every read, since both members are getters
 * with no cached result. maximumCompanions passes straight through, while supportedCompanions
 * builds new Dog, Bike or Human objects from the REST entries on each access.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

// Exposes a CompanionsConfigurationRest as the public CompanionsConfiguration; unknown or incomplete companion types are skipped.
internal class ConvertedCompanionsConfiguration(
    private val config: CompanionsConfigurationRest
) : CompanionsConfiguration {
    override val maximumCompanions: Int
        get() = config.maximumCompanions
    /**
     * Matches the type string exactly and case-sensitively, so an entry typed "Dog" or "cat" maps
     * to null and mapNotNull removes it. Surviving entries keep their order.
     */
    override val supportedCompanions: List<SupportedCompanionConfiguration>
        get() = config.supportedCompanions.mapNotNull { supportedCompanionRest ->
            when (supportedCompanionRest.type) {
                "dog" -> Dog(
                    maximumCompanions = supportedCompanionRest.maximumCompanions,
                    passes = supportedCompanionRest.passes
                )
                "bike" -> Bike(
                    maximumCompanions = supportedCompanionRest.maximumCompanions,
                    passes = supportedCompanionRest.passes
                )
                "human" ->
                    if (
                        supportedCompanionRest.dateOfBirth != null &&
                        supportedCompanionRest.firstName != null &&
                        supportedCompanionRest.lastName != null
                    )
                        // The null checks above let these nullable fields be passed as non-null
                        // values. A human entry missing any of the three fields, for example one
                        // with a null lastName, yields no entry at all.
                        Human(
                            maximumCompanions = supportedCompanionRest.maximumCompanions,
                            passes = supportedCompanionRest.passes,
                            dateOfBirth = supportedCompanionRest.dateOfBirth,
                            firstName = supportedCompanionRest.firstName,
                            lastName = supportedCompanionRest.lastName
                        )
                    else
                        null
                else -> null
            }
        }
}
