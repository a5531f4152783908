/*
 * Shows a WeTech ticket receipt and drives its activation. bindView finds the views, seeds the
 * view model with the receipt only if it has no state yet, and hands itself and the root view to a
 * WeTechAlneViaRenderer that collects uiState while the view is started. Activation can start
 * directly, from the bottom sheet of options, from a provider confirmation dialog or from the
 * confirmation pop-up of a selected option. The option pop-up carries the ticket id, option id and
 * action id in its args, so onAlertDialogButtonClicked can rebuild the request. Each request goes
 * through activateTicket, which shows progress and hides it when the view model's job finishes.
 */
package com.cytadex.ticketing.validation.receipt.wetech

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import barcode.BarcodeFormatMapper as BarcodeFormatUtils
import collections.toArrayList
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.barcode.BarcodeFormat
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.view.CountDownView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.lazyAnalyticsHost
import com.cytadex.image.model.QrCodeImage
import com.cytadex.ticketing.activation.ActivationDialogFragment
import com.cytadex.ticketing.activation.ActivationHandler
import com.cytadex.ticketing.activation.ProviderActivationInstructions
import com.cytadex.ticketing.activation.TicketActivationOption
import com.cytadex.ticketing.activation.TicketActivationOptionGroup
import com.cytadex.ticketing.activation.TicketActivationOptionsBottomSheet
import com.cytadex.ticketing.activation.zensarel.ZensaRelActivation
import com.cytadex.ticketing.ticket.TicketId
import dialog.AlertDialogFactory
import app.analytics3.AnalyticsEvent
import analytics.AnalyticsHost as AnalyticsRecorder
import app.image.glide.ImageLoadHelper.requestViewDrawable
import ticketing.validation.ResultBinder
import ticketing.validation.AlneViaSecondaryAction
import activation.DetailedTicket
import activation.PlainTicket
import activation.Ticket2 as Ticket
import activation.TicketWithCode
import app.resources7.LayoutIds
import app.resources7.ViewIds
import app.util.ThemeAttrUtils

class WeTechAlneViaFragment : ResultBinder<WeTechTicket>(
    WeTechTicket::class.java
), ActivationHandler.OptionGroupListener, ActivationDialogFragment.ConfirmationResult,
    TicketActivationOptionsBottomSheet.TicketActivationOptionListener {
    /**
     * These views are assigned in bindView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var qrCodeView: ImageView
    lateinit var statusView: TextView
    lateinit var pnrCodeView: TextView
    lateinit var validDescriptionView: TextView
    lateinit var countDownView: CountDownView
    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var activateButton: Button
    lateinit var tapToRefreshView: View
    lateinit var secondaryActionButton: Button

    val analytics: AnalyticsRecorder by lazyAnalyticsHost()
    /**
     * Scoped to this fragment, so its state outlives view recreation, which bindView relies on
     * when it seeds the state.
     */
    val viewModel: WeTechAlneViaViewModel by viewModels()

    /**
     * The ticket and action ids go into the dialog so its confirmation result can be tied back to
     * the ticket that asked for it.
     */
    override fun onConfirmationRequired(
        instructions: ProviderActivationInstructions,
        ticketId: TicketId,
        actionId: String?
    ) {
        ActivationDialogFragment.newInstance(
            instructions.title,
            instructions.message,
            instructions.positiveButtonText,
            instructions.negativeButtonText,
            ticketId,
            actionId,
        ).show(childFragmentManager, "TicketProviderActivationConfirmationDialogFragment")
    }

    override fun activatePlainTicket(ticketId: TicketId, actionId: String?) {
        activateTicket(PlainTicket(ticketId), actionId)
    }

    override fun acceptZensaRel(instructions: ZensaRelActivation, ticketId: TicketId) {
        // Mobee-Pass instructions are ignored here
    }

    /**
     * The option group reaches the bottom sheet only through its arguments bundle, stored under
     * plain string keys.
     */
    override fun accept(
        instructions: TicketActivationOptionGroup,
        ticketId: TicketId,
        actionId: String?
    ) {
        val title = instructions.title
        val subtitle = instructions.subtitle
        val searchHint = instructions.searchHint
        val mainCategory = instructions.mainCategory
        val extraCategories = instructions.categories

        val bundle = Bundle().apply {
            putString("title", title)
            putString("subtitle", subtitle)
            putString("searchHint", searchHint)
            putParcelable("mainCategory", mainCategory)
            // putParcelableArrayList takes an ArrayList, hence the conversion of the categories.
            putParcelableArrayList("extraCategories", extraCategories.toArrayList())
            putParcelable("ticketId", ticketId)
            putString("actionId", actionId)
        }

        val dialogOptions = TicketActivationOptionsBottomSheet()
        dialogOptions.arguments = bundle
        dialogOptions.show(childFragmentManager, "show_activation_options_bottom_sheet_dialog")
    }

    override fun getTitle(receipt: WeTechTicket): CharSequence? {
        return receipt.title
    }

    /**
     * The option's id is used as the code of a TicketWithCode. With no confirmation pop-up,
     * activation starts at once. Otherwise the pop-up is logged and shown, and activation waits
     * for onAlertDialogButtonClicked.
     */
    override fun onOptionSelected(
        ticketId: TicketId,
        selectedOption: TicketActivationOption,
        actionId: String?
    ) {
        val confirmation = selectedOption.confirmationPopUp
        val lineText = selectedOption.id
        if (confirmation == null) {
            activateTicket(TicketWithCode(ticketId, lineText), actionId)
        } else {
            analytics.addEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                    .apply { addAttribute(AnalyticsAttributeKey.TYPE, "activate_ticket_provider_confirm_dialog") }
                    .build()
            )
            val builder =
                AlertDialogFactory.ConfirmationDialogBuilder(requireContext()).apply {
                    setTag(SHOW_ACTIVATION_OPTION_DIALOG_TAG)
                    putText(confirmation.title, "title")
                    putText(confirmation.message, "message")
                    setImage(confirmation.icon)
                    putText(confirmation.positiveButton, "positiveButton")
                    putText(confirmation.negativeButton, "negativeButton")
                }

            // These args come back in onAlertDialogButtonClicked, where the same three keys are
            // read.
            builder.args.apply {
                putString("selectedOptionConformation", lineText)
                putParcelable("ticketId", ticketId)
                putString("actionId", actionId)
            }

            builder.build().show(childFragmentManager, SHOW_ACTIVATION_OPTION_DIALOG_TAG)
        }
    }

    override fun bindView(view: View, receipt: WeTechTicket) {
        qrCodeView = view.findViewById(ViewIds.qr_view)
        statusView = view.findViewById(ViewIds.status)
        pnrCodeView = view.findViewById(ViewIds.pnr_code)
        validDescriptionView = view.findViewById(ViewIds.valid_for)
        countDownView = view.findViewById(ViewIds.count_down_timer)
        lottieAnimationView = view.findViewById(ViewIds.lottie_anim)
        activateButton = view.findViewById(ViewIds.activate_button)
        tapToRefreshView = view.findViewById(ViewIds.tap_to_refresh)

        view.findViewById<Button>(ViewIds.ticket_details_button).setOnClickListener {
            receipt.details.openTicketDetails(this)
        }
        secondaryActionButton = view.findViewById(ViewIds.secondary_action)

        // The state is seeded only when empty, so a view rebuilt after a configuration change
        // keeps the view model's current state rather than resetting to this receipt.
        viewModel.apply {
            if (stateFlow.value == null) {
                stateFlow.value = receipt
            }
        }

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed, even
        // though the fragment and its view model may live on.
        viewModel.uiState.collectWhenStarted(viewLifecycleOwner,
            WeTechAlneViaRenderer(this, view)
        )
    }

    /**
     * Only the activation-option tag is handled. The negative button logs a cancel. Any other
     * button, positive or neutral, logs a confirm and activates. True is returned for every tag,
     * including ones not handled here.
     */
    override fun onAlertDialogButtonClicked(tag: String?, which: Int, args: Bundle): Boolean {
        if (tag == SHOW_ACTIVATION_OPTION_DIALOG_TAG) {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                analytics.addEvent(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .apply { addAttribute(AnalyticsAttributeKey.TYPE, "cancel_clicked") }
                        .build()
                )
            } else {
                analytics.addEvent(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .apply { addAttribute(AnalyticsAttributeKey.TYPE, "confirm_clicked") }
                        .build()
                )

                val ticketId = args.getParcelableCompat("ticketId", TicketId::class.java)
                val conformationAction = args.getString("selectedOptionConformation")
                val actionId = args.getString("actionId")
                // If either value is missing from the args, the confirm click is still logged but
                // no activation starts.
                if (ticketId != null && conformationAction != null) {
                    activateTicket(TicketWithCode(ticketId, conformationAction), actionId)
                }
            }
        }

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            LayoutIds.ticket_receipt_we_tech,
            container,
            false
        )
    }

    /**
     * hideProgress is registered on the job's completion, so it runs whether activation succeeds,
     * fails or is cancelled.
     */
    fun activateTicket(requestInfo: Ticket, actionId: String?) {
        showProgress()
        viewModel.activateTicket(requireContext(), requestInfo, actionId, this)
            .invokeOnCompletion {
                hideProgress()
            }
    }

    /**
     * The click is logged with the given type, which may be null, before a DetailedTicket request
     * is sent with no extra detail.
     */
    fun trackAndActivate(id: TicketId, type: String?, actionId: String?) {
        analytics.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .apply { addAttribute(AnalyticsAttributeKey.TYPE, type) }
                .build()
        )
        activateTicket(DetailedTicket(id, null), actionId)
    }

    /**
     * Draws placeholder code data at 30% opacity so it reads as not usable.
     */
    fun showFakeQrCode() {
        showQrCode(BarcodeFormat.QR_CODE, "Fake QR code")
        qrCodeView.alpha = 0.3f
    }

    /**
     * The duration is the time left until activeUntil. For example, activeUntil 90,000 ms after
     * now gives a 90 s countdown. When it ends, activation is requested again and logged as
     * "ticket_expired" with no action id.
     */
    fun startCountDown(id: TicketId, activeUntil: Long) {
        countDownView.start(activeUntil - System.currentTimeMillis()) {
            trackAndActivate(id, "ticket_expired", null)
        }
        countDownView.visibility = View.VISIBLE
    }

    /**
     * A null format means codeData holds image bytes to decode and load. Any other format is
     * rendered from the text with that format mapped to the image loader's own format type.
     */
    fun showQrCode(format: BarcodeFormat?, codeData: String) {
        if (format == null) {
            // Without a barcode format the data is a Base64-encoded image
            val qrBytes = Base64.decode(codeData, Base64.DEFAULT)
            Glide.with(qrCodeView).load(qrBytes).into(qrCodeView)
        } else {
            requestViewDrawable(qrCodeView, QrCodeImage(codeData))
                .override(-1, -1)
                .set(QrCodeImage.BARCODE_FORMAT, BarcodeFormatUtils.toFormat(format))
                .into(qrCodeView)
        }
    }

    /**
     * The action's id serves as both the analytics type and the action id of the activation it
     * triggers. A null action hides the button.
     */
    fun setupSecondaryAction(action: AlneViaSecondaryAction?, ticketId: TicketId) {
        secondaryActionButton.apply {
            if (action != null) {
                text = action.text
                setOnClickListener {
                    trackAndActivate(ticketId, action.id, action.id)
                }
                isVisible = true
            } else {
                isGone = true
            }
        }
    }

    /**
     * The same theme colour attribute is resolved for both views, so the status background and the
     * tap-to-refresh tint always match.
     */
    fun setStatus(context: Context, statusStringRes: Int, colorAttrRes: Int) {
        statusView.text = context.getString(statusStringRes)
        statusView.setBackgroundColor(ThemeAttrUtils.resolveTypedValue(context, colorAttrRes).data)
        tapToRefreshView.backgroundTintList = ColorStateList.valueOf(ThemeAttrUtils.resolveTypedValue(context, colorAttrRes).data)
    }

    /**
     * The description is parsed as compact HTML. LinkMovementMethod makes its links clickable. A
     * null value hides the view instead of showing empty text.
     */
    fun setValidDescription(value: String?) {
        if (value == null) {
            validDescriptionView.isGone = true
        } else {
            validDescriptionView.text = Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT)
            validDescriptionView.movementMethod = LinkMovementMethod.getInstance()
            validDescriptionView.isVisible = true
        }
    }
}

/**
 * This tag is shared by the dialog built in onOptionSelected and the check in
 * onAlertDialogButtonClicked; both must use it for the confirmation to be recognised.
 */
private const val SHOW_ACTIVATION_OPTION_DIALOG_TAG = "activation_option_dialog_tag"
