/*
 * Routes view clicks to per-screen handlers by a numeric action code, so one listener class serves
 * many unrelated screens. Each instance holds a target and an action. onClick casts the target to
 * the type that action expects and runs that screen's logic: usually submitting an analytics
 * event, notifying a listener, starting an activity, or showing a fragment or dialog, sometimes
 * followed by a dismiss. A target of the wrong type for its action throws ClassCastException at
 * the cast. Codes 0 to 19 have their own branches; any other code, including 20 from the secondary
 * constructor, treats the target as a Context.
 */
package app.navigation.ui

import dialog.AlertDialogFactory as AlertDialogFragment
import app.analytics3.AnalyticsEvent
import app.ads4.CallbackDispatcher
import app.collections3.CollectionUtils2
import app.dispatch.SwitchCallback
import app.favorites.search.FavoritesSearchProvider
import app.help.sections.ArticleFragment
import app.help.sections.ArticleSearchAdapter
import app.resources.Drawable2
import app.resources.StringIds
import app.util.ButtonIconUtils
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.cytadex.CytadexActivity
import com.cytadex.CytadexApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.compare.ItineraryCompareOnMapActivity
import com.cytadex.app.help.helpcenter.HelpCenterActivity
import com.cytadex.app.intro.UserCreationFailureActivity
import com.cytadex.app.search.AppSearchLocationCallback
import com.cytadex.app.tod.bottomsheet.TodRideBottomSheet
import com.cytadex.app.tod.bottomsheet.stateviews.TodActiveRideRemoteScreenView
import com.cytadex.app.selvoro.CrowdednessReportDialog
import com.cytadex.app.lanlelin.OptionsItemClickListener
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.design.view.NumericStepperView
import com.cytadex.map.MapFragment
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.external.mot.RenviTraAccountActivity
import com.cytadex.payment.account.profile.PaymentAccountAddProfileActivity
import com.cytadex.payment.confirmation.summary.PaymentSummaryFragment
import com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity
import com.cytadex.payment.contacts.model.PaymentAccountContactSettings
import com.cytadex.payment.contacts.model.PickerSettings
import com.cytadex.payment.history.TransactionHistoryActivity
import com.cytadex.payment.protocol.TransactionsRequest
import com.cytadex.payment.registration.steps.profile.PaymentProfile
import com.cytadex.search.FavoriteSearchLocationActivity
import com.cytadex.search.SearchLocationActivity
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.time.CongestionLevel
import com.cytadex.view.dialogs.DropDownListPopup
import com.passportparking.mobile.transit.jta.R
import confirmation.ConfirmationDialog
import contacts.ContactSettingsFactory
import invokers.CallbackInvoker
import locations.LocationActionsDialog
import messages.MessageDialog
import passengers.PassengersAdditionFragment
import pincode.PinCodeFragment
import profiles.PaymentProfileDetailsFragment
import profiles.PaymentProfilesAdapter
import profiles.PaymentProfilesFragment
import recycler.RecyclerViewHolder
import ticketing.TicketingInfoDialog
import todactions.TodRideAction
import tripplan.TimeDropDownDismissListener
import tripplan.TimeSelectionFragment
import zendesk.support.SimpleArticle
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewParent
import android.widget.ArrayAdapter
import java.util.Collections

/**
 * Click listener that runs the handler selected by [action] on the given [target].
 */
class OnClickDispatcher(
        val target: Any,
        val action: Int) : View.OnClickListener {

    // Opens the favorite location search from the given context.
    constructor(provider: FavoritesSearchProvider, context: Context) : this(context, 20)

    /**
     * Each branch reads only target and the clicked view; the dispatcher keeps no state between
     * clicks.
     */
    override fun onClick(v: View) {
        when(action) {
            // Closes the live navigation dialog without starting anything.
            0 -> {
                target as LiveNavigationDialogFragment
                target.dismissAllowingStateLoss()
            }
            1 -> {
                val dialog = target as CrowdednessReportDialog
                // The clicked view's tag carries an id. Only the four crowdedness ids map to a
                // level, so a null tag, any other id or a missing stop_id argument ends the click
                // with no report and leaves the dialog open.
                val tag = v.tag as Int?
                if (tag != null) {
                    val stopId = dialog.getMandatoryArguments().getParcelable<ServerId>("stop_id")
                    if (stopId != null) {
                        var level: CongestionLevel? = null
                        if (tag == R.id.crowdedness_empty) {
                            level = CongestionLevel.EMPTY
                        } else if (tag == R.id.crowdedness_low) {
                            level = CongestionLevel.LOW
                        } else if (tag == R.id.crowdedness_high) {
                            level = CongestionLevel.HIGH
                        } else if (tag == R.id.crowdedness_packed) {
                            level = CongestionLevel.PACKED
                        }
                        if (level != null) {
                            // Listeners are notified through CallbackInvoker code 9 carrying the
                            // stop and the chosen level, and only after that is the dialog
                            // dismissed.
                            dialog.notifyCallback(CrowdednessReportDialog.Listener::class.java,
                                    CallbackInvoker(9, stopId, level))
                            dialog.dismissAllowingStateLoss()
                        }
                    }
                }
            }
            2 -> {
                val adapter = target as ArticleSearchAdapter
                // The view's tag is its view holder; a position of -1 means the holder has no
                // current position, and such clicks are ignored so the article list is never
                // indexed with it.
                val adapterPosition = (v.tag as RecyclerViewHolder).adapterPosition
                if (adapterPosition != -1) {
                    val article: SimpleArticle = adapter.articles[adapterPosition]
                    val fragment = adapter.sectionFragment
                    // The click is logged with the article id before the article opens.
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.setString(AnalyticsAttributeKey.TYPE, "help_center_article_clicked")
                    builder.setLong(AnalyticsAttributeKey.ID, article.id)
                    fragment.submit(builder.build())
                    val activity: HelpCenterActivity = fragment.hostActivity
                    val articleId: Long = article.id
                    val sectionName = fragment.sectionName
                    // The article screen receives the article id and the owning section name under
                    // the keys articleId and ownerSectionName, and is shown through the hosting
                    // help center activity with true as the second argument.
                    val args = Bundle()
                    args.putLong("articleId", articleId)
                    args.putString("ownerSectionName", sectionName)
                    val articleFragment = ArticleFragment()
                    articleFragment.arguments = args
                    activity.showFragment(articleFragment, true)
                }
            }
            // Delegates to a static handler on the target's own class, passing the clicked view.
            3 -> DefaultInAppMessageModalViewFactory.b(target as DefaultInAppMessageModalViewFactory, v)
            4 -> {
                val activity = target as ItineraryCompareOnMapActivity
                val mapFragment: MapFragment = activity.mapFragment
                // Recenters the map on the user's last known location while keeping the map's
                // current zoom level.
                val center = LatLonE6.fromLocation(activity.userLocationSource.getLastLocation())
                mapFragment.moveCamera(center, activity.mapFragment.getZoom())
            }
            5 -> InAppMessageModalView.j(target as InAppMessageModalView, v)
            6 -> {
                val fragment = target as PassengersAdditionFragment
                val ralvaZo = fragment.ralvaZo
                // Additional-passenger contact settings combine ralvaZo's contact settings with a
                // picker preloaded with the already selected contacts and limited by
                // ralvaZo.pickerLimit.
                val settings: PaymentAccountContactSettings =
                        ContactSettingsFactory.createAdditionalPassengersContactSettings(
                                ralvaZo.contactSettings,
                                PickerSettings(fragment.selectedContacts, null, ralvaZo.pickerLimit))
                val context = fragment.requireContext()
                val intent = PaymentAccountContactDetailsActivity.Companion.createIntent(context, settings)
                // The intent is handed to the fragment's contactDetailsLauncher rather than
                // started directly from the context.
                fragment.contactDetailsLauncher.a(intent)
            }
            7 -> {
                val fragment = target as TimeSelectionFragment
                val context = v.context
                // Builds a two-entry drop-down anchored to the clicked view: index 0 holds the
                // leave-now text and index 1 the depart-at text. OptionsItemClickListener with
                // code 1 receives the chosen item along with the fragment and popup.
                val adapter = ArrayAdapter<String>(context, R.layout.spinner_text_item_dropdown)
                adapter.add(fragment.getString(R.string.time_picker_leave_now))
                adapter.add(fragment.getString(R.string.time_picker_depart_at))
                val popup = DropDownListPopup(context)
                popup.setAdapter(adapter)
                popup.setModal(true)
                popup.setAnchorView(v)
                popup.setOnItemClickListener(OptionsItemClickListener(1, fragment, popup))
                popup.setOnDismissListener(TimeDropDownDismissListener(fragment))
                popup.show()
                // After the popup is shown, the time button's icon is set to an upward arrow; the
                // TimeDropDownDismissListener registered above holds the fragment for when the
                // popup closes. An analytics event for the edit-time click follows.
                ButtonIconUtils.setIcon(fragment.timeButton, R.drawable.ic_arrow_up_16, 4)
                fragment.submit(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_TIME_CLICKED).build())
            }
            8 -> (target as TicketingInfoDialog).dismissAllowingStateLoss()
            9 -> {
                val fragment = target as PinCodeFragment
                // Submits whatever pin code the view currently holds, with false as the second
                // argument.
                fragment.submitPinCode(fragment.pinCodeView.pinCode, false)
            }
            10 -> {
                val activity = target as RenviTraAccountActivity
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                // The history click is logged before the history screen opens.
                builder.setString(AnalyticsAttributeKey.TYPE, "payment_account_transaction_history_clicked")
                activity.submit(builder.build())
                // Transaction history is opened for the MOT domain, passed as the
                // transactionsDomain extra.
                val domain = TransactionsRequest.TransactionsDomain.MOT
                val intent = Intent(activity, TransactionHistoryActivity::class.java)
                intent.putExtra("transactionsDomain", domain)
                activity.startActivity(intent)
            }
            11 -> {
                val dialog = target as ConfirmationDialog
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.setString(AnalyticsAttributeKey.TYPE, "ok_clicked")
                dialog.submit(builder.build())
                // The dialog is dismissed before listeners receive SwitchCallback code 13, so they
                // run with the dialog already closing.
                dialog.dismissAllowingStateLoss()
                dialog.notifyCallback(ConfirmationDialog.Listener::class.java, SwitchCallback(13))
            }
            12 -> (target as MessageDialog).dismissAllowingStateLoss()
            13 -> {
                val activity = target as CytadexActivity
                // Opens the system settings screen through the android.settings.SETTINGS intent
                // action.
                activity.startActivity(Intent("android.settings.SETTINGS"))
            }
            14 -> {
                val fragment = target as PaymentSummaryFragment
                val builder = AlertDialogFragment.Builder(fragment.requireContext())
                builder.setImage(Drawable2.img_information_sign, false)
                builder.setMessage(StringIds.payment_sum_total_disclaimer)
                var neutralText: CharSequence? = null
                val gotIt = StringIds.got_it
                // A resource id of 0 means no text, so the neutral button label stays null;
                // otherwise the text is loaded through the builder's context and stored under the
                // neutralButton key.
                if (gotIt != 0) {
                    neutralText = builder.context.getText(gotIt)
                }
                builder.putText(neutralText, "neutralButton")
                fragment.showAlertDialog(builder.build())
            }
            15 -> {
                val screenView = target as TodActiveRideRemoteScreenView
                // A view without a TodRideAction tag does nothing. The action is forwarded only
                // when the screen view's direct parent is a TodRideBottomSheet with a non-null
                // action listener; otherwise the click is dropped.
                val rideAction = v.tag as TodRideAction?
                if (rideAction != null) {
                    val parent: ViewParent? = screenView.parent
                    if (parent is TodRideBottomSheet) {
                        val listener = parent.actionListener
                        if (listener != null) {
                            listener.onAction(rideAction)
                        }
                    }
                }
            }
            // Passes both the stepper and the clicked view to its static click handler.
            16 -> NumericStepperView.onButtonClick(target as NumericStepperView, v)
            17 -> {
                val dialog = target as LocationActionsDialog
                // The analytics event is submitted first.
                dialog.submit(AnalyticsEvent(AnalyticsEventKey.SET_AS_DESTINATION_CLICKED))
                val listenerClass = LocationActionsDialog.Listener::class.java
                // The location is read from the location view's tag and may be null. It is sent to
                // listeners with CallbackDispatcher code 9, and the dialog then closes.
                val location = dialog.locationView.tag as LocationDescriptor?
                dialog.notifyCallback(listenerClass, CallbackDispatcher(location, 9))
                dialog.dismissAllowingStateLoss()
            }
            18 -> {
                val adapter = target as PaymentProfilesAdapter
                // Same guard as the article list: a holder position of -1 is ignored.
                val adapterPosition = (v.tag as RecyclerViewHolder).adapterPosition
                if (adapterPosition != -1) {
                    val profile: PaymentProfile = adapter.profiles[adapterPosition]
                    val listener = adapter.listener
                    if (listener != null) {
                        // The adapter's listener is cast to PaymentProfilesFragment, so a listener
                        // of another type throws here; a null listener skips the click.
                        val fragment = listener as PaymentProfilesFragment
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.setString(AnalyticsAttributeKey.TYPE, "profile_clicked")
                        builder.setValue(AnalyticsAttributeKey.ID, profile.id)
                        builder.setOptional(AnalyticsAttributeKey.CONTACT_ID, fragment.contactId)
                        fragment.submit(builder.build())
                        val activity: PaymentAccountAddProfileActivity = fragment.hostActivity
                        // Profiles without further requirements are selected right away.
                        if (CollectionUtils2.isEmpty(profile.requirements)) {
                            activity.onProfileSelected(profile, Collections.emptyList())
                        } else {
                            // Profiles with requirements open a details screen instead, which
                            // receives the profile under the profile key.
                            val args = Bundle()
                            args.putParcelable("profile", profile)
                            val detailsFragment = PaymentProfileDetailsFragment()
                            detailsFragment.arguments = args
                            activity.showFragment(detailsFragment, true)
                        }
                    }
                }
            }
            19 -> {
                val activity = target as UserCreationFailureActivity
                activity.submit(AnalyticsEvent(AnalyticsEventKey.USER_CREATION_RETRY_CLICKED))
                // The cached USER_CONTEXT is invalidated after the retry intent is built and
                // before the relaunch.
                val application: CytadexApplication = CytadexAppApplication.getInstance()
                val intent = activity.createRetryIntent()
                application.dataManager.invalidate("USER_CONTEXT")
                application.relaunch(intent, activity)
            }
            else -> {
                // Reached for action 20 from the secondary constructor and for any other unlisted
                // code; the target must be a Context. Only a SearchLocationActivity reacts. It
                // logs the click, then opens the favorite location search for a result with
                // request code 1783 and the section name search_result_favorites_section.
                val context = target as Context
                if (context is SearchLocationActivity) {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.setString(AnalyticsAttributeKey.TYPE, "add_custom_clicked")
                    context.submit(builder.build())
                    val callback = AppSearchLocationCallback(R.string.new_favorite_label,
                            R.string.empty_location_search_history, true, true, false, false)
                    context.startActivityForResult(SearchLocationActivity.createIntent(context, callback,
                            "search_result_favorites_section", FavoriteSearchLocationActivity::class.java), 1783)
                }
            }
        }
    }
}
