/*
 * Hands a finished environment configuration to whatever applies it.
 */
package com.cytadex.feature.environment

import com.cytadex.data.core.environment.EnvironmentConfig

internal interface EnvironmentBridge {

    fun applyEnvironment(currentEnvironment: EnvironmentConfig)
}
