/*
 * Holds an internal top-up info job and a TopUpInfoFactory; no body.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue

class GetTopUpInfoUseCase(
    private val getTopUpInfoInternalJob: GetTopUpInfoInternalJob,
    private val topUpInfoFactory: TopUpInfoFactory,
)
