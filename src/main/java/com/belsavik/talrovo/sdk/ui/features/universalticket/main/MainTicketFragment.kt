/*
 * Main page of the universal ticket screen. onCreate takes the SDK from the parent fragment's
 * arguments and builds a MainTicketPresenter through the SDK's presenter factory, so this fragment
 * needs a parent that carries those arguments. onViewCreated wires the actions and details buttons
 * and observes the shared view model. Each display bundle lays out the validation parts the first
 * time, restyles the product name, and adds, removes or re-enables the activate button depending
 * on whether the ticket is live. Details, activation and the disclaimer dialog all go through the
 * parent, and only when it is a UniversalTicketFragment.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.databinding.FragmentUniversalTicketMainBinding
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayBundle
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketViewModel
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketButtonFrame
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.actions.ActionsDialogFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.activationdisclaimer.ActivationDisclaimerDialogFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.barcode.UniversalTicketBarcodeFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.ticketface.TicketFaceFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.visualvalidation.VisualValidationFragment

/**
 * The main page of the universal ticket: the product name (marked while the ticket is recently
 * activated), the activate button of a live ticket, and the button to the ticket's details.
 */
class MainTicketFragment : Fragment() {

    companion object {
        fun newInstance(ticketId: String): MainTicketFragment = MainTicketFragment().apply {
            arguments = UniversalTicketViewModelAwareBundle.createBundle(ticketId)
        }
    }

    private var _binding: FragmentUniversalTicketMainBinding? = null
    private val binding get() = _binding!!

    private val viewModel: UniversalTicketViewModel
        get() = UniversalTicketViewModelAwareBundle.getUniversalTicketViewModel(arguments, requireActivity())

    private lateinit var talroVoSdk: AndroidTalroVoSdk

    private lateinit var presenter: MainTicketPresenter

    /**
     * Kept across bundles so the button is created only once per view. It is null while the ticket
     * is not live and is cleared in onDestroyView because it belongs to the destroyed view.
     */
    private var activateButton: UniversalTicketButtonFrame? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK comes from the hosting universal ticket fragment's arguments.
        talroVoSdk = BaseFragment.getTalrovoSDK(requireParentFragment().arguments)
        // The factory is looked up by its class in the SDK's UI elements, and each create call
        // gives this fragment its own presenter.
        presenter = talroVoSdk.uiElements.getPresenterFactory(MainTicketPresenter.Factory::class.java).create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUniversalTicketMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared along with the binding so that a recreated view starts without a stale button,
        // and show() builds a new one.
        activateButton = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The actions button shows only when the host app gives actions for universal tickets.
        if (talroVoSdk.getUiConfiguration().universalTicketActionsProvider == null) {
            binding.actionsButton.visibility = View.GONE
        } else {
            binding.actionsButton.setOnClickListener {
                // The ticket id is read from this fragment's own arguments, which newInstance
                // filled.
                ActionsDialogFragment.newInstance(talroVoSdk, UniversalTicketViewModelAwareBundle.run { arguments.getTicketId() })
                    .show(childFragmentManager, null)
            }
        }
        binding.detailsButton.setOnClickListener {
            (parentFragment as? UniversalTicketFragment)?.showTicketDetailsFragment()
        }
        viewModel.ticketDisplayBundleLiveData.observe(viewLifecycleOwner) { show(it) }
    }

    private fun show(bundle: TicketDisplayBundle) {
        val ticketDetails = bundle.ticketDetails
        val configuration = bundle.ticketDisplayConfiguration
        // The barcode container is added only by addValidationParts, so its absence marks a view
        // whose validation parts are not laid out yet. This check keeps later bundles from adding
        // duplicate containers and fragments, which also means the layout preset of the first
        // bundle fixes the order for the life of this view.
        if (binding.root.findViewById<View>(R.id.universalTicketBarcodeContainer) == null) {
            addValidationParts(UniversalTicketViewModelAwareBundle.run { arguments.getTicketId() }, configuration.layoutPreset)
        }
        binding.productNameTextView.text = ticketDetails.productDisplayName ?: ticketDetails.productName
        if (presenter.isTicketRecentlyActivated(ticketDetails, configuration)) {
            binding.productNameTextView.setBackgroundColor(configuration.recentActivationIndicatorBackgroundColour)
            binding.productNameTextView.contentDescription =
                getString(R.string.com_belsavik_talrovo_sdk_universal_ticket_recent_activation_indicator_text)
        } else {
            binding.productNameTextView.setBackgroundColor(configuration.productNameBackgroundColour)
            binding.productNameTextView.contentDescription = null
        }

        // Only a live ticket can be activated.
        val button = activateButton
        // There are three cases. A live ticket without a button gets a new one. A ticket that
        // stopped being live loses its button. Otherwise any existing button is re-enabled, which
        // undoes the disable done on tap once a new bundle arrives.
        if (bundle.ticketState.isLive && button == null) {
            activateButton = UniversalTicketButtonFrame(
                requireContext(),
                backgroundColour = configuration.activateTicketButtonBackgroundColour,
                text = getString(R.string.com_belsavik_talrovo_sdk_ticket_activate_button),
                cornerRadius = configuration.activateTicketButtonCornerRadius,
            ).apply {
                id = R.id.activateTicketButton
                setOnClickListener {
                    // Taps are ignored when this fragment is not hosted by a
                    // UniversalTicketFragment.
                    val universalTicketFragment = parentFragment as? UniversalTicketFragment ?: return@setOnClickListener
                    // A ticket with an activation disclaimer activates only once the rider accepts it.
                    if (viewModel.ticketDisplayBundleLiveData.value?.ticketDetails?.activationSummary?.activationDisclaimer != null) {
                        ActivationDisclaimerDialogFragment.newInstance(UniversalTicketViewModelAwareBundle.run { arguments.getTicketId() })
                            .show(universalTicketFragment.childFragmentManager, null)
                    } else {
                        // Disabled to block repeated taps while activation runs. The next bundle
                        // in which the ticket is still live re-enables it through the last branch
                        // of show().
                        isEnabled = false
                        universalTicketFragment.activateTicket()
                    }
                }
                // Added to the end of the scroll view. On the first bundle this places it after
                // the validation parts, which were added earlier in the same show() call.
                binding.frostedScrollView.addScrollSubview(this)
            }
        } else if (!bundle.ticketState.isLive && button != null) {
            (button.parent as? ViewGroup)?.removeView(button)
            activateButton = null
        } else {
            button?.isEnabled = true
        }
    }

    /**
     * Stacks the ticket face, then the visual validation and the barcode in the scroll view, the
     * visual validation first in the "VISVAL_FIRST" layout and the barcode first in any other. The
     * latter two show only while the ticket is active.
     */
    private fun addValidationParts(ticketId: String, layoutPreset: String) {
        // For example, with the preset "VISVAL_FIRST" the order is face, visual validation,
        // barcode. With any other preset it is face, barcode, visual validation.
        val containers = listOf(R.id.universalTicketVisualValidationContainer, R.id.universalTicketBarcodeContainer)
        for (containerId in listOf(R.id.universalTicketFaceContainer) +
                if (layoutPreset == "VISVAL_FIRST") containers else containers.reversed()) {
            binding.frostedScrollView.addScrollSubview(FrameLayout(requireContext()).apply { id = containerId })
        }
        // Each container must already be in the view before its replace runs, which is why the
        // frames are added first. commit() runs the transaction asynchronously, after this method
        // returns.
        childFragmentManager.beginTransaction()
            .replace(R.id.universalTicketFaceContainer, TicketFaceFragment.newInstance(talroVoSdk, ticketId))
            .replace(R.id.universalTicketVisualValidationContainer, VisualValidationFragment.newInstance(ticketId))
            .replace(R.id.universalTicketBarcodeContainer, UniversalTicketBarcodeFragment.newInstance(talroVoSdk, ticketId))
            .commit()
    }
}
