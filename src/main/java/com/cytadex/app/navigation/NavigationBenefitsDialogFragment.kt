/*
 * Shows a dialog about navigation benefits and starts navigation once it closes. Its arguments may
 * carry an itinerary, a transit line and a destination stop id. On dismiss, an itinerary opens the
 * navigation dialog; otherwise a transit line starts live navigation. While started, the view
 * collects the view model's shared data and shows the premium benefit row only when the safe-ride
 * feature gate allows it. Each view creation also increments a display counter in the events
 * preferences.
 */
package com.cytadex.app.navigation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import app.analytics3.AnalyticsRecorderFactory
import config.AppConfiguration
import app.core.BaseDialogFragment
import app.core.RequestHolder
import app.navigation.ui.LiveNavigationDialogFragment
import app.navigation.ui.NavigationDialogFactory
import com.cytadex.app.feature.FeatureGate
import com.cytadex.app.feature.isAllowed
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.app.tracking.TrackingEvent
import com.cytadex.commons.appdata.AppDataParts
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createAnalyticsRecorder
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.passportparking.mobile.transit.jta.R
import converters2.AppConfigKeys
import events.conditions.EventsTrackerStore
import kotlinx.coroutines.flow.FlowCollector

class NavigationBenefitsDialogFragment : BaseDialogFragment(), AnalyticsRecordable {
    override val analyticsRecorder: ScreenAnalyticsRecorder = createAnalyticsRecorder(AnalyticsRecorderFactory {
        it.createSingleSource()
    })
    private val viewModel: NavigationBenefitsViewModel by viewModels()
    /**
     * Read lazily from the arguments on first access; missing arguments or a missing key give
     * null.
     */
    private val itinerary: Itinerary? by lazy { arguments?.getParcelable("itinerary") }
    private val transitLine: TransitLine? by lazy { arguments?.getParcelable("line") }
    private val serverId: ServerId? by lazy { arguments?.getParcelable("destinationStopId") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.navigation_benefits_dialog_fragment, container, false)

    /**
     * Navigation starts on any dismissal, including a tap on the action button, whose click only
     * calls dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Nothing is launched when the fragment is no longer attached to a Cytadex activity.
        val activity = getCytadexActivity() ?: return
        itinerary?.let {
            NavigationDialogFactory.show(activity, it)
            // This return lets the itinerary win: when both an itinerary and a line are given,
            // only the itinerary dialog opens.
            return
        }
        transitLine?.let {
            // serverId may be null here, in which case the line is passed with a null stop id.
            LiveNavigationDialogFragment.NavigationLauncher.ensureLocationAndStart(activity, it, serverId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val descriptionView = view.findViewById<ListItemView>(R.id.premium_benefit)
        viewModel.requiredData.collectWhenStarted(this, PremiumBenefitVisibilityUpdater(descriptionView))
        view.findViewById<Button>(R.id.action_button).setOnClickListener {
            dismiss()
        }
        // Count how many times this dialog was displayed
        val context = requireContext()
        val event = TrackingEvent.LIVE_DIRECTION_NOTIFICATION_DIALOG_DISPLAYED
        val preferences = EventsTrackerStore.getEventsPrefs(context)
        val count = preferences.getInt(event.prefsKey, 0)
        preferences.edit().putInt(event.prefsKey, count + 1).apply()
    }

    private class PremiumBenefitVisibilityUpdater(
        private val view: ListItemView
    ) : FlowCollector<AppDataParts> {

        /**
         * Both parts are needed to decide the row. If either is missing, the emission is ignored
         * and the row keeps its current visibility.
         */
        override suspend fun emit(value: AppDataParts) {
            val userContext = value.getPart<RequestHolder>("USER_CONTEXT")
            val configuration = value.getPart<AppConfiguration>("CONFIGURATION")
            if (userContext == null || configuration == null) return

            val validation =
                userContext.let {
                    FeatureGate(
                        it, configuration,
                        AppConfigKeys.IS_SAFE_RIDE_FEATURE_SUPPORTED, SubscriptionPackageType.SAFE_RIDE,
                        null, "live_navigation_benefits_popup"
                    ).resolve()
                }
            // Setting isVisible to false makes the row GONE, so it takes no space in the dialog.
            view.isVisible = validation.isAllowed()
        }
    }
}
