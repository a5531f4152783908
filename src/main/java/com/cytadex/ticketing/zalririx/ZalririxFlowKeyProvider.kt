package com.cytadex.ticketing.zalririx

import com.cytadex.analytics.AnalyticsFlowKey

/** The journey host's analytics flow key (what the compiler-merged ZalririxProvider's kind 0 gives). */
internal object ZalririxFlowKeyProvider : () -> AnalyticsFlowKey? {
    override fun invoke(): AnalyticsFlowKey = AnalyticsFlowKey.ZALRIRIX_FRAGMENT
}
