/*
 * Versioned variant with fixed version 0 that carries no value.
 */
package com.cytadex.core.common.flow

class EmptyVersioned<T> : Versioned<T> {
    override val version: Int = 0
}
