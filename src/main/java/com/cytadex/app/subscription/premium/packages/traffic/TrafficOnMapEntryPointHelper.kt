/*
 * Decides whether the map's traffic button is shown, and how it looks. bind loads the user context
 * and app configuration off the main thread, builds a FeatureGate from them, and hides the button
 * unless access resolves, is allowed, and the map supports traffic. A shown button gets the
 * premium style and a click listener that receives this helper, and setCriticalStyle keeps the
 * button's style and the map's traffic layer in step. A per-source tracking condition decides
 * whether the button stays extended for ten seconds once or shrinks at once.
 */
package com.cytadex.app.subscription.premium.packages.traffic

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import config.AppConfiguration
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.cytadex.app.feature.FeatureGate
import com.cytadex.app.feature.isAllowed
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.app.tracking.TrackingCondition
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.extension.appDataManager
import com.cytadex.map.MapFragment
import com.passportparking.mobile.transit.jta.R
import converters2.AppConfigKeys
import com.passportparking.mobile.transit.jta.R as DesignR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.RequestHolder
import app.ui.tint.ButtonStyles as TintHelper

class TrafficOnMapEntryPointHelper(
    val mapFragment: MapFragment,
    val source: String,
) {
    /**
     * Sources not listed here get no condition, so their button shrinks as soon as it is shown.
     */
    private val conditions: Map<String, TrackingCondition> =
        mapOf(
            "line_detail_map" to TrackingCondition.SUPPRESS_TRAFFIC_ON_MAP_ANIMATION_LINE_DETAIL,
            "itinerary" to TrackingCondition.SUPPRESS_TRAFFIC_ON_MAP_ANIMATION_ITINERARY,
            "nearby_station" to TrackingCondition.SUPPRESS_TRAFFIC_ON_MAP_ANIMATION_NEARBY_STATION,
            "homepage" to TrackingCondition.SUPPRESS_TRAFFIC_ON_MAP_ANIMATION_HOMEPAGE
        )

    /**
     * Bound to the main looper, so the delayed shrink runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun bind(fab: ExtendedFloatingActionButton) {
        mapFragment.lifecycleScope.launch {
            // getOrNull turns any load failure, including a detached fragment, into null, so the
            // button ends up hidden instead of the coroutine throwing.
            val userContext = loadUserContext().getOrNull()
            val configuration = loadConfiguration().getOrNull()

            val feature = if (userContext != null && configuration != null) {
                FeatureGate(
                    userContext,
                    configuration,
                    AppConfigKeys.IS_TRAFFIC_ON_MAP_FEATURE_SUPPORTED,
                    SubscriptionPackageType.TRAFFIC_ON_MAP,
                    null,
                    source
                )
            } else {
                null
            }

            val access = feature?.resolve()

            // If any check fails, the listener is cleared as well, so a hidden button keeps no
            // click handler from an earlier bind.
            if (access == null || !mapFragment.mapHolder.isTrafficSupported() || !access.isAllowed()) {
                fab.setOnClickListener(null)
                fab.visibility = View.GONE
                return@launch
            }

            TintHelper.applyStyle(
                fab,
                R.style.ThemeOverlay_Cytadex_FloatingActionButton_Premium,
                DesignR.attr.extendedFloatingActionButtonStyle,
                DesignR.style.Widget_Cytadex_ExtendedFloatingActionButton
            )
            // Both values are non-null here, because access is only non-null when the gate was
            // built from them.
            fab.setOnClickListener(
                TrafficOnMapClickListener(this@TrafficOnMapEntryPointHelper, fab, userContext, configuration)
            )
            fab.visibility = View.VISIBLE

            // While the source's tracking condition is still valid, delay the transition once and mark it as used
            val condition = conditions[source]
            // For example, with source "itinerary" and its condition still valid, the button stays
            // extended for 10000 ms and then shrinks.
            if (condition != null && condition.isValid(fab.context)) {
                val shrink = Runnable { fab.shrink() }
                handler.postDelayed(shrink, 10000L)
                // Removes the pending shrink when the fragment is destroyed, so it never runs
                // after that point.
                mapFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        handler.removeCallbacks(shrink)
                    }
                })
                // Marking the condition right away means a later bind from the same source may
                // find it no longer valid and shrink at once.
                condition.mark(fab.context)
            } else {
                fab.shrink()
            }
        }
    }

    /**
     * isActive true applies the critical overlay and turns map traffic on; false restores the
     * premium overlay and turns it off.
     */
    fun setCriticalStyle(button: ExtendedFloatingActionButton, isActive: Boolean) {
        if (isActive) {
            TintHelper.applyStyle(
                button,
                R.style.ThemeOverlay_Cytadex_FloatingActionButton_Critical,
                DesignR.attr.extendedFloatingActionButtonStyle,
                DesignR.style.Widget_Cytadex_ExtendedFloatingActionButton
            )
            mapFragment.mapHolder.setTrafficEnabled(true)
        } else {
            TintHelper.applyStyle(
                button,
                R.style.ThemeOverlay_Cytadex_FloatingActionButton_Premium,
                DesignR.attr.extendedFloatingActionButtonStyle,
                DesignR.style.Widget_Cytadex_ExtendedFloatingActionButton
            )
            mapFragment.mapHolder.setTrafficEnabled(false)
        }
    }

    /** Free tries granted: the traffic that the click asked for comes on. */
    fun onSubscriptionGranted(button: ExtendedFloatingActionButton) {
        setCriticalStyle(button, isActive = true)
    }

    /**
     * Runs on the Default dispatcher. A null fragment context throws ApplicationBugException,
     * which runCatching wraps into a failed Result along with any error from awaitPart.
     */
    private suspend fun loadUserContext(): Result<RequestHolder> {
        return withContext(Dispatchers.Default) {
            runCatching {
                val appDataManager =
                    mapFragment.context?.let { it.appDataManager } ?: throw ApplicationBugException("Context is null")
                appDataManager.awaitPart("USER_CONTEXT")
            }
        }
    }

    /**
     * Uses the same pattern as loadUserContext, but awaits the "CONFIGURATION" part.
     */
    private suspend fun loadConfiguration(): Result<AppConfiguration> {
        return withContext(Dispatchers.Default) {
            runCatching {
                val appDataManager =
                    mapFragment.context?.let { it.appDataManager } ?: throw ApplicationBugException("Context is null")
                appDataManager.awaitPart("CONFIGURATION")
            }
        }
    }
}
