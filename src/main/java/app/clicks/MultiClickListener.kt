/*
 * Routes a view click to one of eighteen handlers, chosen by the action code and fixed when the
 * listener is built, so one listener class can serve payment dialogs, reward ads, itineraries,
 * ticketing, vouchers, reports, taxi legs and line-detail stop lists. Each branch first casts the
 * stored target and extra to the types it needs, then works only through them and the clicked
 * view's context. Many branches build a BUTTON_CLICK analytics event before they open an activity,
 * dialog or popup, or change a selection. The listener keeps no mutable state, so the same
 * instance gives the same result on repeated clicks.
 */
package app.clicks

import actions.ActionCallback
import adapters.DropDownAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.compose.foundation.gestures.l_2
import com.dorrono.ecsdk.ui.ui.a_2
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.common.collect.Sets
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketActivity
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketScreenConfiguration
import com.cytadex.CytadexApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.ads.reward.AbstractRewardOfferActivity
import app.ads4.AdFullScreenCallback
import app.analytics3.AnalyticsEvent
import com.cytadex.app.carbon.TripConfirmationActivity
import com.cytadex.app.home.dashboard.PackageSection
import com.cytadex.app.itinerary.ItineraryStepsBaseActivity
import app.itinerary.map.LineOrStopSelectionDialog
import com.cytadex.app.itinerary.view.SingleLegCard
import com.cytadex.app.itinerary2.ItineraryActivity2
import com.cytadex.app.itinerary2.view.leg.car.ItineraryCarLegView
import app.linedetail.listeners.StopSelectionListener
import com.cytadex.app.linedetail.ui.LineDetailFragment
import app.linedetail2.LinePatternAdapter
import com.cytadex.app.map.DocklessVehicleBottomSheetDialog
import app.reports.metro.ReportCategoryDialog
import com.cytadex.app.reports.service.ReportEntityType
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.app.taxi.TaxiOrder
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.app.tod.TodItineraryFragment
import com.cytadex.app.tod.wallet.TodRideActiveWalletView
import app.util.ActivityLauncher
import app.util.MiscUtils
import app.util.Preconditions2
import com.cytadex.commons.utils.AppDeepLink
import com.cytadex.commons.utils.UiUtils
import com.cytadex.extension.logEventFromFragment
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.CarLeg
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.TaxiLeg
import com.cytadex.fentetix.ride.FenteTixVehicleCondition
import com.cytadex.payment.gateway.PaymentGateway
import com.cytadex.payment.gateway.PaymentGatewayDialog
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.quickpurchase.QuickPurchaseSelectionActivity
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseDisclaimer
import com.cytadex.ticketing.ticket.TicketDetailsActivity
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaFragment
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaViewModel
import com.cytadex.ticketing.vouchers.ReservedVoucher
import com.cytadex.ticketing.vouchers.VoucherDetailsActivity
import com.cytadex.ticketing.vouchers.VoucherManagementActivity
import com.cytadex.ticketing.wallet.WalletPurchaseArgs
import com.cytadex.ticketing.wallet.WalletTicketingPurchaseWidget
import com.cytadex.transit.TransitStop
import com.cytadex.view.dialogs.DropDownListPopup
import com.passportparking.mobile.transit.jta.R
import confirmation.MicroMobilityConfirmationStepFragment
import dialog.AlertDialogFactory
import events.EventSubmitter
import logging.Logger2
import offers.RewardOffer
import tickets.TicketDetailsArgs
import ui.recycler.SparseViewHolder

/**
 * One click listener that dispatches on action: each code from 0 to 16 expects a fixed pair of
 * target and extra types, and any other code falls to the last branch, which expects a
 * LinePatternAdapter and a SparseViewHolder. A mismatched pair throws ClassCastException at click
 * time, not at construction.
 */
class MultiClickListener(
    val action: Int,
    val target: Any,
    val extra: Any?,
) : View.OnClickListener {

    /**
     * Builds the action 13 listener, storing the option list as target and the button as extra, so
     * a click hands both to TripConfirmationActivity.onOptionClicked; the activity argument is not
     * stored.
     */
    constructor(activity: TripConfirmationActivity, options: List<*>, button: Button) : this(13, options, button)

    /**
     * The casts run on every click, so a mismatch throws only when the view is tapped; the view is
     * used for its context or passed on, depending on the branch.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                target as PaymentGatewayDialog.PaymentGatewayDialogListener
                val bookingPaymentGateway = extra as PaymentGateway
                target.dialog.apply {
                    // Before the dialog closes, PaymentGatewayFragment callbacks are notified
                    // through a DispatchingCallback that carries the chosen gateway and code 0;
                    // dismissAllowingStateLoss closes the dialog even if its host has already
                    // saved state.
                    notifyCallback(PaymentGatewayFragment::class.java, DispatchingCallback(bookingPaymentGateway, 0))
                    dismissAllowingStateLoss()
                }
            }
            1 -> { // the user accepted the reward offer, so the loaded ad is shown
                target as AbstractRewardOfferActivity<*>
                val offer = extra as RewardOffer
                Logger2.d(target.logTag, "onRewardOfferClick")
                val rewardManager = target.getRewardManager()
                // The acceptance time is stored as current epoch milliseconds in the reward
                // manager's preferences before the ad is shown.
                rewardManager.acceptTimePreference.set(rewardManager.getPreferences(target), System.currentTimeMillis())
                target.reportRewardOfferEvent("ad_reward_accepted", offer)
                val application = target.application as CytadexApplication<*, *, *>
                val ad = offer.ad as RewardedAd
                // The full-screen callback is attached before show so that it receives the ad's
                // show and dismiss events for this offer.
                ad.fullScreenContentCallback =
                    AdFullScreenCallback(application, target, target.getRewardManager().adConfig, offer)
                // ActionCallback with code 4 is passed to RewardedAd.show as the listener for the
                // earned reward, carrying the activity and the offer.
                ad.show(target, ActionCallback(4, target, offer))
            }
            2 -> {
                target as PackageSection
                val deepLinkIntent = extra as Intent
                target.onSectionClicked(deepLinkIntent)
            }
            3 -> {
                target as DocklessVehicleBottomSheetDialog
                val deepLink = extra as AppDeepLink
                val context = view.context
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "open_app")
                target.reportEvent(builder.build())
                deepLink.launch(context)
            }
            4 -> {
                target as TodItineraryFragment
                val itinerary = extra as Itinerary
                // Actions 4 and 5 build the same itinerary intent with the same flag set and the
                // same boolean arguments; they differ only in whether the fragment starts it or
                // ActivityLauncher starts it with the view's context.
                val flags = Sets.newHashSet(6, 5)
                target.startActivity(
                    ItineraryActivity2.ItineraryIntentFactory.createIntent(
                        target.requireContext(),
                        itinerary,
                        false,
                        flags,
                        true,
                    )
                )
            }
            5 -> {
                target as TodRideActiveWalletView
                val itinerary = extra as Itinerary
                val flags = Sets.newHashSet(6, 5)
                val context = target.context
                val intent = ItineraryActivity2.ItineraryIntentFactory.createIntent(target.context, itinerary, false, flags, true)
                ActivityLauncher.start(context, intent)
            }
            6 -> {
                target as QuickPurchaseSelectionActivity
                val disclaimer = extra as QuickPurchaseDisclaimer
                Preconditions2.checkNotNull(target.resources, "resources")
                val bundle = Bundle()
                val image = disclaimer.image
                // The bundle is new and empty, so the remove calls leave it unchanged; in effect
                // each non-null disclaimer field is put under its key and each null one stays
                // absent from the dialog arguments.
                bundle.remove("imageResId")
                if (image == null) {
                    bundle.remove("image")
                } else {
                    // adjustImageBounds is set only when an image is present, and always to false.
                    bundle.putBoolean("adjustImageBounds", false)
                    bundle.putParcelable("image", image)
                }
                val title = disclaimer.title
                if (title == null) {
                    bundle.remove("title")
                } else {
                    bundle.putCharSequence("title", title)
                }
                val message = disclaimer.message
                if (message == null) {
                    bundle.remove("message")
                } else {
                    bundle.putCharSequence("message", message)
                }
                val positiveButton = disclaimer.positiveButton
                if (positiveButton == null) {
                    bundle.remove("positiveButton")
                } else {
                    bundle.putCharSequence("positiveButton", positiveButton)
                }
                val dialog = AlertDialogFactory()
                bundle.getCharSequence("positiveButton")
                bundle.getCharSequence("negativeButton")
                bundle.getCharSequence("neutralButton")
                // Arguments are attached before show so the dialog fragment can read them when it
                // is created; the tag names it in the activity's fragment manager.
                dialog.arguments = bundle
                dialog.show(target.supportFragmentManager, "quick_purchase_disclaimer")
            }
            7 -> {
                target as TicketDetailsActivity
                val args = extra as TicketDetailsArgs
                val context = view.context
                val ticketDetail = args.ticketDetail
                // The TalroVo SDK instance is chosen by the ticket's sdkName, so each ticket
                // opens in the SDK that issued it.
                val talroVoSdk = AndroidTalroVoSdk.getInstance(ticketDetail.sdkName)
                val uiConfig = UniversalTicketScreenConfiguration()
                val intent = UniversalTicketActivity.getIntent(talroVoSdk, context, ticketDetail.ticketId, uiConfig)
                try {
                    // The result comes back to the target activity's onActivityResult with request
                    // code 1546, so that handler must check this code to match it.
                    target.startActivityForResult(intent, 1546, null)
                } catch (e: ActivityNotFoundException) {
                    // When no activity can handle the intent, the click only logs the error and
                    // nothing opens.
                    Logger2.e("IntentUtils", e, "No activity found for intent: %s", intent)
                }
            }
            8 -> {
                target as WeTechAlneViaFragment
                val notActiveState = extra as WeTechAlneViaViewModel.AlneViaState.NotActiveState
                // All activation work is delegated to the fragment, which receives the inactive
                // state's ticket, the event name and a null third argument.
                target.trackAndActivate(notActiveState.ticket, "activate_ticket_clicked", null)
            }
            9 -> {
                target as VoucherManagementActivity
                val voucher = extra as ReservedVoucher
                val recorder = target.analyticsRecorder
                // The click is recorded through the activity's analyticsRecorder before the
                // details screen starts, so the event is sent even if the launch fails.
                EventSubmitter.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK),
                    AnalyticsAttributeKey.TYPE,
                    "voucher_clicked",
                    "build(...)",
                    recorder,
                )
                val intent = Intent(target, VoucherDetailsActivity::class.java)
                // The whole voucher travels as the "voucher" extra, so VoucherDetailsActivity must
                // read it under that same key.
                intent.putExtra("voucher", voucher)
                target.startActivity(intent)
            }
            10 -> {
                target as WalletTicketingPurchaseWidget
                val args = extra as WalletPurchaseArgs
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                // The event type comes from the purchase args, while the source is fixed, so every
                // purchase started here is attributed to this widget.
                builder.putString(AnalyticsAttributeKey.TYPE, args.type)
                builder.putString(AnalyticsAttributeKey.SOURCE, "wallet_ticketing_purchase_widget")
                val analyticsEvent = builder.build()
                target.logEventFromFragment(analyticsEvent)
                val intent = PurchaseTicketActivity.createIntent(target.requireContext(), args.purchaseParams, null)
                target.startActivity(intent)
            }
            11 -> {
                target as LineOrStopSelectionDialog
                val stop = extra as TransitStop
                // The report dialog is shown on the activity's fragment manager, not on this
                // dialog's own manager, and it is shown before this dialog closes on the next
                // line.
                ReportCategoryDialog.newInstance(ReportEntityType.STOP, stop.serverId, 0)
                    .show(target.requireActivity().supportFragmentManager, "ReportCategoryListDialog")
                target.dismissAllowingStateLoss()
            }
            12 -> {
                target as MicroMobilityConfirmationStepFragment
                val condition = extra as FenteTixVehicleCondition
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "secondary_action_clicked")
                // The vehicle type is read from the fragment, not from the condition.
                builder.putString(AnalyticsAttributeKey.SELECTED_TYPE, target.vehicle.type)
                target.submitEvent(builder.build())
                // The analytics event has already been submitted when this check runs, so it is
                // logged even if no URL is opened.
                val destination = Uri.parse(condition.actionUrl) ?: return
                ActivityLauncher.start(view.context, Intent(Intent.ACTION_VIEW, destination))
            }
            13 -> {
                // The option list and button come from the secondary constructor; the clicked view
                // is passed along with them.
                val options = target as List<*>
                val button = extra as Button
                TripConfirmationActivity.onOptionClicked(options, view, button)
            }
            14 -> {
                target as SelvoRoActivity
                val listData = extra as ArrayList<*>
                val listPopupWindow = DropDownListPopup(target)
                listPopupWindow.setAdapter(DropDownAdapter(target, R.layout.spinner_text_item_dropdown, listData, R.layout.spinner_text_item_dropdown))
                // A modal popup takes input focus, so touches outside it go to the popup rather
                // than the screen under it.
                listPopupWindow.isModal = true
                // The popup is anchored to the activity's filterAnchor view, not to the view that
                // was clicked.
                listPopupWindow.anchorView = target.filterAnchor
                listPopupWindow.verticalOffset = UiUtils.dpToPx(target.resources, 11f)
                listPopupWindow.setOnItemClickListener(a_2(target, listPopupWindow, listData))
                listPopupWindow.show()
            }
            15 -> {
                target as SingleLegCard
                val leg = extra as Leg
                // Nothing happens when the card has no leg listener; when one is set, the leg must
                // be a TaxiLeg and the listener an ItineraryStepsBaseActivity, or the casts throw.
                target.legClickListener?.let { cardListener ->
                    val taxiLeg = leg as TaxiLeg
                    cardListener as ItineraryStepsBaseActivity
                    // The provider is looked up by the leg's taxiProviderId; if the manager
                    // returns null, the click logs nothing and launches nothing.
                    val taxiManager = cardListener.getSystemService("taxi_providers_manager") as TaxiProvidersManager
                    val taxiProvider = taxiManager.getProvider(taxiLeg.taxiProviderId)
                    if (taxiProvider != null) {
                        val appInfo = taxiProvider.appInfo
                        val taxiOpeningEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TAXI_CLICKED)
                        taxiOpeningEventBuilder.putString(AnalyticsAttributeKey.PROVIDER, taxiProvider.id)
                        // The event records whether the provider's app package is installed,
                        // checked with the listener activity as context.
                        taxiOpeningEventBuilder.putBoolean(
                            AnalyticsAttributeKey.TAXI_APP_INSTALLED,
                            MiscUtils.isPackageInstalled(cardListener, appInfo.packageName),
                        )
                        cardListener.logAnalyticsEvent(taxiOpeningEventBuilder.build())
                        // The order carries the leg's origin, destination and ride info, tagged
                        // with the TRIP_PLAN source.
                        val order = TaxiOrder(TaxiOrder.Source.TRIP_PLAN, taxiLeg.origin, taxiLeg.destination, taxiLeg.rideInfo)
                        // The itinerary id, or null when there is no itinerary, is passed to the
                        // launcher as the analytics source.
                        val analyticsSource = cardListener.itinerary?.id
                        appInfo.createLauncher().launch(cardListener, taxiProvider, order, analyticsSource)
                    }
                }
            }
            16 -> {
                target as ItineraryCarLegView
                val carLeg = extra as CarLeg
                target.withParentView(l_2(carLeg, 14))
            }
            else -> { // 17
                target as LinePatternAdapter
                val holder = extra as SparseViewHolder
                // No listener means the click is ignored; a listener that is not a
                // LineDetailFragment throws at the cast.
                target.listener?.let { lineDetailsListener ->
                    lineDetailsListener as LineDetailFragment
                    val adapterPos = holder.adapterPosition
                    // adapterPosition is -1, RecyclerView's NO_POSITION, when the holder is not
                    // bound to a current position, so the click returns before any selection state
                    // changes.
                    if (adapterPos == -1) {
                        return
                    }
                    // Without a stops adapter there is nothing to select, so the click returns
                    // here as well.
                    val adapter = lineDetailsListener.findStopsAdapter() ?: return
                    // The previous stop and position are read before they are overwritten, so the
                    // StopSelectionListener below gets both the old and the new selection.
                    val oldStop = adapter.selectedStop
                    val oldPos = adapter.selectedPosition
                    // The holder's position in the pattern list is used as an index into the stops
                    // adapter's list, so both lists must list stops in the same order; a position
                    // beyond stops throws.
                    val selectedStop = adapter.stops[adapterPos]
                    // The selection is stored in four places, the fragment's stop id, the
                    // adapter's stop and position, and the decorator's position, and all four are
                    // set before the refresh calls.
                    lineDetailsListener.selectedStopId = selectedStop.id
                    adapter.selectedStop = selectedStop
                    adapter.selectedPosition = adapterPos
                    adapter.decorator.selectedPosition = adapterPos
                    adapter.refreshSelection()
                    adapter.notifyDataSetChanged()
                    // Listeners are notified only after the adapter holds the new selection, so
                    // adapter.selectedStop here is already the newly clicked stop.
                    lineDetailsListener.notifyListeners(
                        LineDetailFragment.StopSelection::class.java,
                        StopSelectionListener(
                            lineDetailsListener,
                            adapter,
                            adapter.selectedStop,
                            adapterPos,
                            adapter.stops,
                            oldStop,
                            oldPos
                        )
                    )
                    // The map, adapter binding and views are refreshed after the listeners run, so
                    // they show the same selection the listeners saw.
                    lineDetailsListener.refreshMap()
                    lineDetailsListener.bindAdapter(adapter)
                    lineDetailsListener.refreshViews()
                    // Analytics is submitted last, with the stop id and its position in the list,
                    // for example STOP_INDEX 3 for the fourth row.
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, "stop_clicked")
                    builder.putId(AnalyticsAttributeKey.STOP_ID, selectedStop.id)
                    builder.putInt(AnalyticsAttributeKey.STOP_INDEX, adapterPos)
                    lineDetailsListener.submitClickEvent(builder.build())
                }
            }
        }
    }
}
