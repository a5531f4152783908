/*
 * Routes one View click to one of nine handlers, chosen by the integer clickType fixed at
 * construction. Three untyped arguments come with it, and each branch casts them to the types it
 * expects. Each branch either forwards to a method on the host screen or records analytics and
 * then starts an activity, sends a request, requests a ride or shows a popup menu. The listener
 * holds only its four constructor values and never changes them, so one instance handles repeated
 * clicks the same way.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.main.actions

import app.analytics3.AnalyticsEvent
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.PopupMenu
import app.carbon.TripConfirmationRequest
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.UniversalTicketAction
import com.cytadex.CytadexApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.AppLocator
import com.cytadex.app.accessibility.AccessibilityNotifyDriverPart
import com.cytadex.app.carbon.TripConfirmationActivity
import com.cytadex.app.home.dashboard.suggestions.itinerary.ItinerarySuggestionFragment
import com.cytadex.app.home.homepage2.transitstopdialog.TransitStopBottomSheetDialog.TransitLineAdapter
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.mot.purchase.MotRetryActivationActivity
import com.cytadex.app.reports.list.ReportsListActivity.ReportsListAdapter
import com.cytadex.app.taxi.TaxiOrder
import com.cytadex.app.taxi.providers.TaxiProvider
import com.cytadex.core.analytics.model.AnalyticsAttributeKey as CoreAnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent as CoreAnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey as CoreAnalyticsEventKey
import com.cytadex.design.view.list.ListItemView
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.payment.account.external.management.ExternalPaymentAccountActivity
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.payment.registration.steps.question.QuestionButton
import com.cytadex.payment.registration.steps.question.QuestionInstructions
import com.cytadex.transit.TransitLine
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.kinesis.MVTripConfirmationFeedback
import payment.genfare.login.GenfareLoginItem
import logging.Logger2
import app.marketing.MarketingEvent
import questions.QuestionStep
import ui.recycler.SparseViewHolder
import app.reports.protocol.ReportFeedbackItem
import app.resources.StringIds

/**
 * Click listener shared by several screens; [clickType] selects the action and
 * the meaning of the three arguments. Unknown types open the report item menu.
 */
class MultiActionClickListener(
  val arg1: Any?,
  val arg2: Any?,
  val arg3: Any?,
  val clickType: Int
) : View.OnClickListener {

  /**
   * The argument types are not checked when the listener is built, so a mismatch surfaces as a
   * ClassCastException only when the view is clicked. The view v may be null and is passed on only
   * in the ticket-action branch.
   */
  override fun onClick(v: View?) {
    when (clickType) {
      CLICK_TYPE_TICKET_ACTION -> {
        // The fragment, action and ticket summary, plus the clicked view, are handed to
        // ActionsDialogFragment.onActionButtonClicked, which does the actual work.
        val actionsDialogFragment = arg1 as ActionsDialogFragment
        val action = arg2 as UniversalTicketAction
        val ticketSummary = arg3 as TicketSummary
        ActionsDialogFragment.onActionButtonClicked(actionsDialogFragment, action, ticketSummary, v)
      }
      CLICK_TYPE_ACCESSIBILITY_REGISTRATION -> {
        // This bare cast smart-casts arg1 for the rest of the branch, so the later calls need no
        // further casts. The same arg2 string feeds both the analytics call and the registration
        // intent.
        arg1 as AccessibilityNotifyDriverPart
        arg1.addAnalytics(arg2 as String, arg3 as PaymentAccountContextStatus)
        arg1.startActivity(
          PaymentRegistrationActivity.createStartIntent(
            arg1.requireContext(),
            PaymentRegistrationType.REGISTRATION, arg2 as String
          )
        )
      }
      CLICK_TYPE_SUGGESTED_ITINERARY_TAXI_CLICKED -> {
        // Only the casts happen here; the helper below records analytics and places the taxi
        // order.
        suggestedItineraryTaxiClicked(arg1 as ItinerarySuggestionFragment,
          arg2 as TaxiProvider, arg3 as Itinerary)

      }
      CLICK_TYPE_GETTING_ITEMS_TRANSIT -> {
        gettingItemsTransit(arg1 as TransitLineAdapter, arg2 as SparseViewHolder, arg3 as TransitLine)
      }
      // Both lists are cast to List<*>, so their element types are not checked here and are left
      // to onCloseClicked.
      CLICK_TYPE_MOT_RETRY_ACTIVATION -> {
        (arg1 as MotRetryActivationActivity).onCloseClicked(
          arg2 as List<*>,
          arg3 as List<*>
        )
      }
      CLICK_TYPE_TRIP_CONFIRMATION -> {
        tripConfirmation(arg1 as TripConfirmationActivity,
          arg2 as String, arg3 as List<ListItemView>)
      }
      CLICK_TYPE_GENFARE_LOGIN -> {
        // Order matters inside the helper: analytics are recorded before the login screen is
        // started.
        genfareLogin(arg1 as GenfareLoginItem, arg2 as String, arg3 as PaymentAccountContextStatus)
      }
      CLICK_TYPE_QUESTIONS_STEPS -> {
        questionsSteps(arg1 as QuestionStep,
          arg2 as QuestionInstructions, arg3 as QuestionButton)
      }
      else -> {
        // This branch catches every clickType not listed above, including out-of-range values such
        // as 8 or -1.
        reportsListItem(arg1 as ReportsListAdapter,
          arg2 as Button, arg3 as ReportFeedbackItem)
      }
    }
  }

  private fun reportsListItem(
    reportsListAdapter: ReportsListAdapter,
    button: Button,
    feedbackItem: ReportFeedbackItem
  ) {
    // The user's own report gets the owner menu; any other report gets the general menu.
    val showMine = feedbackItem.isOwner
    // The report id is captured in the menu listener, so a later menu choice applies to this
    // report even if the list changes meanwhile.
    val serverId = feedbackItem.reportId
    // The popup is anchored to the clicked button and built with the adapter's activity as its
    // context.
    val menu = PopupMenu(reportsListAdapter.activity, button)
    menu.setOnMenuItemClickListener(reportsListAdapter.MenuItemClickListener(serverId))
    val inflater = menu.menuInflater

    if (showMine) {
      inflater.inflate(R.menu.report_owner_menu, menu.menu)
    } else {
      inflater.inflate(R.menu.report_menu, menu.menu)
    }
    menu.show()
  }

  private fun questionsSteps(
    questionStep: QuestionStep,
    questionInstructions: QuestionInstructions,
    questionButton: QuestionButton
  ) {
    // The answer is identified by the question's id together with the pressed button's id.
    questionStep.onAnswerSelected(
      questionInstructions.questionId,
      questionButton.id
    )
  }

  private fun genfareLogin(
    genfareLoginItem: GenfareLoginItem,
    s: String,
    paymentAccountContextStatus: PaymentAccountContextStatus
  ) {
    // The string s is used twice, as the analytics argument and as the last argument of the start
    // intent.
    genfareLoginItem.addAnalytics(
      s,
      paymentAccountContextStatus
    )
    genfareLoginItem.startActivity(
      ExternalPaymentAccountActivity.IntentFactory.createStartIntent(
        genfareLoginItem.requireContext(),
        genfareLoginItem.getString(StringIds.payment_login_genfare_title_miami),
        s
      )
    )
  }

  private fun tripConfirmation(
    tripConfirmationActivity: TripConfirmationActivity,
    s: String,
    list: List<ListItemView>
  ) {
    // Only the first checked item is used. If nothing is checked, the method returns without
    // logging, sending or closing, and the screen stays open.
    var itemView: ListItemView? = null
    for (item in list) {
      if (item.isChecked) {
        itemView = item
        break
      }
    }

    if (itemView != null) {
      // The safe cast means a checked item without a feedback tag of this type also leads to no
      // action.
      val feedback = itemView.getTag(R.id.view_tag_param1) as? MVTripConfirmationFeedback

      if (feedback != null) {
        Logger2.log("TripConfirmationActivity", "onSubmitClicked: feedback=" + feedback)
        // The analytics event carries the feedback's enum name as its reason, for example the name
        // of whichever option was checked.
        tripConfirmationActivity.analyticsRecorder
          .addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
              .put(AnalyticsAttributeKey.TYPE, "trip_confirmation_via_screen")
              .put(AnalyticsAttributeKey.REASON, feedback.name)
              .build()
          )
        // The activity serves as the Context both for the application lookup and for building the
        // confirmation request.
        val context = tripConfirmationActivity as Context
        AppLocator.get(context, CytadexApplication::class.java)
          .notificationsController
          .send(TripConfirmationRequest(context, s, feedback), true)
        // The screen is finished only after the request has been handed to the notifications
        // controller.
        tripConfirmationActivity.finish()
      }
    }

  }

  private fun gettingItemsTransit(
    transitLineAdapter: TransitLineAdapter,
    sparseViewHolder: SparseViewHolder,
    transitLine: TransitLine
  ) {
    // The context comes from the clicked row's view, not from the dialog.
    val context = sparseViewHolder.itemView.context
    val lineId = transitLine.serverId
    val lineGroupId = transitLine.lineGroup.serverId
    // stopId() is read from the dialog twice, once for this event and once for the intent, so both
    // see whatever it returns at click time.
    transitLineAdapter.dialog.analyticsRecorder.addEvent(CoreAnalyticsEvent.AnalyticsEventBuilder(
      CoreAnalyticsEventKey.LINE_SELECTED).put(
      CoreAnalyticsAttributeKey.LINE_ID, lineId).put(
      CoreAnalyticsAttributeKey.LINE_GROUP_ID, lineGroupId).put(
      CoreAnalyticsAttributeKey.STOP_ID, transitLineAdapter.dialog.stopId()).build())

    transitLineAdapter.dialog.startActivity(
      LineDetailActivity.createStartIntent(context,
        lineGroupId, lineId, transitLineAdapter.dialog.stopId(), null))
  }

  private fun suggestedItineraryTaxiClicked(
    itinerarySuggestionFragment: ItinerarySuggestionFragment,
    taxiProvider: TaxiProvider,
    itinerary: Itinerary
  ) {
    // Analytics and the marketing event are recorded before the ride request, so they are logged
    // even if the request later fails.
    itinerarySuggestionFragment.addAnalytics(
      AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        .put(AnalyticsAttributeKey.TYPE, "suggested_itinerary_taxi_clicked")
        .put(AnalyticsAttributeKey.PROVIDER, taxiProvider.id)
        .build())
    MarketingEvent.Builder("smart_card_tap").track(itinerarySuggestionFragment.requireContext())

    // The order spans the whole itinerary, from the first leg's origin to the last leg's
    // destination.
    val order = TaxiOrder(
      TaxiOrder.Source.SUGGESTION_CARD, itinerary.firstLeg.origin,
      itinerary.lastLeg.destination, null)

    // The itinerary id is passed along with the order, and the request is made on the fragment's
    // host activity.
    taxiProvider.orderHandler.get().requestRide(itinerarySuggestionFragment.requireCytadexActivity(),
      taxiProvider, order, itinerary.id)
  }

  /**
   * These are plain vals, not consts, with values 0 to 7. Any value outside this set falls through
   * to the report menu branch.
   */
  companion object {
    val CLICK_TYPE_TICKET_ACTION = 0
    val CLICK_TYPE_ACCESSIBILITY_REGISTRATION = 1
    val CLICK_TYPE_SUGGESTED_ITINERARY_TAXI_CLICKED = 2
    val CLICK_TYPE_GETTING_ITEMS_TRANSIT = 3
    val CLICK_TYPE_MOT_RETRY_ACTIVATION = 4
    val CLICK_TYPE_TRIP_CONFIRMATION = 5
    val CLICK_TYPE_GENFARE_LOGIN = 6
    val CLICK_TYPE_QUESTIONS_STEPS = 7
  }
}
