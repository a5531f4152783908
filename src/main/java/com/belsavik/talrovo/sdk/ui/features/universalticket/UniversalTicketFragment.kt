package com.belsavik.talrovo.sdk.ui.features.universalticket

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayBundle
import com.belsavik.talrovo.sdk.jobs.OnJobExecutedListener
import com.belsavik.talrovo.sdk.platform.events.BlockedEvent
import com.belsavik.talrovo.sdk.platform.events.LoginEvent
import com.belsavik.talrovo.sdk.platform.events.LogoutEvent
import com.belsavik.talrovo.sdk.platform.events.Subscription
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle.getTicketId
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle.putTicketId
import com.belsavik.talrovo.sdk.ui.features.universalticket.details.TicketDetailsFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.error.ErrorFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.MainTicketFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.regulations.TicketRegulationsFragment

/**
 * The universal ticket screen of one ticket: loads its display bundle into the shared
 * [UniversalTicketViewModel] (keyed by the ticket id in the activity's store) and shows the main
 * ticket, its details or its regulations in one container, or the error page with a reload button.
 * While its view is shown it hears the SDK's account events: a login or logout loads the ticket
 * again, and a device the server refused shows the error page.
 */
class UniversalTicketFragment : BaseFragment() {

    companion object {
        private const val KEY_SCREEN_CONFIGURATION = "KEY_SCREEN_CONFIGURATION"

        @JvmStatic
        fun newInstance(
            talroVoSdk: AndroidTalroVoSdk,
            ticketId: String,
            screenConfiguration: UniversalTicketScreenConfiguration
        ): UniversalTicketFragment = UniversalTicketFragment().apply {
            arguments = createBundle(talroVoSdk).apply {
                putTicketId(ticketId)
                putSerializable(KEY_SCREEN_CONFIGURATION, screenConfiguration)
            }
        }

        /** The server refused the device: the ticket gives way to the error page. */
        @JvmStatic
        fun A1(fragment: UniversalTicketFragment, @Suppress("UNUSED_PARAMETER") event: BlockedEvent) {
            if (fragment.view != null) fragment.showError()
        }

        /** The user logged out: the ticket is loaded again as the device now holds it. */
        @JvmStatic
        fun B1(fragment: UniversalTicketFragment, @Suppress("UNUSED_PARAMETER") event: LogoutEvent) {
            if (fragment.view != null) fragment.loadTicket()
        }

        /** A user logged in: the ticket is loaded again as the device now holds it. */
        @JvmStatic
        fun u1(fragment: UniversalTicketFragment, @Suppress("UNUSED_PARAMETER") event: LoginEvent) {
            if (fragment.view != null) fragment.loadTicket()
        }
    }

    private val subscriptions = mutableListOf<Subscription>()

    private lateinit var presenter: UniversalTicketPresenter
    private lateinit var container: FrameLayout

    private val ticketId: String get() = arguments.getTicketId()

    private val screenConfiguration: UniversalTicketScreenConfiguration
        get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(KEY_SCREEN_CONFIGURATION, UniversalTicketScreenConfiguration::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(KEY_SCREEN_CONFIGURATION) as UniversalTicketScreenConfiguration?
        }) ?: UniversalTicketScreenConfiguration()

    private val viewModel: UniversalTicketViewModel
        get() = UniversalTicketViewModelAwareBundle.getUniversalTicketViewModel(arguments, requireActivity())

    private val bundleListener = OnJobExecutedListener<TicketDisplayBundle> { result ->
        if (view == null) return@OnJobExecutedListener
        if (result.hasFailed()) {
            showError()
        } else {
            viewModel.ticketDisplayBundleLiveData.value = result.success
            // The first load (or a reload from the error page) opens the main ticket; later loads
            // only update the page shown.
            val shown = childFragmentManager.findFragmentById(R.id.universalTicketContentContainer)
            if (shown == null || shown is ErrorFragment) {
                showMainTicketFragment()
            }
        }
    }

    private val activationListener = OnJobExecutedListener<Void> { result ->
        if (view == null) return@OnJobExecutedListener
        if (result.hasFailed()) {
            android.widget.Toast.makeText(requireContext(), R.string.com_belsavik_talrovo_sdk_ticket_activation_error,
                android.widget.Toast.LENGTH_LONG).show()
        }
        loadTicket()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val talroVoSdk = getTalrovoSDK()
        presenter = talroVoSdk.uiElements
            .getPresenterFactory(UniversalTicketPresenter.Factory::class.java)
            .create()
        // Created here under the ticket id, so the child fragments find it through their bundle.
        ViewModelProvider(requireActivity(), presenter.viewModelFactory(talroVoSdk.notificationService))[
            ticketId, UniversalTicketViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.container = FrameLayout(inflater.context).apply {
            id = R.id.universalTicketContentContainer
            screenConfiguration.fullScreenBackgroundColour?.let { setBackgroundColor(it) }
        }
        return this.container
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val notificationService = getTalrovoSDK().notificationService
        subscriptions += notificationService.subscribe(BlockedEvent::class.java) { A1(this, it) }
        subscriptions += notificationService.subscribe(LogoutEvent::class.java) { B1(this, it) }
        subscriptions += notificationService.subscribe(LoginEvent::class.java) { u1(this, it) }
        if (savedInstanceState == null || viewModel.ticketDisplayBundleLiveData.value == null) {
            loadTicket()
        }
    }

    override fun onDestroyView() {
        subscriptions.forEach { it.cancel() }
        subscriptions.clear()
        presenter.unregister(bundleListener)
        presenter.unregister(activationListener)
        super.onDestroyView()
    }

    /** Loads the ticket again, as the error page's reload button asks. */
    fun reloadTicket() = loadTicket()

    private fun loadTicket() {
        presenter.loadTicketDisplayBundle(ticketId, screenConfiguration.toInternal(), bundleListener)
    }

    /** Activates the ticket, then loads it again so every part shows its new state. */
    fun activateTicket() {
        presenter.activateTicket(ticketId, activationListener)
    }

    fun showMainTicketFragment() = show(MainTicketFragment.newInstance(ticketId))

    fun showTicketDetailsFragment() = show(TicketDetailsFragment.newInstance(ticketId))

    fun showTicketRegulationsFragment() = show(TicketRegulationsFragment.newInstance(ticketId))

    private fun show(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.universalTicketContentContainer, fragment)
            .commit()
    }

    private fun showError() = show(ErrorFragment())
}
