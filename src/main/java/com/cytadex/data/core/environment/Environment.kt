package com.cytadex.data.core.environment

import kotlinx.serialization.Serializable

/**
 * Represents the application's environment.
 */
@Serializable
enum class Environment {

    /**
     * The production environment.
     */
    PROD,

    /**
     * The staging environment.
     */
    STAGE,

    /**
     * The quality assurance environment.
     */
    QA
}
