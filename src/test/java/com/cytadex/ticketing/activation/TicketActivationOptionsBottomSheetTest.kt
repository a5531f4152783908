/*
 * Opens the activation options bottom sheet from an Opener fragment in TicketValidationActivity
 * and inspects its RecyclerView rows by binding each one by hand. open() puts the group's title,
 * subtitle, search hint, main category and extra categories into the sheet's arguments, together
 * with the ticket id and action id. It then shows the sheet on the opener's child manager and
 * drains the main looper. One test checks the row order and that a clicked option reaches the
 * opener's onOptionSelected. The other checks that the search view appears and filters the list.
 */
package com.cytadex.ticketing.activation

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.resources7.ViewIds
import com.cytadex.design.view.list.ListItemView
import com.cytadex.network.model.ServerId
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.ticketing.validation.TicketValidationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketActivationOptionsBottomSheetTest {

    /** The screen that asks for an activation option, as the WeTech receipt does. */
    class Opener : Fragment(), TicketActivationOptionsBottomSheet.TicketActivationOptionListener {
        /**
         * Each selection is kept as the ticket, the option id and the action id, in call order.
         */
        val selected = mutableListOf<Triple<TicketId, String, String?>>()

        override fun onOptionSelected(ticketId: TicketId, option: TicketActivationOption, actionId: String?) {
            selected += Triple(ticketId, option.id, actionId)
        }
    }

    private val ticket = TicketId(ServerId(3), "wt", "T-1")

    /**
     * Builds an option with only an id and a title; its last two constructor values stay null.
     */
    private fun option(id: String, title: String) = TicketActivationOption(id, title, null, null)

    /** Opens the sheet from the opener with the arguments the WeTech receipt writes. */
    private fun open(group: TicketActivationOptionGroup): Pair<Opener, RecyclerView> {
        val activity = Robolectric.buildActivity(TicketValidationActivity::class.java).setup().get()
        val opener = Opener()
        activity.supportFragmentManager.beginTransaction().add(ViewIds.ticket_receipt_content, opener).commitNow()
        val sheet = TicketActivationOptionsBottomSheet()
        sheet.arguments = Bundle().apply {
            putString("title", group.title)
            putString("subtitle", group.subtitle)
            putString("searchHint", group.searchHint)
            putParcelable("mainCategory", group.mainCategory)
            // orEmpty gives the sheet an empty list instead of null when the group has no extra
            // categories.
            putParcelableArrayList("extraCategories", ArrayList(group.categories.orEmpty()))
            putParcelable("ticketId", ticket)
            putString("actionId", "act-9")
        }
        sheet.showNow(opener.childFragmentManager, "show_activation_options_bottom_sheet_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        // The list is looked up in the sheet's own view after the looper has run.
        return opener to sheet.requireView().findViewById(ViewIds.recycler_view)
    }

    /**
     * Reads each row's title without a layout pass. For every position it creates a holder of that
     * position's view type, binds it, and takes the ListItemView title. Rows that are not
     * ListItemViews, or that have no title, give null; for example, the spacer above the main
     * category yields null.
     */
    private fun RecyclerView.rowTexts(): List<String?> {
        val adapter = adapter!!
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position)
            (holder.itemView as? ListItemView)?.titleView?.text?.toString()
        }
    }

    /**
     * The main category's options come first under a spacer, then each extra category under its
     * name; picking an option tells the opener the ticket, the option and the action.
     */
    @Test
    fun theSheetListsTheCategoriesAndReportsThePickedOptionToItsOpener() {
        val (opener, list) = open(
            TicketActivationOptionGroup(
                "Where do you ride?", null, null,
                ActivationsCategory(null, listOf(option("z1", "Zone 1"), option("z2", "Zone 2"))),
                listOf(ActivationsCategory("Airport", listOf(option("ap", "Airport line")))),
            )
        )

        // There are five rows: a spacer (null) before Zone 1 and Zone 2, then the Airport header
        // and its one option.
        assertEquals(listOf(null, "Zone 1", "Zone 2", "Airport", "Airport line"), list.rowTexts())
        // With three options in all, the search view stays hidden.
        assertFalse(list.rootView.findViewById<SearchView>(ViewIds.search_view).isShown)

        val adapter = list.adapter!!
        // Position 4 is the Airport line row, and it is bound by hand so its click handler is in
        // place before performClick.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(4))
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, 4)
        holder.itemView.performClick()

        assertEquals(listOf(Triple(ticket, "ap", "act-9")), opener.selected)
    }

    /** With six options or more the search shows, and a query keeps the matching options of the main category only. */
    @Test
    fun aQueryKeepsTheMatchingOptionsOfTheMainCategory() {
        // Six main options, the count at which the test expects the search to appear.
        val zones = (1..6).map { option("z$it", "Zone $it") }
        val (_, list) = open(
            TicketActivationOptionGroup(
                null, null, "Search zones",
                ActivationsCategory(null, zones),
                listOf(ActivationsCategory("Lines", listOf(option("l1", "Line 1"), option("l2", "Line 22")))),
            )
        )
        val search = list.rootView.findViewById<SearchView>(ViewIds.search_view)
        assertTrue(search.isShown)

        search.setQuery("2", false)

        assertEquals(listOf("Zone 2"), list.rowTexts())
    }
}
