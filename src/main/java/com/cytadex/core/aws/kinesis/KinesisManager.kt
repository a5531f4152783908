package com.cytadex.core.aws.kinesis

import android.content.Context
import app.files.AppFileStore
import com.amazonaws.auth.AWSCredentialsProvider
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**Queues submitted kinesis records and hands them to the latest [KinesisStreamRecorder] emitted by [sharedConfig].*/
class KinesisManager(
        val context: Context,
        storage: AppFileStore,
        processScope: CoroutineScope,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        val credentialsProvider: AWSCredentialsProvider,
        configProvider: KinesisFlowProvider
) {
    val storageDirectory: File = storage.directory("kinesis")
    /**
     * Parallelism of one makes work on this scope run one task at a time, so recorder switching
     * and batch consumption do not interleave.
     */
    val ioScope: CoroutineScope = processScope + ioDispatcher.limitedParallelism(1)
    val defaultScope: CoroutineScope = processScope + defaultDispatcher.limitedParallelism(1)
    /**
     * Eager sharing with replay 1 starts building recorders immediately and lets late collectors
     * receive the latest one.
     */
    val sharedConfig: SharedFlow<Any?> = KinesisFlow(
            0,
            configProvider.records.filterNotNull(),
            this
    ).shareIn(ioScope, SharingStarted.Eagerly, 1)

    private var consumerJob: Job? = null
    /**
     * Unlimited capacity means send never suspends, and batches queued before any recorder exists
     * wait here instead of being dropped.
     */
    val recordChannel = Channel<KinesisBatch>(Channel.UNLIMITED)

    init {
        // Every config emission swaps in a new recorder for the shared channel.
        ioScope.launch {
            sharedConfig.collect {
                collectKinesisRecords(it as KinesisStreamRecorder)
            }
        }
    }

    /**
     * The returned Deferred completes once the batch is queued, not when it is saved or uploaded.
     */
    fun submit(kinesisables: Collection<Kinesisable>, send: Boolean): Deferred<Unit> = defaultScope.async {
        // Sends run in a new coroutine so callers never suspend when the channel is full.
        recordChannel.send(KinesisBatch(kinesisables, send))
    }

    private fun consumeKinesisRecords(recorder: KinesisStreamRecorder): Job = ioScope.launch {
        for (batch in recordChannel) {
            // Batches keep channel order, one at a time per recorder.
            recorder.submitKinesisable(batch.kinesisables, batch.submitAllRecords)

            // make sure to add a point in time that the coroutine can be canceled
            coroutineContext.ensureActive()
        }
    }

    // stops the consumer of the previous recorder before consuming with the new one; batches
    // already taken by a cancelled consumer may be interrupted, while unread ones stay in the
    // channel for the next recorder
    private suspend fun collectKinesisRecords(recorder: KinesisStreamRecorder) {
        // Waiting for the old consumer to finish keeps two recorders from reading the channel
        // together.
        consumerJob?.cancelAndJoin()
        consumerJob = consumeKinesisRecords(recorder)
    }
}
