package com.cytadex.zalririx

/**
 * Represents Zalririx user details.
 */
data class ZalririxUserDetails(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val language: String,
    val email: String?,
    /** An ID token to sign the user in with, for a caller that holds one (setUserDetails). */
    val zalririxJwtToken: String? = null
)
