/*
 * Routes View clicks to one of many actions, picked by the integer kind fixed at construction,
 * with target holding the object that action works on. Each branch casts target to the one type it
 * expects, then reads that object's state, logs analytics, opens a dialog or activity, or changes
 * views. If kind and target type do not match, the cast fails with a ClassCastException at click
 * time, not when the dispatcher is built. Some branches also read the clicked view itself: its
 * tag, its activation state or its context. Any kind outside 0 to 28 falls through to the list
 * adapter branch, which reports the tapped item to the adapter's listener.
 */
package app.adapters

import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import androidx.appcompat.widget.k0_2
import androidx.fragment.app.l_2
import androidx.lifecycle.b0_2
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsUtils
import animations.MapInterpolators
import bundles.BundleUtils
import com.dorrono.ecsdk.ui.adapters.ECMessageListAdapter
import com.facebook.internal.h0_2
import com.belsavik.talrovo.sdk.ui.features.universalticket.details.TicketDetailsFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.activationdisclaimer.ActivationDisclaimerDialogFragment
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.notifications.TripNotificationReplaceConsentDialog
import com.cytadex.app.cmp.cytadex.AdjustAdsPreferencesActivity
import com.cytadex.app.gcm.popup.rate.RateUsBottomSheetDialogFragment
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager
import com.cytadex.app.home.dashboard.suggestions.itinerary.FrequentItinerarySuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationSuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.station.StopSuggestionFragment
import com.cytadex.app.home.lines.favorites.FavoriteLinesFragment
import com.cytadex.app.home.lines.favorites.FrequentLinesLearnMoreDialog
import com.cytadex.app.intro.onboarding.UserOnboardingActivity
import com.cytadex.app.reports.list.LinesReportsListActivity
import com.cytadex.app.dordenex.LineServiceAlertSelectionActivity
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity
import com.cytadex.app.dordenex.ServiceAlertFragment
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.app.lanlelin.DismissArrowListener
import com.cytadex.app.lanlelin.LanleLinFragment2
import com.cytadex.app.lanlelin.TimeQuickActionAdapter
import com.cytadex.app.lanlelin.TimeQuickActionClickListener
import com.cytadex.app.lanlelin.TripPlanSummaryFragment
import com.cytadex.app.tod.InjectableFragment
import com.cytadex.app.tod.pincode.TodAutonomousRidePinCodeDialogFragment
import com.cytadex.app.tracking.TrackingCondition
import com.cytadex.app.tripplanner.TripPlannerEditFragment
import com.cytadex.commons.utils.UiUtils
import com.cytadex.extension.logEventFromFragment
import com.cytadex.home.lines.search.SearchLineFragment
import com.cytadex.inputfields.TextInputFieldView
import com.cytadex.map.MapAnimations.RotateAnimation
import com.cytadex.map.MapFragment
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.actions.HtmlStepFragment
import com.cytadex.payment.account.external.WebPaymentAccountActivity
import com.cytadex.payment.registration.steps.profile.certificate.address.PaymentAccountProfileCertificateAddressActivity
import com.cytadex.payment.registration.steps.profile.certificate.address.ProfileCertificateAddressFragment
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressScreenInfo
import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.ticketing.zalririx.ZalririxTicketingManager
import com.cytadex.ticketing.zalririx.intro.WelcomeFragment
import com.cytadex.ticketing.purchase.fare.FarePurchaseFragment
import com.cytadex.transit.LocationDescriptor
import com.cytadex.view.dialogs.DropDownListPopup
import com.passportparking.mobile.transit.jta.R
import com.vungle.ads.NativeAd
import converters2.AppConfigKeys
import config.AppConfiguration
import app.ticketing.ActionContinuation
import dialog.AlertDialogFactory
import app.flow.events.SimpleFlowEvent
import app.marketing.MarketingEvent
import app.mapping.FenteTixPreferencesFragment
import ticketing.receipt.AlneViaFragment
import ui.recycler.ItemListAdapter
import ui.recycler.SparseViewHolder
import alerts.ServiceAlertBottomSheet
import util.ActivityLauncher
import app.util.ButtonIconUtils
import app.util.ImmutablePair
import app.resources.WalletIntentFactory
import java.util.Collections

/**
 * One instance serves one click source, and target and kind never change after construction. This
 * lets one class stand in for many small listeners, but each caller must pair a kind with the
 * target type its branch casts to.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Runs exactly one branch per click. The result is only the side effects that branch has on
     * target, on the clicked view or on wider app state.
     */
    override fun onClick(v: View) {
        // The kind selects which click action runs for the given target
        when (kind) {
            0 -> {
                // The target is a listener wrapper, and the work is done on the fragment it holds.
                val fragment = (target as SearchLineFragment.SearchClickListener).fragment

                // Search starts only when search is enabled and the helper reports ready.
                // Otherwise the click is silently ignored.
                if (fragment.isSearchEnabled && fragment.searchHelper.isReady) {
                    fragment.startSearch(fragment.query)
                }
            }

            1 -> {
                // This branch does nothing unless the map is currently following the user.
                val fragment = target as MapFragment

                val followMode = fragment.followMode

                if (fragment.isFollowing) {
                    // In BOTH mode the camera first snaps back to the follow position. It skips
                    // that while the user is touching the map, so an ongoing gesture is not
                    // overridden.
                    if ((followMode === MapFragment.MapFollowMode.BOTH) && !fragment.isUserInteracting) {
                        fragment.applyCameraUpdate(fragment.createCameraUpdate(followMode))
                    }
                    // Send an animated rotation command to the map
                    var angleDiff = Math.abs(fragment.mapView.bearing - -0.0f)
                    // Folds large angles down to at most 360. For example 725 becomes 365 and then
                    // 5.
                    while (angleDiff > 360.0f) {
                        angleDiff -= 360.0f
                    }
                    // Takes the shorter way round, so 270 becomes 90. The animated turn is then
                    // never more than 180 degrees, which also caps the log-based duration.
                    val sanitizedAngleDiff = if (angleDiff > 180.0f) 360.0f - angleDiff else angleDiff
                    // Duration grows with the logarithm of the angle. 10 degrees gives 100 + 80 ×
                    // ln(10), about 284 ms, and 180 degrees gives about 515 ms. An angle of
                    // exactly zero makes ln return negative infinity, so the duration is floored
                    // at zero rather than going negative.
                    fragment.animateCamera(
                        RotateAnimation(
                            -0.0f,
                            (100.0 + 80.0 * Math.log(sanitizedAngleDiff.toDouble())).toInt().coerceAtLeast(0),
                            MapInterpolators.ROTATION
                        ), true
                    )
                }
            }

            // Hands the holder and the clicked view to a static helper on the holder class.
            2 -> ECMessageListAdapter.MessageHolder.a(target as ECMessageListAdapter.MessageHolder, v)
            // Cancels the target. This kind does nothing else.
            3 -> (target as h0_2).cancel()
            // Delegates to a static helper on the fragment with the clicked view.
            4 -> TicketDetailsFragment.w1(target as TicketDetailsFragment, v)
            // Delegates to a static helper on the dialog fragment with the clicked view.
            5 -> ActivationDisclaimerDialogFragment.u1(target as ActivationDisclaimerDialogFragment, v)

            6 -> {
                val fragment = target as TripNotificationReplaceConsentDialog

                // The button click is logged before the result is sent and the dialog closes.
                fragment.logEventFromFragment(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putAttribute(AnalyticsAttributeKey.TYPE, "replace_line_clicked")
                        .build()
                )

                // The request key is read from the dialog itself, so the result goes to whichever
                // listener registered under that key.
                val requestKey = fragment.dialogKey.value
                // Posts a bundle with confirmed set to true under the request key. This happens
                // before dismiss, while the dialog is still attached.
                l_2.a(BundleUtils.bundleOf(Pair("confirmed", true)), fragment, requestKey)

                fragment.dismiss()
            }

            7 -> {
                val activity = target as AdjustAdsPreferencesActivity

                // Logs the accept click before the consent is stored.
                activity.logEvent(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putAttribute(AnalyticsAttributeKey.TYPE, "accept_clicked")
                        .build()
                )

                // Records ads consent as allowed. The inner apply() takes no block, so it is the
                // editor's own method rather than Kotlin's scope function, and it is the call that
                // stores the edit.
                PrivacySettingsManager.getInstance(activity).edit().apply {
                    setAdsAllowed(true)
                    apply()
                }

                // The activity closes right after consent is saved, so no separate confirmation
                // screen is shown.
                activity.finish()
            }

            8 -> RateUsBottomSheetDialogFragment.onFeedbackCloseClicked(target as RateUsBottomSheetDialogFragment, v)

            9 -> {
                val fragment = target as FrequentItinerarySuggestionFragment

                // The !! throws a NullPointerException if the lazily held view model has no value
                // yet.
                val viewModel = fragment.viewModel.value!!
                // The descriptor is read from the params holder and handed back to it only when
                // non-null. A null descriptor skips the second call, and the UI still switches to
                // its loading state.
                val descriptor = (viewModel.paramsLazy.value as b0_2).d() as LocationDescriptor?
                if (descriptor != null) {
                    (viewModel.paramsLazy.value as b0_2).j(descriptor)
                }

                // Hides the search button and shows a calculating message with placeholders while
                // the result is pending.
                fragment.searchButton.visibility = View.GONE
                fragment.description.setText(R.string.ride_mode_calculating_eta)
                UiUtils.setPlaceHolderVisibility(View.VISIBLE, fragment.placeHolderViewsList)

                fragment.sendAnalytics(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putAttribute(AnalyticsAttributeKey.TYPE, "search_clicked")
                        .putAttribute(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_route")
                        .build()
                )
                // The marketing event takes its context from the search button view rather than
                // from the fragment.
                MarketingEvent.Builder("smart_card_tap").track(fragment.searchButton.context)
            }

            10 -> {
                val fragment = target as TripNotificationSuggestionFragment

                // The log records the line and stop the suggestion is about, alongside the click
                // type.
                fragment.logButtonClick(
                    "trip_notifications_cancel_clicked",
                    fragment.line,
                    fragment.stop
                )

                val context = fragment.requireContext()

                // The click only asks for confirmation. This branch does not cancel anything
                // itself.
                AlertDialogFactory.ConfirmationDialogBuilder(context).apply {
                    // The same tag string is used for the builder and for show, so both refer to
                    // the same dialog.
                    setTag("cancel_notification_dialog_tag")
                    setImage(R.drawable.img_bell_remove_alert, false)
                    setTitle(R.string.live_arrival_update_cancel_title)
                    setMessage(R.string.live_arrival_update_cancel_message)
                    setPositiveButton(R.string.live_arrival_update_cancel_yes)
                    setNegativeButton(R.string.live_arrival_update_cancel_no)
                    // Setting cancelable lets the user dismiss the dialog without choosing either
                    // button.
                    setCancelable(true)
                }.build()
                    .show(
                        fragment.childFragmentManager,
                        "cancel_notification_dialog_tag"
                    )
            }

            11 -> {
                val fragment = target as StopSuggestionFragment

                // Logs the suggestion source, the stop id and the index of the chosen suggestion,
                // so analytics can tell which card in the list was tapped.
                fragment.sendAnalytics(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putAttribute(AnalyticsAttributeKey.TYPE, "suggested_station")
                        .putAttribute(
                            AnalyticsAttributeKey.PROVIDER,
                            "suggestions_data_type_station"
                        )
                        .putAttribute(AnalyticsAttributeKey.SOURCE, fragment.suggestion.source)
                        .putIdAttribute(AnalyticsAttributeKey.ID, fragment.stop.id)
                        .putIntAttribute(
                            AnalyticsAttributeKey.SELECTED_INDEX,
                            fragment.suggestion.selectedIndex
                        )
                        .build()
                )

                val context = fragment.requireContext()
                MarketingEvent.Builder("smart_card_tap").track(context)
                // Opens the stop screen with only the stop id. The three trailing arguments are
                // all null.
                fragment.startActivity(SelvoRoActivity.createIntent(context, fragment.stop.id, null, null, null))
            }

            12 -> {
                // Like kind 0, the target is a wrapper and the fragment it holds does the work.
                val fragment = (target as FavoriteLinesFragment.LearnMoreClickListener).fragment

                fragment.sendAnalytics(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putAttribute(
                            AnalyticsAttributeKey.TYPE,
                            "frequent_lines_learn_more_clicked"
                        )
                        .build()
                )

                // A new dialog instance is shown on each click, under the child fragment manager
                // with the tag frequent_learn_more.
                FrequentLinesLearnMoreDialog()
                    .show(fragment.childFragmentManager, "frequent_learn_more")
            }

            13 -> {
                val fragment = target as LanleLinFragment2

                val context = fragment.requireContext()
                // The time options come from the configuration service at click time, so a
                // configuration change shows up the next time the menu opens.
                val dropDownList = (fragment.serviceLocator
                    .getService("CONFIGURATION") as AppConfiguration)
                    .get(AppConfigKeys.DROPDOWN_OPTIONS)
                // The same layout resource is passed for both layout arguments of the adapter.
                val adapter = TimeQuickActionAdapter(
                    context,
                    R.layout.spinner_text_item_dropdown,
                    dropDownList,
                    R.layout.spinner_text_item_dropdown
                )

                // The popup is modal and anchored to the clicked view, so it opens next to the
                // edit-time button.
                DropDownListPopup(context).apply {
                    setAdapter(adapter)
                    isModal = true
                    anchorView = v
                    // Both listeners receive the fragment, and the item listener also gets the
                    // popup, so a selection and a dismissal can each report back.
                    setOnItemClickListener(TimeQuickActionClickListener(fragment, this))
                    setOnDismissListener(DismissArrowListener(fragment))
                    show()
                }

                // Sets the edit-time button's icon to the upward arrow while the popup is open.
                // The trailing 4 is passed through unchanged.
                ButtonIconUtils.setButtonIconRes(
                    fragment.editTimeButton,
                    R.drawable.ic_arrow_up_16,
                    4
                )

                // The event records whether the screen was in refine mode when the time was
                // edited.
                fragment.sendAnalytics(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_TIME_CLICKED)
                        .putBooleanAttribute(
                            AnalyticsAttributeKey.IS_IN_REFINE_MODE,
                            fragment.isInRefineMode()
                        )
                        .build()
                )
            }

            // Only logs the refine click. No navigation happens here.
            14 -> (target as TripPlanSummaryFragment).logRefineClick("action_clicked")

            15 -> {
                val fragment = target as InjectableFragment

                // Makes the options a single-choice group. Tapping the already active option does
                // nothing. Otherwise every option is cleared, the clicked one is activated and the
                // fragment is notified. For example, with A active among A, B and C, tapping C
                // leaves only C active and calls onOptionSelected once.
                if (!v.isActivated) {
                    for (child in fragment.options) {
                        child.isActivated = false
                    }
                    v.isActivated = true
                    fragment.onOptionSelected()
                }
            }

            // Dismisses with state loss allowed, so a dismiss after the host's state is saved does
            // not throw.
            16 -> (target as TodAutonomousRidePinCodeDialogFragment).dismissAllowingStateLoss()

            17 -> {
                val fragment = target as TripPlannerEditFragment

                // Haptic feedback fires first, before the add or remove is decided.
                fragment.addIntermediateButton.performHapticFeedback(3)

                val adapter = fragment.addIntermediateIcon.drawable

                // Stops the icon animation only if the drawable really is an animated vector. Any
                // other drawable is left alone.
                if (adapter is AnimatedVectorDrawable) {
                    adapter.stop()
                }

                // Marks the named tracking condition for this context, so the state outlives this
                // screen.
                TrackingCondition.SUPPRESS_INTERMEDIATE_ACTION_PULSE_ANIMATION.mark(fragment.requireContext())

                // Toggles the intermediate stop: it is added when absent and removed when present.
                // Each path logs its own click type before acting.
                if (!fragment.hasIntermediateStop()) {
                    fragment.sendAnalytics(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                            .putAttribute(AnalyticsAttributeKey.TYPE, "add_intermediate_clicked")
                            .build()
                    )
                    fragment.addIntermediateStop()
                } else {
                    fragment.sendAnalytics(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                            .putAttribute(AnalyticsAttributeKey.TYPE, "close_intermediate_clicked")
                            .build()
                    )
                    fragment.removeIntermediateStop()
                }
            }

            // A fresh date picker dialog is built and shown on each click.
            18 -> (target as TextInputFieldView).datePickerHelper.createDialog().show()

            19 -> {
                val fragment = target as HtmlStepFragment

                // Logs the step's caption and type so analytics can tell which step was submitted.
                fragment.sendAnalytics(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putAttribute(AnalyticsAttributeKey.TYPE, "submit_clicked")
                        .putAttribute(
                            AnalyticsAttributeKey.SELECTED_CAPTION,
                            fragment.htmlStep.caption
                        )
                        .putAttribute(AnalyticsAttributeKey.SELECTED_TYPE, fragment.htmlStep.type)
                        .build()
                )

                // Submits the step's id, type and identifier as a flow event to continue the flow.
                fragment.submitStepResult(
                    SimpleFlowEvent(
                        fragment.htmlStep.id,
                        fragment.htmlStep.type,
                        fragment.htmlStep.identifier
                    )
                )
            }

            20 -> {
                val fragment = target as ProfileCertificateAddressFragment

                // Launches through the fragment's result launcher so the chosen address comes back
                // to this fragment. The address sent is the one already picked, falling back to
                // the spec's default address data when nothing has been selected yet.
                fragment.resultLauncher.launch(
                    Intent(
                        fragment.requireContext(),
                        PaymentAccountProfileCertificateAddressActivity::class.java
                    ).putExtra(
                        "addressScreenInfo",
                        ProfileCertificateAddressScreenInfo(
                            fragment.addressSpec.id,
                            fragment.addressSpec.screenTitle,
                            fragment.addressSpec.screenSubtitle,
                            fragment.addressSpec.cityInputField,
                            fragment.addressSpec.streetInputField,
                            fragment.addressSpec.numberInputField,
                            fragment.selectedAddress ?: fragment.addressSpec.addressData,
                            fragment.addressSpec.filePath
                        )
                    )
                )
            }

            21 -> {
                (target as WelcomeFragment).run {
                    // The analytics recorder comes from a lazily created value on the fragment.
                    val recorder = analyticsDelegate.value
                    // Hands the builder, the attribute key, the value, a literal string and the
                    // recorder to a helper. The string build(...) is passed exactly as written.
                    k0_2.r(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK),
                        AnalyticsAttributeKey.TYPE,
                        "lets_swipe_clicked",
                        "build(...)",
                        recorder
                    )
                    // Marks the intro as finished on the instance from the shared provider, so the
                    // state is kept outside this fragment.
                    ZalririxTicketingManager.instanceProvider.get().markIntroFinished()
                }
            }

            22 -> {
                val fragment = target as FarePurchaseFragment

                // The click is logged before the host activity finishes.
                fragment.logClick("view_tickets_center_clicked")
                // The host closes first. If no wallet intent is available, nothing new is started,
                // but the purchase screen is already gone.
                fragment.hostActivity.finish()
                val intent: Intent? =
                    WalletIntentFactory.createWalletIntent(fragment.requireContext())
                if (intent != null) {
                    ActivityLauncher.startActivity(fragment.requireContext(), intent)
                }
            }

            // Delegates the ticket click to the continuation.
            23 -> (target as ActionContinuation).handleTicketClick()
            // Hands the ad and the clicked view to a static helper on the ad class.
            24 -> NativeAd.b(target as NativeAd, v)

            25 -> {
                // The base fragment type is enough for sendAnalytics and hostActivity. The cast to
                // the preferences fragment still checks the target.
                val fragment: CytadexFragment = target as FenteTixPreferencesFragment

                fragment.sendAnalytics(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putAttribute(
                            AnalyticsAttributeKey.TYPE,
                            "micro_mobility_preferences_dismiss_clicked"
                        )
                        .build()
                )

                (fragment.hostActivity as UserOnboardingActivity).finishOnboarding()
            }

            26 -> {
                val fragment = target as ServiceAlertFragment

                // The clicked row carries the agency id and the alert digest in its tag. The cast
                // is unchecked, so a differently tagged view fails here or when the pair's values
                // are read.
                val payload = v.tag as ImmutablePair<ServerId, LineServiceAlertDigest>
                val transitAgencyId: ServerId = payload.first
                val digest = payload.second
                val dordeNex = digest.alertIds
                val affectedLine = digest.affectedLine

                // An empty alert list makes the click do nothing, including no analytics.
                if (dordeNex.isNotEmpty()) {
                    val lineId = affectedLine.lineId
                    // The boolean records whether the fragment's data holds this line id. It
                    // drives routing and the flag logged below.
                    val hasCorrespondingTwitterAccount =
                        fragment.data.linesById.containsKey(lineId)

                    // Routing works like this. With a line id and either several alerts or a known
                    // line, the reports list opens. With no line id and several alerts, a
                    // selection screen receives the ids. Otherwise the first alert opens directly,
                    // for example a single alert on an unknown line, or a single alert with a null
                    // line id.
                    if (lineId != null && (dordeNex.size > 1 || hasCorrespondingTwitterAccount)) {

                        fragment.startActivity(
                            LinesReportsListActivity.createIntent(
                                fragment.hostActivity,
                                null,
                                null,
                                lineId
                            )
                        )

                    } else if (lineId == null && dordeNex.size > 1) {

                        // Intent extras need an ArrayList here, so any other list type is copied
                        // into one before it is attached.
                        val alertIds = digest.alertIds
                        fragment.startActivity(
                            Intent(fragment.hostActivity, LineServiceAlertSelectionActivity::class.java)
                                .putExtra("transit_agency_id", transitAgencyId)
                                .putExtra("affected_line", affectedLine)
                                .putExtra(
                                    "alert_ids",
                                    if (alertIds is ArrayList) alertIds else ArrayList(alertIds)
                                )
                        )

                    } else {
                        // The line id passed here may be null when the alert is not tied to a
                        // line.
                        fragment.startActivity(
                            ServiceAlertDetailsActivity.createIntent(
                                fragment.hostActivity,
                                lineId,
                                dordeNex[0]
                            )
                        )
                    }

                    // Logged after navigation starts, with the alert type turned into an analytics
                    // value and the line-known flag.
                    fragment.sendAnalytics(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                            .putAttribute(AnalyticsAttributeKey.TYPE, "service_alert_clicked")
                            .putAttribute(
                                AnalyticsAttributeKey.SERVICE_ALERT_TYPE,
                                AnalyticsUtils.toAnalyticsValue(digest.type.name)
                            )
                            .putFlagAttribute(
                                AnalyticsAttributeKey.TWITTER_SHOWN,
                                hasCorrespondingTwitterAccount
                            )
                            .build()
                    )
                }
            }

            27 -> {
                val dialog = target as ServiceAlertBottomSheet

                // Optional attributes are used so that a dialog with no alert still logs the
                // read_more click.
                dialog.sendAnalytics(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putAttribute(AnalyticsAttributeKey.TYPE, "read_more")
                        .putOptionalAttribute(
                            AnalyticsAttributeKey.SERVICE_ALERT_TYPE,
                            AnalyticsUtils.toAnalyticsValue(
                                (dialog.alert?.type?.name)
                            )
                        )
                        .putOptionalAttribute(
                            AnalyticsAttributeKey.ALERT_ID,
                            (dialog.alert?.alertId)
                        )
                        .build()
                )

                // The detail screen is built from the dialog's own line and alert ids, with the
                // clicked view's context.
                dialog.startActivity(
                    ServiceAlertDetailsActivity.createIntent(
                        v.context,
                        dialog.lineId,
                        dialog.alertId
                    )
                )
                // The sheet closes after the details screen is started. Allowing state loss keeps
                // this from throwing if the host state is already saved.
                dialog.dismissAllowingStateLoss()
            }

            28 -> {
                val fragment = target as AlneViaFragment
                val requestCode = WebPaymentAccountActivity.REQUEST_CODE
                // Starts the web payment account screen as a plain activity, with no extras.
                fragment.startActivity(
                    Intent(
                        v.context,
                        WebPaymentAccountActivity::class.java
                    )
                )
            }

            else -> {
                // The fallback for every kind not listed above: target must be the adapter of a
                // list.
                val adapter = target as ItemListAdapter<Any?>

                val items = adapter.items
                // Each item view's tag must hold its view holder, which supplies the current
                // adapter position.
                val data = v.tag as SparseViewHolder
                val adapterPosition = data.adapterPosition
                val listener = adapter.listener
                // Nothing is reported when no listener is set, or when the holder has no position.
                // RecyclerView gives NO_POSITION for example while an item is being removed.
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    val item = items[adapterPosition]
                    // The listener gets a read-only view of the items along with the tapped item
                    // and its index, so it cannot change the adapter's list through that argument.
                    listener.onItemSelected(Collections.unmodifiableList(items), item, adapterPosition)
                }
            }
        }
    }
}
