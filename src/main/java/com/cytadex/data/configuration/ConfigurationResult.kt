/*
 * Bundles values resolved for several keys, retrievable by key.
 */
package com.cytadex.data.configuration

import androidx.collection.ArrayMap as a_2

data class ConfigurationResult(val properties: a_2<ConfigurationKey<*>, Any?>) {
    operator fun <T> get(key: ConfigurationKey<T>): T {
        // The cast is unchecked: an absent key returns null, and a wrong type fails only where the
        // caller uses the value.
        @Suppress("UNCHECKED_CAST")
        return properties[key] as T
    }
}
