/*
 * Hosts the pay button screen in a Hilt entry-point fragment. The view comes from cytadexContent
 * wrapping PayFabScreen, which receives the injected wallet bridge. The analytics recorder is
 * resolved lazily through a delegated owner.
 */
package com.cytadex.feature.payment.ui

import analytics.AnalyticsRecorderOwner
import app.analytics2.LifecycleAnalyticsSession
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytadex.core.analytics.extension.lazyAnalyticsRecorder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.res.WalletBridge

/**
 * Fragment for PayFab.
 */
@AndroidEntryPoint
class PayFabFragment : HiltPayFabFragment(), AnalyticsRecorderOwner {

    /**
     * The owner is created on first access, and each later read of analyticsRecorder delegates to
     * that same instance.
     */
    private val analyticsRecorderOwnerLazy: Lazy<AnalyticsRecorderOwner> = lazyAnalyticsRecorder()

    override val analyticsRecorder: LifecycleAnalyticsSession
        get() = analyticsRecorderOwnerLazy.value.analyticsRecorder

    /**
     * Hilt injects this before onCreateView runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var walletBridge: WalletBridge

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        cytadexContent {
            PayFabScreen(
                walletBridge = walletBridge,
            )
        }
}
