package com.cytadex.data.core.environment

import kotlinx.serialization.Serializable

/**
 * Serialization encodes constants by name, so renaming one breaks previously stored values.
 */
@Serializable
enum class UserType {
    /**
     * A regular user.
     */
    REGULAR,

    /**
     * A developer.
     */
    DEVELOPER
}
