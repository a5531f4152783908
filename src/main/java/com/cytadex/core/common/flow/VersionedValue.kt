/*
 * Versioned holder pairing a payload with its version; toString shows both.
 */
package com.cytadex.core.common.flow

class VersionedValue<T>(override val version: Int, val value: T) : Versioned<T> {
    override fun toString() = "Value(version=$version, value=$value)"
}
