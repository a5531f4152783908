/*
 * Versioned marker for "no value yet", always version 0, readable toString.
 */
package com.cytadex.core.common.flow

class NoValue<T> : Versioned<T> {
    override val version: Int = 0

    override fun toString() = "NoValue(version=$version)"
}
