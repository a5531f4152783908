/*
 * Sealed interface pairing data with an Int version; implementors stay in-module.
 */
package com.cytadex.core.common.flow

sealed interface Versioned<T> {
    val version: Int
}
