/*
 * Shows the activation confirmation dialog as a child of a fragment inside
 * TicketValidationActivity and checks both of its buttons. ask() attaches an Asker fragment and
 * builds the dialog from ProviderActivationInstructions with a ticket id and an action id. It then
 * shows the dialog on the Asker's child fragment manager and drains the main looper so the
 * AlertDialog exists. The positive button must reach Asker.activatePlainTicket with the same
 * ticket and action. The negative button must leave the list empty and remove the dialog fragment.
 */
package com.cytadex.ticketing.activation

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.resources7.ViewIds
import com.cytadex.network.model.ServerId
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.ticketing.validation.TicketValidationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivationDialogFragmentTest {

    /** The screen that asked for the confirmation, as the WeTech receipt does. */
    class Asker : Fragment(), ActivationDialogFragment.ConfirmationResult {
        /**
         * Records each activatePlainTicket call in order, so a second call or a wrong action id
         * shows up as a list mismatch.
         */
        val activated = mutableListOf<Pair<TicketId, String?>>()

        override fun activatePlainTicket(ticketId: TicketId, actionId: String?) {
            activated += ticketId to actionId
        }
    }

    private val ticket = TicketId(ServerId(3), "wt", "T-2")

    private fun ask(): Pair<Asker, AlertDialog> {
        val activity = Robolectric.buildActivity(TicketValidationActivity::class.java).setup().get()
        val asker = Asker()
        activity.supportFragmentManager.beginTransaction().add(ViewIds.ticket_receipt_content, asker).commitNow()
        val instructions = ProviderActivationInstructions("Activate now?", "The ticket is valid for 90 minutes.", "Activate", "Not now")
        val dialog = ActivationDialogFragment.newInstance(
            instructions.title, instructions.message, instructions.positiveButtonText, instructions.negativeButtonText, ticket, "act-1",
        )
        // The dialog is shown on the asker's child manager, so the asker is its parent fragment,
        // and the tests expect the result to reach that parent.
        dialog.showNow(asker.childFragmentManager, "TicketProviderActivationConfirmationDialogFragment")
        // Runs the pending main-looper tasks so the dialog and its buttons exist before
        // requireDialog and getButton are called.
        shadowOf(Looper.getMainLooper()).idle()
        return asker to dialog.requireDialog() as AlertDialog
    }

    /** Confirming activates the ticket, with its action, through the screen that asked. */
    @Test
    fun confirmingActivatesTheTicketThroughTheScreenThatAsked() {
        val (asker, dialog) = ask()
        assertEquals("Activate", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the click's work finish before the recorded calls are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(ticket to "act-1"), asker.activated)
    }

    /** Declining closes the dialog and activates nothing. */
    @Test
    fun decliningActivatesNothing() {
        val (asker, dialog) = ask()

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(asker.activated.isEmpty())
        // The dialog was the asker's only child fragment, so an empty list shows that declining
        // dismissed it.
        assertTrue(asker.childFragmentManager.fragments.isEmpty())
    }
}
