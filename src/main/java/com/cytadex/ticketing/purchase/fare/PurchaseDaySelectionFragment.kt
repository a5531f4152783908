/*
 * Shows a date picker for a day-selection step, preselecting the step's stored day and bounding
 * the picker by the first and last allowed dates. When the button is tapped, the picked year,
 * month and day become a UTC-midnight timestamp, which is passed to the view model for checking.
 * The fragment observes the view model's one-shot result. It either completes the step with that
 * timestamp or shows an alert carrying the error text.
 */
package com.cytadex.ticketing.purchase.fare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.cytadex.commons.utils.UiUtils
import dialog.AlertDialogFactory
import ticketstep.PurchaseTicketStepFragment as BaseSelectionFragment
import java.util.Calendar
import java.util.TimeZone
import com.passportparking.mobile.transit.jta.R

class PurchaseDaySelectionFragment : BaseSelectionFragment<PurchaseDaySelectionStep, PurchaseDaySelectionStepResult>() {

    private val viewModel: PurchaseDaySelectionViewModel by viewModels()
    /**
     * One UTC calendar serves both preselection and the button, so the timestamps it produces are
     * midnight UTC, the form the view model compares exactly against the allowed dates.
     */
    private val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    private lateinit var datePicker: DatePicker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.purchase_ticket_date_picker_fragment, container, false)
        datePicker = rootView.findViewById(R.id.date_picker)
        // -1 means there is no preselected date
        step.selectedDate.takeIf { it != -1L }?.let { selectedDate ->
            calendar.run {
                clear()
                timeInMillis = selectedDate
                // Calendar months are zero-based, as DatePicker expects, and the null listener
                // means picker changes are only read when the button is tapped.
                datePicker.init(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), null)
            }
        }

        (step?.allowedDates)?.run {
            // Only the first and last entries bound the picker, so the list is treated as
            // earliest-to-latest. Days between them that are missing from the list can still be
            // picked and are then rejected by the view model.
            firstOrNull()?.let {
                datePicker.minDate = it
            }
            lastOrNull()?.let {
                datePicker.maxDate = it
            }
        }

        rootView.findViewById<TextView>(R.id.message).run {
            UiUtils.setTextOrGone(this, step.message)
        }

        rootView.findViewById<Button>(R.id.set_date_button).apply {
            text = step.buttonText
            setOnClickListener {
                // Clearing first zeroes hours, minutes, seconds and milliseconds, so any picked
                // day yields exactly that day's 00:00:00.000 UTC.
                calendar.clear()
                calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                viewModel.selectDate(calendar.timeInMillis)
            }
        }

        viewModel.bind(step)
        // Observing with the view lifecycle stops the alert or completion from firing against a
        // destroyed view.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is PurchaseDaySelectionViewModel.Result.DateSelected ->
                    completeStep(PurchaseDaySelectionStepResult(step.contextId, result.timestamp))
                is PurchaseDaySelectionViewModel.Result.Error ->
                    showAlertDialog(AlertDialogFactory.Builder(requireContext())
                        .putText(result.errorMessage, "message")
                        .setPositiveButton(android.R.string.ok)
                        .build())
            }
        }

        return rootView
    }

}
