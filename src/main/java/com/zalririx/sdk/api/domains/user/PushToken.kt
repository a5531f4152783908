package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.Serializable

/**
 * The push notification token of the device, registered for the user.
 */
@Serializable
data class PushToken(val token: String)
