/*
 * Shows the moving colour cells of the visual validation for the ticket that the arguments name.
 * Each display bundle from the shared view model goes to onTicketDisplayBundleChanged, which
 * creates or updates the presenter and redraws at once. Between onResume and onPause the refresher
 * redraws every second, and the view's animations run. Each redraw copies the presenter's colours,
 * text size and date-time text into the view.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.main.visualvalidation

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belsavik.talrovo.sdk.databinding.FragmentUniversalTicketVisualValidationBinding
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayBundle
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketViewModel
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.RepeatTaskExecutor
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle

/**
 * The visual validation part of the main ticket page: the moving colour cells of an active ticket
 * over the current date and time, refreshed every second.
 */
class VisualValidationFragment : Fragment() {

    companion object {
        private const val REFRESH_INTERVAL_MILLIS = 1000L

        /**
         * The arguments carry only the ticket id, which is how the shared view model is found.
         */
        fun newInstance(ticketId: String): VisualValidationFragment = VisualValidationFragment().apply {
            arguments = UniversalTicketViewModelAwareBundle.createBundle(ticketId)
        }

        /** Shows the visual validation of the ticket's new display bundle. */
        @JvmStatic
        fun onTicketDisplayBundleChanged(fragment: VisualValidationFragment, bundle: TicketDisplayBundle) {
            // Only an active ticket carries the colours generator of its visual validation.
            fragment.binding.root.visibility =
                if (bundle.visualValidationColoursGenerator == null) View.GONE else View.VISIBLE
            // The first bundle creates the presenter; each later bundle goes to update on that
            // same presenter.
            val current = fragment.presenter
            if (current == null) {
                fragment.presenter = VisualValidationPresenter(bundle)
            } else {
                current.update(bundle)
            }
            // Redrawing here shows the new bundle at once, rather than up to a second later.
            fragment.refresh()
        }
    }

    private var _binding: FragmentUniversalTicketVisualValidationBinding? = null
    /**
     * This throws between onDestroyView and the next onCreateView, so refresh reads _binding
     * instead.
     */
    private val binding get() = _binding!!

    /**
     * The view model is looked up again on each access and needs the fragment to be attached.
     */
    private val viewModel: UniversalTicketViewModel
        get() = UniversalTicketViewModelAwareBundle.getUniversalTicketViewModel(arguments, requireActivity())

    /**
     * The presenter stays null until the first bundle arrives, and until then refresh draws
     * nothing.
     */
    private var presenter: VisualValidationPresenter? = null

    private val refresher = RepeatTaskExecutor({ refresh() }, REFRESH_INTERVAL_MILLIS)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUniversalTicketVisualValidationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.ticketDisplayBundleLiveData.observe(viewLifecycleOwner) { onTicketDisplayBundleChanged(this, it) }
    }

    override fun onResume() {
        super.onResume()
        binding.visualValidationView.startVisValAnimations()
        refresher.startRunning()
    }

    override fun onPause() {
        // The refresher and animations are stopped in the reverse of the order onResume started
        // them.
        super.onPause()
        refresher.stopRunning()
        binding.visualValidationView.stopVisValAnimations()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun refresh() {
        // A tick that comes before the first bundle, or after the view is destroyed, does nothing.
        val current = presenter ?: return
        val view = _binding?.visualValidationView ?: return
        // Each colour becomes one ColorDrawable cell, so four colours give four cells.
        view.setCellDrawables(current.calculateColours().map { ColorDrawable(it) as Drawable }.toTypedArray())
        view.setDateTimeTextSize(current.getTextSize())
        view.setDateTimeText(current.getVisualValidationDateTimeText())
    }
}
