/*
 * Plain holder for human companion settings: a maximum companion count plus a ConfigRequirement
 * for passes, birth date and each name field.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

data class Human(
    override val maximumCompanions: Int,
    override val passes: ConfigRequirement,
    override val dateOfBirth: ConfigRequirement,
    override val firstName: ConfigRequirement,
    override val lastName: ConfigRequirement,
) : SupportedCompanionConfiguration.Human
