package com.cytadex.core.common.flow

/**
 * Versions only need to compare by order. A higher version means a newer state.
 */
interface Versioned<T> {
    val version: Int
}
