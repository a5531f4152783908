package com.cytadex.core.aws.kinesis

import kotlinx.coroutines.flow.Flow

/**Supplies kinesis records as a flow through [records].*/
interface KinesisFlowProvider {
    /**
     * Each read returns the flow of records to consume.
     */
    val records: Flow<KinesisConfig>
}
