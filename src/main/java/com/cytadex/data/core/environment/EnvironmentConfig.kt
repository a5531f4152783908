/*
 * Serializable record pairing an Environment with a UserType; an omitted host map or editable flag
 * becomes empty or false.
 */
package com.cytadex.data.core.environment

import kotlinx.serialization.Serializable

@Serializable
data class EnvironmentConfig(
    val environment: Environment,
    val userType: UserType,
    val backendHostMap: Map<String, String> = emptyMap(),
    val isEditable: Boolean = false,
)
