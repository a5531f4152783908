package com.cytadex.core.aws.kinesis

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Upstreams and owner are untyped; mode decides their meaning, and a mismatched pairing fails with
 * a ClassCastException at collect time.
 */
class KinesisFlow(
        val mode: Int,
        val upstreams: Any,
        val owner: Any
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Mode 0 maps each upstream config to a stream recorder; any other mode combines the upstream flows with the transform held in owner
        @Suppress("UNCHECKED_CAST")
        when (mode) {
            0 -> (upstreams as Flow<Any?>).collect(KinesisFlowCollector(collector, owner as KinesisManager))
            else -> {
                val transform = owner as suspend (Any?, Any?, Any?) -> Any?
                val upstreams = upstreams as Array<Flow<Any?>>
                // Only the first three flows are combined, so the array must hold at least three.
                combine(upstreams[0], upstreams[1], upstreams[2], transform).collect(collector)
            }
        }
    }
}
