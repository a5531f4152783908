package metro

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg

/**
 * Lets the user choose the primary line of a leg that several lines serve; the choice goes to the
 * hosting activity's [Listener]. The leg is held by the fragment, so a recreated dialog closes.
 */
class ChooseTransitLegDialogFragment : DialogFragment() {

    /** Told of the alternative that the user chose, by its index in the leg's alternatives. */
    interface Listener {
        fun onLineChanged(leg: MultiTransitLinesLeg, legIndex: Int)
    }

    var leg: MultiTransitLinesLeg? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val leg = leg
        if (leg == null) {
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        val names = leg.alternatives.map { it.lineRef.get()?.let { line -> "${line.origin} → ${line.destination}" } ?: "" }
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(names.toTypedArray(), leg.primaryAlternativeIndex) { dialog, which ->
                (activity as? Listener)?.onLineChanged(leg, which)
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(leg: MultiTransitLinesLeg) = ChooseTransitLegDialogFragment().also { it.leg = leg }
    }
}
