/*
 * Shows an inline banner ad as a dashboard suggestion card. The loader stays visible until the
 * view model's ad-loaded flow emits true. Ad loads are driven by an observer on the parent
 * fragment's lifecycle, added with the view and removed when it is destroyed. Each resume of this
 * fragment logs a content-shown analytics event from the parcelled params.
 */
package com.cytadex.app.home.dashboard.suggestions.ads

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.CytadexBannerAdView
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.lazyAnalyticsHost
import com.passportparking.mobile.transit.jta.R
import app.core.BaseLayoutFragment
import logging.Logger
import app.analytics3.AnalyticsEvent
import kotlin.LazyThreadSafetyMode

class AdSuggestionFragment : BaseLayoutFragment(R.layout.suggestion_ad_fragment) {
    private val viewModel: AdSuggestionViewModel by viewModels()

    private val analyticsLogger by lazyAnalyticsHost()

    /**
     * Resolved only on first read (in onResume) without synchronization; an arguments bundle
     * lacking a params entry under KEY_PARAMS throws here.
     */
    private val params: AdSuggestionFragmentParams by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelableCompat(KEY_PARAMS, AdSuggestionFragmentParams::class.java)
            ?: throw IllegalStateException(
                "Have you used ${AdSuggestionFragment::class.java.simpleName} newInstance(...)?"
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(LOG_TAG, "onDestroyView")

        // Pairs with the addObserver in onViewCreated; without it the observer would keep
        // reloading ads on parent resumes after this view is gone.
        parentFragment?.lifecycle?.removeObserver(lifecycleObserver)
    }

    override fun onResume() {
        super.onResume()
        val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
            put(AnalyticsAttributeKey.TYPE, "suggestions_data_type_ad")
            put(AnalyticsAttributeKey.SOURCE, params.source)
            put(AnalyticsAttributeKey.SELECTED_INDEX, params.index)
        }.build()
        analyticsLogger.addEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d(LOG_TAG, "onViewCreated")

        val adView: CytadexBannerAdView = view.findViewById(R.id.ad_view)
        adView.setAdSource(AdSource.SMART_COMPONENT_INLINE_BANNER)

        val progress: ProgressBar = view.findViewById(R.id.loader)
        progress.isVisible = true

        // With no parent fragment nothing is registered, so loadAd is never triggered from this
        // fragment.
        parentFragment?.lifecycle?.addObserver(lifecycleObserver)

        // Hide the loader once the ad has been loaded
        viewModel.adLoadedFlow.collectWhenStarted(viewLifecycleOwner) {
            // A false emission leaves the loader showing.
            if (it) {
                val loader: ProgressBar = view.findViewById(R.id.loader)
                loader.isGone = true
            }
        }
    }

    // Reloads the ad each time the parent fragment resumes
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        // Adding the observer to an already resumed parent replays ON_RESUME, so a first load also
        // follows onViewCreated.
        override fun onResume(owner: LifecycleOwner) {
            viewModel.loadAd()
        }
    }

    companion object {
        private const val LOG_TAG = "AdSuggestionFragment"
        private const val KEY_PARAMS = "params"
    }
}
