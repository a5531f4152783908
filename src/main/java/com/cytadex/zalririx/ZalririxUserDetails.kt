package com.cytadex.zalririx

/**
 * Represents Zalririx user details.
 */
data class ZalririxUserDetails(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val language: String,
    val email: String?
)
