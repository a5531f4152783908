/*
 * Holds one metro's configuration properties together with their version string.
 */
package com.cytadex.data.configuration

data class Configuration(
    val properties: Map<String, String>,
    val version: String,
)
