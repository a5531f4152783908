/*
 * Shows a bottom sheet of shortcut cards and opens the matching home or search screens when a card
 * is tapped. Launcher.show builds the fragment with a layout id under "shortcut_screen_layout",
 * which onCreateView then inflates, and it throttles repeated requests through the shared
 * lastShownTime. Once the view exists, two view model flows decide which cards are visible and set
 * their click listeners. A click goes through onCardClicked, which records an analytics event,
 * starts the activity stack and dismisses the sheet.
 */
package com.cytadex.app.shrotcuts

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.analytics3.AnalyticsUtils
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import config.ConfigKeys
import app.core.BaseDialogFragment
import logging.Logger2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.lanlelin.LanleLinDelegationSearchLocationCallback
import com.cytadex.search.SearchLocationActivity
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.passportparking.mobile.transit.jta.R

class ShortcutBottomSheetDialogFragment : BaseDialogFragment(), AnalyticsRecordable {
    /**
     * Recorder for the SHORTCUT flow; every click event in onCardClicked is submitted through it.
     */
    override val analyticsRecorder: ScreenAnalyticsRecorder =
        createFlowAnalyticsRecorder { AnalyticsFlowKey.SHORTCUT }

    private val viewModel: ShortcutViewModel by viewModels()

    /**
     * Overrides the plain dialog with a BottomSheetDialog that uses the top-rounded-corner theme
     * overlay.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.ThemeOverlay_Cytadex_BottomSheetDialog_TopRoundedCorners,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when the fragment was built without arguments, so it must be
        // created with the "shortcut_screen_layout" key, as Launcher.show does.
        val layoutId = requireArguments().getInt("shortcut_screen_layout")
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every shortcut layout must contain all three card ids, because a missing view is null
        // and fails on assignment to these non-null types.
        val tripPlanCard: MaterialCardView = view.findViewById(R.id.trip_plan_card)
        val nearbyStopsCard: MaterialCardView = view.findViewById(R.id.nearby_stops_card)
        val linesCard: MaterialCardView = view.findViewById(R.id.lines_card)

        viewModel.configurationFlow.collectWhenStarted(viewLifecycleOwner) {
            // A failed Result or a missing value gives a null config, so the flag falls back to
            // false and the card is hidden.
            val config = it.getOrNull()
            val isTripPlanEnabled = config?.get(ConfigKeys.TRIP_PLAN_ENABLED) ?: false
            if (isTripPlanEnabled) {
                tripPlanCard.visibility = View.VISIBLE
            } else {
                tripPlanCard.visibility = View.GONE
            }
            // Each emission replaces the previous listener, so the click always uses the latest
            // configuration.
            tripPlanCard.setOnClickListener { v ->
                // The home screen sits beneath the location search, so backing out of search lands
                // on the dashboard with onboarding suppressed.
                onCardClicked(arrayOf(
                    HomeActivity.createStartIntent(v.context, null, HomeTab.DASHBOARD, 0).putExtra("SUPPRESS_ONBOARDING", true),
                    SearchLocationActivity.createStartIntent(v.context, LanleLinDelegationSearchLocationCallback(false),
                        "shortcut_screen_trip_plan_card_clicked", SearchLocationActivity::class.java)),
                    "shortcut_screen_trip_plan_card_clicked")
            }
        }
        viewModel.uiConfigurationFlow.collectWhenStarted(viewLifecycleOwner) {
            val config = it.getOrNull()
            // The card shows only if some home tab spec is NEARBY. A null spec list or a failed
            // result becomes false through "== true".
            val isNearStopsEnabled = config?.homeTabSpecs?.any { tab -> tab?.tab == HomeTab.NEARBY } == true
            if (isNearStopsEnabled) {
                nearbyStopsCard.visibility = View.VISIBLE
            } else {
                nearbyStopsCard.visibility = View.GONE
            }
            nearbyStopsCard.setOnClickListener {
                onCardClicked(arrayOf(HomeActivity.createStartIntent(requireContext(), null, HomeTab.NEARBY, 0).putExtra("SUPPRESS_ONBOARDING", true)), "shortcut_screen_nearby_stops_card_clicked")
            }
            val isLineTabEnabled =
                config?.homeTabSpecs?.any { tab -> tab?.tab == HomeTab.TRANSIT_TYPE_LINES } == true
            if (isLineTabEnabled) {
                linesCard.visibility = View.VISIBLE
            } else {
                linesCard.visibility = View.GONE
            }
            linesCard.setOnClickListener {
                onCardClicked(arrayOf(HomeActivity.createStartIntent(requireContext(), null, HomeTab.TRANSIT_TYPE_LINES, 0).putExtra("SUPPRESS_ONBOARDING", true)), "shortcut_screen_lines_card_clicked")
            }
        }
    }

    /**
     * Returns without logging, starting anything or dismissing when the fragment has no activity.
     * The type string is the analytics TYPE attribute.
     */
    fun onCardClicked(intents: Array<Intent>, type: String) {
        val activity = activity ?: return

        // We have the activity, let's start the flow.
        Logger2.debug(TAG, "onCardClicked: activity=${activity.componentName.className}")

        AnalyticsUtils.submitEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK),
            AnalyticsAttributeKey.TYPE,
            type,
            "build(...)",
            analyticsRecorder
        )

        // Every caller puts the HomeActivity intent first. On an existing HomeActivity, CLEAR_TOP
        // with SINGLE_TOP reuses that instance instead of stacking a second home. first() would
        // throw on an empty array.
        if (activity is HomeActivity) {
            intents.first().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivities(intents)
        } else {
            // From any other activity, the new stack is started and finishAffinity closes the
            // current task's activities, so back does not return to them.
            activity.startActivities(intents)
            activity.finishAffinity()
        }

        // The flow was started, dismiss the dialog.
        dismissAllowingStateLoss()
    }

    object Launcher {
        fun show(activity: CytadexBaseComponentActivity, layoutId: Int) {
            // Ignore repeated requests within a second of the last shown sheet.
            val now = System.currentTimeMillis()
            // Example: if the last sheet was shown at 10000 ms, a call at 10600 gives 600 and
            // returns. A call at 11000 gives 1000 and proceeds.
            if (now - lastShownTime < 1000) return

            try {
                val bottomSheet = ShortcutBottomSheetDialogFragment().apply {
                    arguments = Bundle(1).apply {
                        putInt("shortcut_screen_layout", layoutId)
                    }
                }

                // Any exception from show is logged, and lastShownTime is left unchanged, so a
                // failed attempt doesn't block the next request.
                bottomSheet.show(activity.supportFragmentManager, "shortcut_screen")
                lastShownTime = now
            } catch (e: Exception) {
                Logger2.error(TAG, e, "Couldn't show shortcut bottom sheet.")
            }
        }
    }

    companion object {
        private const val TAG = "ShortcutBottomSheetDialogFragment"
        /**
         * Companion state, so a single timestamp is shared by every Launcher call in the process.
         * Starting at 0 lets the first call through.
         */
        private var lastShownTime = 0L
    }
}
