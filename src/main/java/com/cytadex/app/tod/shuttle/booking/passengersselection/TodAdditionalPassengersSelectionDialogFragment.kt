/*
 * Shows a stepper for picking additional passengers and keeps the picked count in a
 * fragment-scoped view model. The count passed in the arguments seeds the view model, the view
 * model's LiveData drives the stepper, and stepper changes write back into the view model. Save
 * calls the host activity with the count the dialog was opened with.
 */
package com.cytadex.app.tod.shuttle.booking.passengersselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import com.cytadex.ActivityBoundFragment
import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingConfirmationActivity
import com.cytadex.design.view.NumericStepperView
import com.cytadex.design.view.list.ListItemView
import com.passportparking.mobile.transit.jta.R

/** Dialog for selecting the number of additional passengers. */
class TodAdditionalPassengersSelectionDialogFragment : ActivityBoundFragment<TodShuttleBookingConfirmationActivity>(TodShuttleBookingConfirmationActivity::class.java) {

    /**
     * Scoped to this fragment, so the SavedStateHandle given to the view model belongs to this
     * fragment.
     */
    private val viewModel: PassengersSelectionViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.tod_additional_passengers_selection_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val counterView: ListItemView = view.findViewById(R.id.passenger_count)
        val stepperView = (counterView.accessoryView as NumericStepperView).apply {
            val max = 3
            // The stepper's bounds are 0 and 3.
            setRange(0, max)
            // Each stepper change goes straight into the view model.
            setOnValueChangedListener { _, newVal -> viewModel.passengersCount.value = newVal }
        }

        val totalPassengersCount = requireArguments().getInt("passengersCount")
        // This runs on every view creation, so the argument replaces any count the view model held
        // before.
        viewModel.passengersCount.value = totalPassengersCount
        // Registered after the seed, so the first value delivered is the argument count; it is
        // tied to the view lifecycle and stops when the view is destroyed.
        viewModel.passengersCount.observe(viewLifecycleOwner) { count -> stepperView.setValue(count) }

        // The activity reads the picked count from the view model and compares it with the count
        // the dialog was opened with, which is passed here.
        view.findViewById<Button>(R.id.save_button)
            .setOnClickListener { requireCytadexActivity().finishSelectingPassengers(totalPassengersCount) }
    }
}
