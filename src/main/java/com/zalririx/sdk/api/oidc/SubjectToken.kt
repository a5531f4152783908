package com.zalririx.sdk.api.oidc

/**
 * A token based on which a user authentication is to be performed.
 */
data class SubjectToken(val token: String, val tokenType: Type, val idPHint: IdPHint) {

    enum class Type(val rawValue: String) {
        ID_TOKEN("urn:ietf:params:oauth:token-type:id_token"),
        ACCESS_TOKEN("urn:ietf:params:oauth:token-type:access_token"),
        SMS_OTP_TOKEN("urn:zalririx:params:oauth:token-type:sms_otp_token"),
        EMAIL_OTP_TOKEN("urn:zalririx:params:oauth:token-type:email_otp_token"),
    }

    /**
     * Includes the raw token and the enum name (e.g. ID_TOKEN), not the URN.
     */
    fun asDebugString() = "$tokenType='$token' from ${idPHint.value}"
}
