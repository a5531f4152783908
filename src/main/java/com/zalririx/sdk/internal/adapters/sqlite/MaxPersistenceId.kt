/*
 * Wraps a nullable maximum persistence id; countEvents reads it and turns null into -1.
 */
package com.zalririx.sdk.internal.adapters.sqlite

data class MaxPersistenceId(
        val maxPersistenceId: Long?
        ) {

    override fun toString(): String = 
"""
  |GetMaxPersistenceId [
  |  max: $maxPersistenceId
  |]
  """.trimMargin()
}
