/*
 * A plain data holder that fulfils the public SupportedCompanionConfiguration.Dog contract with a
 * companion limit and a pass requirement.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

data class Dog(
    override val maximumCompanions: Int,
    override val passes: ConfigRequirement,
) : SupportedCompanionConfiguration.Dog
