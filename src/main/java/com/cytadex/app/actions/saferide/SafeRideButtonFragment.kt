/*
 * Shows a floating Safe Ride button only when configuration and user context both load and the
 * feature gate allows the feature; otherwise the whole fragment view is hidden. On view creation
 * it logs an impression event, then reacts to each combined emission of the view model's two
 * flows. A click passes the gate two callbacks, a direct one and a freemium one, and both lead to
 * showShareMessage. That method fetches the message through the view model and opens a plain text
 * share chooser. The "navigableId" and "source" arguments must be set before either is read.
 */
package com.cytadex.app.actions.saferide

import app.analytics3.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.feature.FeatureGate
import com.cytadex.app.feature.isAllowed
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.lazyAnalyticsHost
import com.passportparking.mobile.transit.jta.R
import converters2.AppConfigKeys
import app.core.BaseLayoutFragment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent

class SafeRideButtonFragment : BaseLayoutFragment(R.layout.safe_ride_button_fragment) {

    private val analyticsContext by lazyAnalyticsHost()

    /**
     * NONE skips locking, so this is read from the main thread only.
     */
    private val navigableId by lazy(LazyThreadSafetyMode.NONE) {
        checkNotNull(arguments?.getString("navigableId")) { "Have you used ${SafeRideButtonFragment::class.java.simpleName} newInstance(...)?" }
    }

    private val source by lazy(LazyThreadSafetyMode.NONE) {
        checkNotNull(arguments?.getString("source")) { "Have you used ${SafeRideButtonFragment::class.java.simpleName} newInstance(...)?" }
    }

    private val viewModel by viewModels<SafeRideButtonViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs one impression, tagged with the source argument, each time the view is created.
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        builder.set(AnalyticsAttributeKey.TYPE, "safe_ride_button_impression")
        // Adds the source attribute, builds the event and submits it
        analyticsContext.addEvent(builder.set(AnalyticsAttributeKey.SOURCE, source).build())

        // combine waits until both flows have emitted, then emits on every new value of either,
        // pairing the latest of each.
        val configAndUserContextFlow = viewModel.configurationFlow.combine(viewModel.userContextFlow) { a, b -> a to b }

        configAndUserContextFlow.collectWhenStarted(viewLifecycleOwner) { (configurationResult, userContextResult) ->
            val configuration = configurationResult.getOrNull()
            val userContext = userContextResult.getOrNull()

            // A failed result for either part gives no gate, which hides the view.
            val featureGate = if (configuration != null && userContext != null) {
                FeatureGate(
                    userContext,
                    configuration,
                    AppConfigKeys.IS_SAFE_RIDE_FEATURE_SUPPORTED,
                    SubscriptionPackageType.SAFE_RIDE,
                    null,
                    source,
                ).takeIf { it.resolve().isAllowed() }
            } else {
                null
            }

            if (featureGate != null) {
                val fab = view.findViewById<ExtendedFloatingActionButton>(R.id.safe_ride_fab)
                fab.setOnClickListener {
                    startResolution(featureGate)
                }

                // Collapses the extended button after 10,000 ms, so its label shows only at first.
                Handler(Looper.getMainLooper()).postDelayed({
                    fab.shrink()
                }, 10_000)
                view.isVisible = true
            } else {
                view.isGone = true
            }
        }
    }

    private fun startResolution(featureGate: FeatureGate) {
        // The cast throws ClassCastException if the host activity is not a
        // CytadexBaseComponentActivity.
        val activity = requireActivity() as CytadexBaseComponentActivity
        // Passes showShareMessage both directly and wrapped in FreemiumShareCallback; both
        // callbacks end in the same share chooser.
        featureGate.startResolution(activity, ::showShareMessage, FreemiumShareCallback(activity, this))
    }

    fun showShareMessage() {
        // A new event is made on each call, so each click registers its own observer.
        val singleLiveEvent = SingleLiveEvent<String>()

        // Runs in the view model's scope, so the request is not cancelled with the view; a failed
        // result posts nothing and no chooser opens.
        viewModel.viewModelScope.launch {
            viewModel.sendMessageRequest(navigableId).onSuccess { singleLiveEvent.postValue(it) }
        }

        // Opens a system chooser for plain text with the message as EXTRA_TEXT and no title.
        singleLiveEvent.observe(viewLifecycleOwner) { shareMessage ->
            startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, shareMessage), null
                )
            )
        }
    }
}
