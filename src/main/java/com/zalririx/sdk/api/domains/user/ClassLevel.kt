package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.Serializable

/**
 * Travel class of a ticket or pass.
 */
@Serializable
enum class ClassLevel {
    FIRST,
    SECOND
}
