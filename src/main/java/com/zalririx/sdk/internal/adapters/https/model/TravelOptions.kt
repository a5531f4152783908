package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Serializable

/**
 * The travel options sent with a check-in: the class the user travels in.
 */
@Serializable
internal data class TravelOptions(val classLevel: ClassLevel)
