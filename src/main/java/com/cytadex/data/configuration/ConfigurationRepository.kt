/*
 * Declares per-metro reads of typed keys: a one-shot fetch, a single-key stream, and a multi-key
 * stream.
 */
package com.cytadex.data.configuration

import kotlinx.coroutines.flow.Flow

interface ConfigurationRepository {
    suspend fun <T> fetch(metroId: String, key: ConfigurationKey<T>): T

    fun <T> observe(metroId: String, key: ConfigurationKey<T>): Flow<T>

    fun observeAll(metroId: String, vararg keys: ConfigurationKey<*>): Flow<ConfigurationResult>
}
