/*
 * Read-only bike companion settings: a maximum companion count and a pass requirement, with
 * value-based equality.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

data class Bike(
    override val maximumCompanions: Int,
    override val passes: ConfigRequirement,
) : SupportedCompanionConfiguration.Bike
