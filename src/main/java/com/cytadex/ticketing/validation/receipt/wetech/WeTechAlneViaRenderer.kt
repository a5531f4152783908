package com.cytadex.ticketing.validation.receipt.wetech

import android.view.View
import app.resources7.StringIds
import app.resources7.AttrIds
import app.resources7.CrashReporter
import app.analytics3.AnalyticsEvent
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaViewModel.AlneViaState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The renderer that updates the [WeTechAlneViaFragment].
 *
 * @param fragment The fragment whose views are updated.
 * @param view The root view, used for its context.
 */
internal class WeTechAlneViaRenderer<in T>(
   private val fragment: WeTechAlneViaFragment,
   private val view: View
) : FlowCollector<T> {

   /**
    * Each emitted state re-applies visibility, text and listeners to every view it uses, so no
    * state may rely on what a previous state left behind. The cast assumes only AlneViaState
    * values are collected; anything else throws ClassCastException.
    */
   override suspend fun emit(value: T) {
      val state = value as AlneViaState
      val context = view.context

      // An impression event is recorded on every emission, including repeated emissions of the
      // same state and ExpiredState.
      val analyticsRecorder = fragment.analytics
      val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
      eventBuilder.put(AnalyticsAttributeKey.TYPE, "we_tech_impression")
      eventBuilder.put(AnalyticsAttributeKey.STATUS, state.analyticStatus)
      analyticsRecorder.addEvent(eventBuilder.build())

      // Each branch hides the views it does not use, because the same fragment views are reused
      // across state changes.
      when (state) {
         is AlneViaState.Active -> {
            val visualCode = state.visualCode
            val ticketId = state.ticketId
            // Setup QR-Code
            fragment.showQrCode(visualCode.format, visualCode.data)
            // Alpha is reset to fully opaque because another state may have dimmed the code.
            fragment.qrCodeView.alpha = 1f

            // Setup info
            fragment.setStatus(context, StringIds.payment_wetech_active, AttrIds.colorSurfaceGood)

            fragment.pnrCodeView.apply {
               state.pnrCode?.let {
                  text = context.getString(StringIds.payment_wetech_pnc_code, it)
                  visibility = View.VISIBLE
               } ?: run { visibility = View.GONE }
            }

            fragment.setValidDescription(state.validDescription)

            fragment.lottieAnimationView.apply {
               state.lottieUrl?.let {
                  setAnimationFromUrl(it)
                  // The animation plays once its URL is set, in the same order as in ValidState.
                  playAnimation()
                  visibility = View.VISIBLE
               } ?: run { visibility = View.GONE }
            }

            // Setup timer
            fragment.startCountDown(ticketId, visualCode.expirationTime)

            // Setup secondary action
            fragment.setupSecondaryAction(state.secondaryAction, ticketId)

            // Tap to refresh
            fragment.tapToRefreshView.visibility = View.GONE

            // Activate button
            fragment.activateButton.visibility = View.GONE
         }
         is AlneViaState.Valid -> {
            val ticketId = state.ticketId
            // Setup QR-Code
            fragment.showFakeQrCode()

            // Setup info
            fragment.setStatus(context, StringIds.payment_wetech_active, AttrIds.colorSurfaceGood)

            fragment.pnrCodeView.apply {
               state.pnrCode?.let {
                  text = context.getString(StringIds.payment_wetech_pnc_code, it)
                  visibility = View.VISIBLE
               } ?: run { visibility = View.GONE }
            }

            fragment.setValidDescription(state.validDescription)

            // Visibility is set outside apply here, keyed on the same lottieUrl, so a null URL
            // still hides the view.
            val lottieAnimation = fragment.lottieAnimationView.apply {
               state.lottieUrl?.let {
                  setAnimationFromUrl(it)
                  playAnimation()
               }
            }
            lottieAnimation.visibility = if (state.lottieUrl != null) View.VISIBLE else View.GONE

            // Setup timer
            fragment.startCountDown(ticketId, state.validUntil)

            // Tap to refresh
            fragment.tapToRefreshView.apply {
               visibility = View.VISIBLE
               // In ValidState both the tap-to-refresh view and the activate button trigger a
               // refresh, not activation.
               setOnClickListener { state.onRefreshVisualCodeClick() }
            }

            // Setup secondary action
            fragment.setupSecondaryAction(state.secondaryAction, ticketId)

            // Refresh button
            fragment.activateButton.apply {
               text = state.activateText ?: context.getString(StringIds.payment_wetech_refresh_qr_cta)
               visibility = View.VISIBLE
               setOnClickListener { state.onRefreshVisualCodeClick() }
            }
         }
         is AlneViaState.ScanToValidate -> {
            val visualCode = state.visualCode
            // Setup QR-Code
            fragment.showQrCode(visualCode.format, visualCode.data)
            fragment.qrCodeView.alpha = 1f

            // Setup info
            fragment.setStatus(context, StringIds.payment_wetech_activate_qr, AttrIds.colorSurfaceProblem)

            fragment.pnrCodeView.apply {
               state.pnrCode?.let {
                  text = context.getString(StringIds.payment_wetech_pnc_code, it)
                  visibility = View.VISIBLE
               } ?: run { visibility = View.GONE }
            }

            fragment.setValidDescription(state.validDescription)

            fragment.lottieAnimationView.visibility = View.GONE

            // Tap to refresh
            fragment.tapToRefreshView.visibility = View.GONE

            // Setup secondary action
            fragment.secondaryActionButton.visibility = View.GONE

            // Setup timer
            fragment.countDownView.visibility = View.GONE
            // The countdown runs while its view is hidden, so the code refreshes itself at
            // expirationTime without a visible timer. If the code has already expired, the
            // duration passed is negative.
            fragment.countDownView.start(visualCode.expirationTime - System.currentTimeMillis()) {
               state.onRefreshVisualCodeClick()
            }

            // Activate button
            fragment.activateButton.apply {
               text = state.activateText ?: context.getString(StringIds.payment_wetech_activate_cta)
               visibility = View.VISIBLE
               setOnClickListener { state.onActivateTicketClick() }
            }
         }
         is AlneViaState.ScanToValidateExpired -> {
            // Setup QR-Code
            fragment.showFakeQrCode()

            // Setup info
            fragment.setStatus(context, StringIds.payment_wetech_activate_qr, AttrIds.colorSurfaceProblem)

            fragment.pnrCodeView.apply {
               state.pnrCode?.let {
                  text = context.getString(StringIds.payment_wetech_pnc_code, it)
                  visibility = View.VISIBLE
               } ?: run { visibility = View.GONE }
            }

            fragment.setValidDescription(state.validDescription)

            fragment.lottieAnimationView.visibility = View.GONE

            // Setup timer
            fragment.countDownView.visibility = View.GONE

            // Setup secondary action
            fragment.secondaryActionButton.visibility = View.GONE

            // Tap to refresh
            fragment.tapToRefreshView.apply {
               visibility = View.VISIBLE
               setOnClickListener { state.onRefreshVisualCodeClick() }
            }

            // Activate button
            fragment.activateButton.apply {
               text = state.activateText ?: context.getString(StringIds.payment_wetech_activate_cta)
               visibility = View.VISIBLE
               // In ScanToValidateExpiredState, activate goes to the expired-specific handler,
               // unlike the other activate buttons.
               setOnClickListener { state.onActivateTicketExpiredClick() }
            }
         }
         is AlneViaState.NotActive -> {
            // Setup QR-Code
            fragment.showFakeQrCode()

            // Setup info
            fragment.setStatus(context, StringIds.payment_wetech_not_active, AttrIds.colorSurfaceCritical)

            fragment.pnrCodeView.apply {
               state.pnrCode?.let {
                  text = context.getString(StringIds.payment_wetech_pnc_code, it)
                  visibility = View.VISIBLE
               } ?: run { visibility = View.GONE }
            }

            fragment.setValidDescription(state.validDescription)

            fragment.lottieAnimationView.visibility = View.GONE

            // Setup timer
            fragment.countDownView.visibility = View.GONE
            fragment.countDownView.stop()

            // Tap to refresh
            fragment.tapToRefreshView.visibility = View.GONE

            // Setup secondary action
            fragment.secondaryActionButton.visibility = View.GONE

            // Activate button
            fragment.activateButton.apply {
               text = state.activateText ?: context.getString(StringIds.payment_wetech_activate_cta)
               visibility = View.VISIBLE
               setOnClickListener { state.onActivateTicketClick() }
            }
         }
         is AlneViaState.Expired -> {
            // For an expired ticket nothing is rendered; the host activity is closed. When the
            // fragment is detached, activity is null and the call does nothing.
            CrashReporter.getInstance().fetchWallet(true)

            // Terminate validation process.
            fragment.activity?.finish()
         }
         else -> throw NoWhenBranchMatchedException()
      }
   }

   /** A fresh visual code comes with the ticket's receipt loaded again, past the kept one. */
   private fun AlneViaState.onRefreshVisualCodeClick() = fragment.viewModel.refreshAlneVia(ticketId, true)

   private fun AlneViaState.onActivateTicketClick() =
      fragment.trackAndActivate(ticketId, "activate_ticket_clicked", null)

   private fun AlneViaState.onActivateTicketExpiredClick() =
      fragment.trackAndActivate(ticketId, "activate_expired_ticket_clicked", null)

}
