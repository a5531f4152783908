/*
 * Delegates collection straight to flowCollect, adding no context switch or dispatch.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> ChannelFlowOperator<*, T>.collectWithContextUndispatched(collector: FlowCollector<T>) {
    flowCollect(collector)
}
