/*
 * Routes a view click to one of fifteen handlers chosen by the integer action. Each handler casts
 * target and argument to the types it expects, then calls into a screen, adapter, dialog or
 * activity. Whoever builds an instance must pair the action number with matching target and
 * argument types, because a mismatch only shows up at click time as a cast exception. Actions 0 to
 * 13 have their own branches, and every other value falls to the activation-cancel branch.
 */
package app.home.clicks

import additions.TripAdditionOptionListener
import additions.TripAdditionOptionsDialog
import app.ads4.AdsManager
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import app.callbacks2.DispatchingCallback
import com.dorrono.ecsdk.ui.adapters.ECThreadMediaAdapter
import com.cytadex.CytadexExecutors
import com.cytadex.app.ads.AdSource
import com.cytadex.app.home.dashboard.suggestions.UpdateEvents
import com.cytadex.app.home.dashboard.suggestions.UpdateType
import com.cytadex.app.home.dashboard.suggestions.itinerary.LatestItineraryCompactCardViewModel
import com.cytadex.app.home.dashboard.suggestions.itinerary.LatestItineraryCompactFragment
import com.cytadex.app.home.homepage2.Homepage2Fragment
import com.cytadex.app.linedetail.ui.LineDetailFragment
import com.cytadex.app.lanlelin.LanleLinDelegationSearchLocationCallback
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.utils.Callback
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.extension.logEventFromFragment
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod
import com.cytadex.payment.account.external.management.ExternalPaymentAccountActivity
import com.cytadex.payment.account.subscription.AccountSubscriptionMenuItemFragment
import com.cytadex.payment.registration.steps.profile.PaymentProfile
import com.cytadex.payment.wallet.WalletCategory
import com.cytadex.payment.wallet.center.WalletItemsListActivity
import com.cytadex.payment.wallet.widget.WalletItemsActionWidget
import com.cytadex.search.SearchLocationActivity
import com.cytadex.ticketing.activation.ActivationScreen
import com.cytadex.ticketing.purchase.fare.PurchaseTicketConfirmedActivity
import com.cytadex.ticketing.purchase.filter.PurchaseFilter
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionItem
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaFragment
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaViewModel
import com.cytadex.web.WebViewActivity
import com.passportparking.mobile.transit.jta.R
import delegates.LazyValue
import app.analytics3.AnalyticsEvent as AppAnalyticsEvent
import filters.PurchaseFiltersAdapter
import maps.MapLocationFragment
import stops.StopsFragment
import tasks.DispatchingTask

/**
 * Click listener shared by several screens: [action] selects the handler,
 * [target] and [argument] are the values it works on.
 */
class DashboardClickListener(
    val action: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    /**
     * Branch 0 casts to the generic Callback<PaymentProfile>. Its type argument is erased and
     * cannot be checked at run time, hence the suppression. Every cast still throws when the
     * object has the wrong class, or is null where a non-null type is required.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        val argument = argument
        val target = target
        // The action is fixed at construction, so a listener always runs the same branch. For
        // example, action 7 opens the argument's ticket, while 42 or -1 lands in else.
        when (action) {
            0 -> (target as Callback<PaymentProfile>).invoke(argument as PaymentProfile)
            // The clicked view is passed along and may be null.
            1 -> ECThreadMediaAdapter.m(
                target as ECThreadMediaAdapter,
                argument as ECThreadMediaAdapter.MediaHolder,
                view
            )
            // Dismisses the latest-itinerary card in this order: haptic feedback, analytics,
            // stored dismissal and cache clearing, then a refresh broadcast.
            2 -> {
                val view1 = target as View
                val fragment = argument as LatestItineraryCompactFragment
                view1.performHapticFeedback(1)
                val analyticsRecorder = fragment.analyticsRecorder
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "suggested_latest_itinerary_dismiss_clicked")
                builder.putString(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_route")
                // The source and selected index are read through lazy holders and cast, so this
                // lazy must hold a String and the one below a Number.
                builder.putString(AnalyticsAttributeKey.SOURCE, (fragment.sourceLazy as LazyValue<*>).value as String)
                builder.putString(AnalyticsAttributeKey.ID, fragment.getCardData().id)
                // Any Number is accepted and truncated by toInt, so 2.9 logs as 2.
                builder.putInt(
                    AnalyticsAttributeKey.SELECTED_INDEX,
                    ((fragment.selectedIndexLazy as LazyValue<*>).value as Number).toInt()
                )
                analyticsRecorder.logEvent(builder.build())
                val viewModel = fragment.viewModelLazy.value as LatestItineraryCompactCardViewModel
                viewModel.dismissStore.dismiss()
                val cache = viewModel.itineraryCache
                // With no cache, only the dismissal and the refresh take effect.
                if (cache != null) {
                    cache.cachedItinerary = null
                    // The in-memory field is cleared at once, but the submitted task runs later on
                    // the shared executor.
                    CytadexExecutors.SINGLE.submit(DispatchingTask(cache, null, 2))
                }
                // Posted after the dismissal is stored and the cached itinerary is nulled.
                UpdateEvents.updates.k(UpdateType.REFRESH)
            }
            3 -> {
                val fragment = target as Homepage2Fragment
                val view1 = argument as View
                view1.performHapticFeedback(1)
                val analyticsSession = fragment.analyticsSession
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "location_search_clicked")
                analyticsSession.logEvent(builder.build())
                // The view's context builds the intent, but the fragment starts it.
                fragment.startActivity(
                    SearchLocationActivity.createIntent(
                        view1.context,
                        LanleLinDelegationSearchLocationCallback(true),
                        "dashboard",
                        SearchLocationActivity::class.java
                    )
                )
                // Ads are requested only after the search screen is launched.
                AdsManager.get().loadAds(
                    AdSource.SUGGESTED_ROUTES_INLINE_BANNER,
                    AdSource.SUGGESTED_ROUTES_BANNER
                )
                val cytadexActivity = fragment.cytadexActivity
                // When the fragment has no activity, the ads still load but onActivityReady is
                // skipped.
                if (cytadexActivity != null) {
                    AdsManager.get().onActivityReady(cytadexActivity)
                }
            }
            4 -> {
                val activity = target as ExternalPaymentAccountActivity
                val paymentMethodId = (argument as CreditCardPaymentMethod).paymentMethodId
                ExternalPaymentAccountActivity.onPaymentMethodClicked(activity, paymentMethodId)
            }
            5 -> {
                val fragment = target as AccountSubscriptionMenuItemFragment
                val intent = argument as Intent
                val builder = AppAnalyticsEvent.AnalyticsEventBuilder(com.cytadex.analytics.AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(
                    com.cytadex.analytics.AnalyticsAttributeKey.TYPE,
                    "home_menu_item_account_subscriptions_clicked"
                )
                // The event is submitted before the caller-built intent starts, so it is logged
                // even if the launch throws.
                fragment.submitEvent(builder.build())
                fragment.startActivity(intent)
            }
            6 -> {
                val widget = target as WalletItemsActionWidget
                val view1 = argument as View
                val builder = AppAnalyticsEvent.AnalyticsEventBuilder(com.cytadex.analytics.AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(com.cytadex.analytics.AnalyticsAttributeKey.TYPE, "wallet_open_category_button")
                // One lazy supplies the category twice: its name for the analytics id, and the
                // value itself for the intent extra.
                val categoryLazy = widget.categoryLazy
                builder.putString(
                    com.cytadex.analytics.AnalyticsAttributeKey.ID,
                    ((categoryLazy as LazyValue<*>).value as WalletCategory).name
                )
                widget.logEventFromFragment(builder.build())
                val context = view1.context
                val category = (categoryLazy as LazyValue<*>).value as WalletCategory
                val intent = Intent(context, WalletItemsListActivity::class.java)
                // This cast fails at click time unless WalletCategory is Parcelable.
                intent.putExtra("category", category as Parcelable)
                widget.startActivity(intent)
            }
            7 -> {
                val activity = target as PurchaseTicketConfirmedActivity
                val ticket = argument as Ticket
                activity.openTicket(ticket)
            }
            // Only a Content state carries a refresh action, so any other state fails the cast.
            8 -> (target as WeTechAlneViaFragment).performAction(
                (argument as WeTechAlneViaViewModel.UiState.Content).refreshAction,
                "ticket_refresh_qr_code_clicked",
                null
            )
            9 -> {
                val fragment = target as StopsFragment
                val view1: View = argument as ImageView
                // An untagged image view gives a null tag, which is passed to openStop instead of
                // failing the cast.
                fragment.openStop(view1.context, view1.getTag(R.id.stop_id_key) as ServerId?)
            }
            10 -> (target as MapLocationFragment).onLocationSelected(argument as LatLonE6)
            11 -> {
                val adapter = target as PurchaseFiltersAdapter
                val filter = argument as PurchaseFilter
                // With no onFilterClick handler set, the click does nothing.
                adapter.onFilterClick?.invoke(filter)
            }
            12 -> {
                val holder = target as TripAdditionOptionsDialog.OptionViewHolder
                val item = argument as RalvaZoOptionItem
                // The holder's enclosing dialog
                val dialog = holder.dialog
                // The chosen item reaches the dialog's TripAdditionOptionListener before the
                // dialog closes.
                dialog.notifyCallback(TripAdditionOptionListener::class.java, DispatchingCallback(item, 17))
                // This avoids the exception a plain dismiss throws once the host's state has been
                // saved.
                dialog.dismissAllowingStateLoss()
            }
            13 -> {
                val fragment = target as LineDetailFragment
                val context = argument as Context
                val url = fragment.getString(R.string.time_display_expanded_explanation_url)
                fragment.startActivity(
                    WebViewActivity.createIntent(
                        context,
                        fragment.getString(R.string.time_display_expanded_explanation_title),
                        url
                    )
                )
                // The help-banner event is submitted only after the web view has been started.
                fragment.submitEvent(AppAnalyticsEvent(com.cytadex.analytics.AnalyticsEventKey.RT_HELP_BANNER_LINK_CLICKED))
            }
            else -> {
                // Any action outside 0 to 13 arrives here. It reports a cancel on the argument's
                // ticket, then closes the activation screen.
                val screen = target as ActivationScreen
                screen.onTicketAction(argument as Ticket, "cancel_clicked")
                screen.dismissAllowingStateLoss()
            }
        }
    }
}
