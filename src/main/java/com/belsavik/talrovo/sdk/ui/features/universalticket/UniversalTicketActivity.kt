/*
 * Hosts one ticket's fragment full screen and lets the rider step between the active tickets. The
 * SDK instance, ticket id and screen configuration travel in the intent that getIntent builds.
 * onCreate reads them back, builds the presenter, applies the configured colours, places the
 * fragment and asks for the active ticket ids. When those ids arrive, showMultiRider decides
 * whether the bar shows and wires its arrows to showTicket. showTicket swaps the fragment and
 * records the new id, which onSaveInstanceState keeps across recreation.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.belsavik.talrovo.sdk.databinding.ActivityUniversalTicketBinding
import com.belsavik.talrovo.sdk.jobs.OnJobExecutedListener
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment

/**
 * Full-screen host of the [UniversalTicketFragment] of one ticket, with a close button and, when
 * the ticket is one of several active tickets, a multi-rider bar to step between them.
 */
class UniversalTicketActivity : AppCompatActivity() {

    companion object {
        private const val KEY_TICKET_ID = "KEY_TICKET_ID"
        private const val KEY_SCREEN_CONFIGURATION = "KEY_SCREEN_CONFIGURATION"

        /**
         * Creates an intent to show the ticket with [ticketId] of the given SDK instance on the
         * universal ticket screen, styled by [screenConfiguration].
         */
        @JvmStatic
        fun getIntent(
            talroVoSdk: AndroidTalroVoSdk,
            context: Context,
            ticketId: String,
            screenConfiguration: UniversalTicketScreenConfiguration
        ): Intent = Intent(context, UniversalTicketActivity::class.java)
            .putExtras(BaseFragment.createBundle(talroVoSdk))
            .putExtra(KEY_TICKET_ID, ticketId)
            .putExtra(KEY_SCREEN_CONFIGURATION, screenConfiguration)
    }

    /**
     * The ticketId field holds the ticket shown now. It starts as the intent's id and changes each
     * time the rider steps with an arrow.
     */
    private lateinit var binding: ActivityUniversalTicketBinding
    private lateinit var presenter: UniversalTicketActivityPresenter
    private lateinit var talroVoSdk: AndroidTalroVoSdk
    private lateinit var screenConfiguration: UniversalTicketScreenConfiguration
    private lateinit var ticketId: String

    /**
     * A failed load leaves the bar as onCreate set it, hidden by the empty list.
     */
    private val activeTicketsListener = OnJobExecutedListener<List<String>> { result ->
        if (!result.hasFailed()) showMultiRider(result.success)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        talroVoSdk = BaseFragment.getTalrovoSDK(intent.extras)
        // The saved id is read before the intent's, so a ticket reached with the arrows stays
        // shown after recreation. An empty id is used only when both are absent.
        ticketId = savedInstanceState?.getString(KEY_TICKET_ID) ?: intent.getStringExtra(KEY_TICKET_ID) ?: ""
        // From API 33 the typed getter is used and older versions cast the result. A missing
        // configuration falls back to the default one.
        screenConfiguration = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(KEY_SCREEN_CONFIGURATION, UniversalTicketScreenConfiguration::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(KEY_SCREEN_CONFIGURATION) as UniversalTicketScreenConfiguration?
        }) ?: UniversalTicketScreenConfiguration()
        // The SDK's UI elements supply the factory registered for this presenter type.
        presenter = talroVoSdk.uiElements
            .getPresenterFactory(UniversalTicketActivityPresenter.Factory::class.java)
            .create()

        binding = ActivityUniversalTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each colour is applied only when the app set it; otherwise the layout's own colour
        // stays.
        screenConfiguration.fullScreenBackgroundColour?.let { binding.root.setBackgroundColor(it) }
        screenConfiguration.dismissButtonTintColour?.let { binding.closeButton.setTextColor(it) }
        binding.closeButton.setOnClickListener { finish() }
        // Hides the bar until the active ids arrive.
        showMultiRider(emptyList())

        // On recreation the fragment manager restores the fragment that was shown, so a new one is
        // placed only on first creation.
        if (savedInstanceState == null) {
            showTicket(ticketId)
        }
        // Runs on every creation, so the bar is rebuilt after recreation too.
        presenter.loadActiveTicketIds(activeTicketsListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TICKET_ID, ticketId)
    }

    override fun onDestroy() {
        // Drops the listener from the executor before the activity and its views go away.
        presenter.unregister(activeTicketsListener)
        super.onDestroy()
    }

    /**
     * The id is set before the fragment changes, so the next showMultiRider finds the new index.
     * replace keeps only one ticket fragment in the container.
     */
    private fun showTicket(ticketId: String) {
        this.ticketId = ticketId
        supportFragmentManager.beginTransaction()
            .replace(
                binding.universalTicketFragmentContainer.id,
                UniversalTicketFragment.newInstance(talroVoSdk, ticketId, screenConfiguration)
            )
            .commit()
    }

    /** The bar shows only while the ticket shown is one of two or more active tickets. */
    private fun showMultiRider(activeTicketIds: List<String>) {
        // For example, ids [a, b, c] with b shown give index 1, the text "2 / 3" and both arrows
        // enabled. An id that is not in the list gives -1, which hides the bar.
        val index = activeTicketIds.indexOf(ticketId)
        val visibility = if (index >= 0 && activeTicketIds.size > 1) View.VISIBLE else View.GONE
        binding.multiRiderViewGroup.visibility = visibility
        binding.multiRiderTextView.visibility = visibility
        binding.leftMultiRiderButton.visibility = visibility
        binding.rightMultiRiderButton.visibility = visibility
        if (visibility == View.GONE) return

        binding.multiRiderTextView.text = "${index + 1} / ${activeTicketIds.size}"
        // These bounds keep index - 1 and index + 1 inside the list in the click listeners below.
        binding.leftMultiRiderButton.isEnabled = index > 0
        binding.rightMultiRiderButton.isEnabled = index < activeTicketIds.size - 1
        // The listeners capture this list and index. Calling showMultiRider again computes the
        // index for the new ticket and binds fresh listeners.
        binding.leftMultiRiderButton.setOnClickListener {
            showTicket(activeTicketIds[index - 1])
            showMultiRider(activeTicketIds)
        }
        binding.rightMultiRiderButton.setOnClickListener {
            showTicket(activeTicketIds[index + 1])
            showMultiRider(activeTicketIds)
        }
    }
}
