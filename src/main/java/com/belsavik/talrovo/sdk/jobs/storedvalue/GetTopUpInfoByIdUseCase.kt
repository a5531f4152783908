/*
 * Holds a top-up info cache and a TopUpInfoFactory, with no body.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue

import com.belsavik.talrovo.sdk.state.TopUpInfoCache

class GetTopUpInfoByIdUseCase(
    private val topUpInfoCache: TopUpInfoCache,
    private val topUpInfoFactory: TopUpInfoFactory,
)
