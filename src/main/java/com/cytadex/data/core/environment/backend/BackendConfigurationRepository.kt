/*
 * Supplies backend host configurations, either built from a named remote definition or taken from
 * fixed per-environment defaults.
 */
package com.cytadex.data.core.environment.backend

import com.cytadex.data.core.environment.Environment

interface BackendConfigurationRepository {

    suspend fun getCustomBackendConfiguration(name: String): BackendConfiguration

    fun getBackendConfiguration(environment: Environment): BackendConfiguration
}
