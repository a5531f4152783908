/*
 * Holds a top-up info cache and a Google Pay payment option factory as private dependencies, with
 * no body.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue

import com.belsavik.talrovo.sdk.jobs.purchase.finalise.GooglePayPaymentOptionFactory
import com.belsavik.talrovo.sdk.state.TopUpInfoCache

class GetGooglePayPaymentOptionWithTopUpRequestIdUseCase(
    private val topUpInfoCache: TopUpInfoCache,
    private val googlePayPaymentOptionFactory: GooglePayPaymentOptionFactory
)
