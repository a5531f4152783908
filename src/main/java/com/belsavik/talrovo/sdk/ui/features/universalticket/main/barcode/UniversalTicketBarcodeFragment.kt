/*
 * Shows the barcode of the ticket held in the shared view model. The arguments carry both the
 * ticket id and the SDK. onViewCreated adds the child BarcodeFragment once, synchronously, and
 * wires the buttons that switch barcodes. Each display bundle builds a fresh
 * UniversalTicketBarcodePresenter, carries over a secondary-barcode choice from the previous one,
 * and hides the whole part when no presenter can be built. showBarcode then brings the buttons,
 * the selected-for-validation marks and the child fragment's barcode in line with the current
 * presenter.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.main.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.databinding.FragmentUniversalTicketBarcodeBinding
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayBundle
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.BarcodeFormat
import com.belsavik.talrovo.sdk.ui.features.barcode.BarcodeFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketViewModel
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle

/**
 * The barcode part of the main ticket page: the barcode of an active ticket (drawn by a
 * [BarcodeFragment]), the buttons that switch between its primary and secondary barcode, and the
 * marks shown while the ticket is selected for validation.
 */
class UniversalTicketBarcodeFragment : Fragment() {

    companion object {
        fun newInstance(talroVoSdk: AndroidTalroVoSdk, ticketId: String): UniversalTicketBarcodeFragment =
            UniversalTicketBarcodeFragment().apply {
                arguments = UniversalTicketViewModelAwareBundle.createBundle(ticketId).apply {
                    // Merging the SDK bundle into the ticket id bundle lets BaseFragment read the
                    // SDK and the view model lookup read the ticket id from one arguments bundle.
                    putAll(BaseFragment.createBundle(talroVoSdk))
                }
            }
    }

    private var _binding: FragmentUniversalTicketBarcodeBinding? = null
    private val binding get() = _binding!!

    private val viewModel: UniversalTicketViewModel
        get() = UniversalTicketViewModelAwareBundle.getUniversalTicketViewModel(arguments, requireActivity())

    /**
     * Rebuilt on every display bundle. It is null until the first bundle arrives and whenever a
     * bundle yields no presenter, and while it is null the switch buttons do nothing.
     */
    private var presenter: UniversalTicketBarcodePresenter? = null

    private val barcodeFragment: BarcodeFragment?
        get() = childFragmentManager.findFragmentById(R.id.barcodeFragmentContainer) as? BarcodeFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUniversalTicketBarcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After re-creation the fragment manager may already have restored the child fragment, so
        // it is added only when missing. commitNow makes it findable before the first show().
        if (barcodeFragment == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.barcodeFragmentContainer,
                    BarcodeFragment.newInstance(BaseFragment.getTalrovoSDK(arguments)))
                .commitNow()
        }
        binding.primaryBarcodeButton.setOnClickListener {
            presenter?.selectPrimaryBarcode()
            showBarcode()
        }
        binding.secondaryBarcodeButton.setOnClickListener {
            presenter?.selectSecondaryBarcode()
            showBarcode()
        }
        viewModel.ticketDisplayBundleLiveData.observe(viewLifecycleOwner) { show(it) }
    }

    private fun show(bundle: TicketDisplayBundle) {
        val previous = presenter
        val errorLogger = BaseFragment.getTalrovoSDK(arguments).errorLogger
        val current = UniversalTicketBarcodePresenter.create(bundle, errorLogger)
        // For example, if the rider picked the secondary barcode and a new bundle arrives, the new
        // presenter is switched to secondary too. A presenter that follows none keeps the
        // selection it starts with.
        if (current != null && previous != null && !previous.primaryBarcodeSelected) {
            current.selectSecondaryBarcode()
        }
        presenter = current
        // Without a barcode generator (a ticket that is not active) there is no barcode to show.
        binding.root.visibility = if (current == null) View.GONE else View.VISIBLE
        if (current == null) {
            return
        }
        val multipleBarcodes = !current.hasSingleBarcode
        binding.barcodeButtonsContainer.visibility = if (multipleBarcodes) View.VISIBLE else View.GONE
        binding.barcodeButtonsDivider.visibility = if (multipleBarcodes) View.VISIBLE else View.GONE
        binding.primaryBarcodeButton.text = current.primaryBarcodeName
        binding.secondaryBarcodeButton.text = current.secondaryBarcodeName
        binding.root.setBackgroundColor(current.productNameBackgroundColour)
        showBarcode()
    }

    /**
     * Called after every bundle and after each switch tap, so the button states, the marks and the
     * barcode always follow the current presenter.
     */
    private fun showBarcode() {
        val current = presenter ?: return
        binding.primaryBarcodeButton.isSelected = current.primaryBarcodeSelected
        // Exactly one button is selected at a time, mirroring primaryBarcodeSelected.
        binding.secondaryBarcodeButton.isSelected = !current.primaryBarcodeSelected

        val selectedForValidation = current.selectedForValidationPredicate.isTicketSelectedForValidation
        val markVisibility = if (selectedForValidation) View.VISIBLE else View.GONE
        val markColour = current.selectedForValidationConfiguration.colour
        for (mark in listOf(binding.selectedForValidationImageView1, binding.selectedForValidationImageView2)) {
            mark.visibility = markVisibility
            mark.setBackgroundColor(markColour)
        }

        // The presenter chooses the barcode and error code from the validation selection. The
        // barcode may be null, and the child fragment receives both values as they are.
        val (barcode, errorCode) = current.getBarcode(selectedForValidation)
        // Any symbology other than "QR", including that of a null barcode, is drawn as Aztec.
        val barcodeFormat = if (barcode?.symbology == "QR") BarcodeFormat.QR else BarcodeFormat.AZTEC
        barcodeFragment?.update(barcode?.payload, barcodeFormat, errorCode)
    }
}
