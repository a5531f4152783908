/*
 * Supplies a fresh all-null array with one slot per flow given.
 */
package com.cytadex.feature.tripplan.model

import kotlinx.coroutines.flow.Flow

class FlowArrayInitializer(private val flows: Array<Flow<*>>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(flows.size)
    }
}
