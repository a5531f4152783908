/*
 * Maps each emitted KinesisConfig to a new KinesisStreamRecorder and passes it to the wrapped
 * collector. Every recorder uses the manager's storage directory and credentials, but takes its
 * partition key from its own config.
 */
package com.cytadex.core.aws.kinesis

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig
import com.amazonaws.regions.Regions
import kotlinx.coroutines.flow.FlowCollector

class KinesisFlowCollector(
        val collector: FlowCollector<Any?>,
        val manager: KinesisManager
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val config = value as KinesisConfig
        val context = manager.context
        // 1024 * 1024 * 15 caps local record storage at 15 MiB.
        val recorderConfig = KinesisRecorderConfig().withPartitionKey(config.partitionKey).withMaxStorageSize(1024 * 1024 * 15L)
        val recorder = KinesisRecorder(manager.storageDirectory, Regions.EU_WEST_1, manager.credentialsProvider, recorderConfig)
        collector.emit(KinesisStreamRecorder(context, config, recorder))
    }
}
