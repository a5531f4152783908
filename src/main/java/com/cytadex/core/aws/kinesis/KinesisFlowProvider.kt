package com.cytadex.core.aws.kinesis

import kotlinx.coroutines.flow.p_2

/**Supplies kinesis records as a flow through [getRecords].*/
interface KinesisFlowProvider {
    /**
     * Each call returns the flow of records to consume.
     */
    fun getRecords(): p_2
}
