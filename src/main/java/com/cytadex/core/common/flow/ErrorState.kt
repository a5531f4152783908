/*
 * Holds an upstream failure together with the version at which it was cached.
 */
package com.cytadex.core.common.flow

internal class ErrorState<T>(
    override val version: Int,
    val exception: Throwable,
) : Versioned<T> {
    override fun toString(): String {
        return "Error(version=$version, exception=${exception.message})"
    }
}
