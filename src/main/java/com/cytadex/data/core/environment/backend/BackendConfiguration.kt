/*
 * Carries one environment together with its named backend base URLs, keeping the order in which
 * the hosts were inserted.
 */
package com.cytadex.data.core.environment.backend

import com.cytadex.data.core.environment.Environment

import java.util.LinkedHashMap

data class BackendConfiguration(
    val environment: Environment,
    val backendHostMapping: LinkedHashMap<String, String>
)
