package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import java.text.DateFormatSymbols

/**
 * A month picker, opened with its arguments: the dialog's tag, the years it offers (minYear to
 * maxYear, where the last one offers months up to maxYearMaxMonth), the year and month it starts on
 * (months count from 0) and its title and button words. The chosen month goes to the host activity
 * as a [Listener].
 */
class DatePickerDialogFragment : DialogFragment() {

    /** Told the chosen year and month (from 0) with the dialog's tag. */
    interface Listener {
        fun onDialogResult(year: Int, month: Int, tag: String?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val maxYear = args.getInt("maxYear")
        val maxYearMaxMonth = args.getInt("maxYearMaxMonth", 11)
        val yearPicker = NumberPicker(requireContext()).apply {
            minValue = args.getInt("minYear")
            this.maxValue = maxYear
            value = args.getInt("year")
            wrapSelectorWheel = false
        }
        val monthPicker = NumberPicker(requireContext()).apply {
            minValue = 0
            displayedValues = DateFormatSymbols.getInstance().months.copyOf(12)
            this.maxValue = if (yearPicker.value == maxYear) maxYearMaxMonth else 11
            value = args.getInt("month")
        }
        // The last year offers only the months up to its last one.
        yearPicker.setOnValueChangedListener { _, _, year ->
            monthPicker.maxValue = if (year == maxYear) maxYearMaxMonth else 11
        }
        val pickers = LinearLayout(requireContext()).apply {
            addView(monthPicker)
            addView(yearPicker)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getInt("title"))
            .setView(pickers)
            .setPositiveButton(args.getInt("positiveButton")) { _, _ ->
                (activity as? Listener)?.onDialogResult(yearPicker.value, monthPicker.value, args.getString("tag"))
            }
            .setNegativeButton(args.getInt("negativeButton"), null)
            .create()
    }
}
