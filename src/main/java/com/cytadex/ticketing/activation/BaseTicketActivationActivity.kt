package com.cytadex.ticketing.activation

import activation.DetailedTicket
import activation.PlainTicket
import activation.Ticket2
import activation.TicketWithCode
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.bridge.ErrorMessageFactory
import app.resources7.CrashReporter
import com.cytadex.CytadexActivity
import com.cytadex.commons.extension.getParcelableArrayListExtraCompat
import com.cytadex.ticketing.activation.zensarel.ZensaRelActivation
import com.cytadex.ticketing.activation.zensarel.ZensarelValidationDialogFragment
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.ticketing.validation.TicketValidationActivity
import manager.TicketingManager

/**
 * Base of the screens that show and activate the user's tickets: it is opened for a list of
 * ticket ids (createIntent). A ticket is activated through the ticketing manager; what the
 * activation still misses (a confirmation, an option to pick) is asked here, and an activated
 * ticket's receipt opens in the receipt host.
 */
abstract class BaseTicketActivationActivity : CytadexActivity(), ActivationHandler.OptionGroupListener,
    ActivationDialogFragment.ConfirmationResult, TicketActivationOptionsBottomSheet.TicketActivationOptionListener {

    /** The ids this screen was opened for, in the opener's order. */
    val ticketIds: List<TicketId> by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableArrayListExtraCompat(EXTRA_TICKET_IDS, TicketId::class.java) ?: emptyList()
    }

    /** Activates the ticket. */
    fun activateTicket(ticket: Ticket) = activate(DetailedTicket(ticket.id, null), null)

    /** Opens the ticket's receipt, where an active ticket shows. */
    fun openTicketActivation(ticket: Ticket) = openReceipt(ticket.id)

    private fun openReceipt(id: TicketId) =
        startActivity(TicketValidationActivity.createIntent(this, id.providerId, id.agencyKey, id))

    private fun activate(requestInfo: Ticket2, actionId: String?) {
        showProgress()
        TicketingManager.get().activateAlneVia(requestInfo, this, actionId)
            .addOnSuccessListener(this) { response ->
                hideProgress()
                val instructions = response.activation
                if (instructions != null) {
                    instructions.accept(this, requestInfo.ticketId, actionId)
                } else {
                    // The ticket's status changed: the wallet is read again.
                    CrashReporter.getInstance().fetchWallet(true)
                    openReceipt(requestInfo.ticketId)
                }
            }
            .addOnFailureListener(this) { e ->
                hideProgress()
                showAlertDialog(ErrorMessageFactory.createErrorDialog(this, "activation_error", e))
            }
    }

    override fun onConfirmationRequired(instructions: ProviderActivationInstructions, ticketId: TicketId, actionId: String?) {
        ActivationDialogFragment.newInstance(
            instructions.title,
            instructions.message,
            instructions.positiveButtonText,
            instructions.negativeButtonText,
            ticketId,
            actionId,
        ).show(supportFragmentManager, "TicketProviderActivationConfirmationDialogFragment")
    }

    override fun activatePlainTicket(ticketId: TicketId, actionId: String?) = activate(PlainTicket(ticketId), actionId)

    /** Mobee-Pass instructions are not handled by these screens. */
    /** A Zensarel ticket is validated in the validation dialog, for its tariff (the contract) and serial number. */
    override fun acceptZensaRel(instructions: ZensaRelActivation, ticketId: TicketId) {
        val dialog = ZensarelValidationDialogFragment()
        dialog.arguments = Bundle().apply {
            putString("tariffId", instructions.contractId)
            putString("contractSerialNumber", instructions.contractSerialNumber)
            putParcelable("ticketId", ticketId)
        }
        dialog.show(supportFragmentManager, "ZensarelValidationDialogFragment")
    }

    override fun accept(activation: TicketActivationOptionGroup, ticketId: TicketId, actionId: String?) {
        val sheet = TicketActivationOptionsBottomSheet()
        sheet.arguments = Bundle().apply {
            putString("title", activation.title)
            putString("subtitle", activation.subtitle)
            putString("searchHint", activation.searchHint)
            putParcelable("mainCategory", activation.mainCategory)
            putParcelableArrayList("extraCategories", ArrayList(activation.categories.orEmpty()))
            putParcelable("ticketId", ticketId)
            putString("actionId", actionId)
        }
        sheet.show(supportFragmentManager, "show_activation_options_bottom_sheet_dialog")
    }

    /** The picked option's id is the code the activation sends. */
    override fun onOptionSelected(ticketId: TicketId, option: TicketActivationOption, actionId: String?) =
        activate(TicketWithCode(ticketId, option.id), actionId)

    companion object {
        private const val EXTRA_TICKET_IDS = "ticketIds"

        /**
         * Opens the given screen for the tickets of the ids. A Ticket has no parcel form, so only
         * the ids travel in the intent and the screen works from them.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            activityClass: Class<out BaseTicketActivationActivity>,
            ids: List<TicketId>,
            tickets: List<Ticket?>,
        ): Intent = Intent(context, activityClass).putParcelableArrayListExtra(EXTRA_TICKET_IDS, ArrayList(ids))
    }
}
