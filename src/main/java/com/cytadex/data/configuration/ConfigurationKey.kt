/*
 * Defines a typed setting: a fallback value plus a parser over raw properties.
 */
package com.cytadex.data.configuration

abstract class ConfigurationKey<T>(val defaultValue: T) {
    @Throws(Exception::class)
    abstract fun parse(properties: Map<String, String>): T
}
