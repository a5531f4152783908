package com.cytadex.core.aws.kinesis

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.t_2
import kotlinx.coroutines.launch

/**Queues submitted kinesis records and hands them to the latest [KinesisStreamRecorder2] emitted by [sharedConfig].*/
internal class KinesisManager(
    private val scope: CoroutineScope,
    private val recordChannel: Channel<KinesisBatch>,
    private val sharedConfig: t_2
) {

    private var consumerJob: Job? = null

    init {
        // Every config emission swaps in a new recorder for the shared channel.
        scope.launch {
            sharedConfig.a.collect {
                collectKinesisRecords(it)
            }
        }
    }

    fun submit(kinesisables: Collection<Kinesisable>, send: Boolean) {
        scope.launch {
            // Sends run in a new coroutine so callers never suspend when the channel is full.
            recordChannel.send(KinesisBatch(kinesisables, send))
        }
    }

    private fun consumeKinesisRecords(recorder: KinesisStreamRecorder2): Job = scope.launch {
        for ((kinesisables, send) in recordChannel) {
            // Batches keep channel order, one at a time per recorder.
            recorder.submitKinesisable(kinesisables, send)

            // make sure to add a point in time that the coroutine can be canceled
            coroutineContext.ensureActive()
        }
    }

    // stops the consumer of the previous recorder before consuming with the new one
    private suspend fun collectKinesisRecords(recorder: KinesisStreamRecorder2) {
        // Waiting for the old consumer to finish keeps two recorders from reading the channel
        // together.
        consumerJob?.cancelAndJoin()
        consumerJob = consumeKinesisRecords(recorder)
    }
}
