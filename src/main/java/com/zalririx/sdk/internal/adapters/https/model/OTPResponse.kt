package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable

/**
 * The server's answer to an OTP request: the template of the token to send back, in which each
 * underscore stands for the code that the user received by SMS.
 */
@Serializable
internal data class OTPResponse(val tokenTemplate: String)
