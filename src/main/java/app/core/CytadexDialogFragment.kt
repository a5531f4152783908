package app.core

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.activity.ComponentDialog as ThemedDialog
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.core.common.util.ApplicationBugException

/**
 * Base abstract implementation of a dialog fragment useful as a parent to other {@link DialogFragment} implementations
 * in the application
 */
abstract class CytadexDialogFragment : DialogFragment {

    /**
     * @return a boolean indicating if this [DialogFragment] has been started and is still running.
     * A started [DialogFragment] may become not    running if it receives a nonsaved-instance-state callback
     * such as [.onStop].
     */
    var isStarted: Boolean = false
        /**
         * Only onStart and onStop change this.
         */
        private set

    /**
     * returns the attached (by activity) or null (if didn't attach)
     */
    open fun getCytadexActivity(): CytadexBaseComponentActivity? {
        val activity = activity
        return if (activity is CytadexBaseComponentActivity) activity else null
    }

    /**
     * returns the attached (by activity) or throw RuntimeException (if didn't attach)
     */
    open fun requireCytadexActivity(): CytadexBaseComponentActivity {
        // requireActivity throws when detached, and the cast throws for any other activity type.
        return requireActivity() as CytadexBaseComponentActivity
    }

    constructor()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = activity
        // A null activity is let through; only a wrong activity type is rejected.
        if (activity != null && activity !is CytadexBaseComponentActivity) {
            throw ApplicationBugException(javaClass.simpleName + " can only be used with a CytadexComponentActivity")
        }
    }

    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses this fragment's theme.
        val dialog = ThemedDialog(requireContext(), theme)
        // Touching outside cancels the dialog only when the fragment is cancelable.
        dialog.setCanceledOnTouchOutside(isCancelable)
        return dialog
    }

    override fun onStart() {
        super.onStart()

        // Set after super.onStart, so it stays false while the base class runs its start work.
        isStarted = true
    }

    override fun onStop() {
        super.onStop()

        // Cleared after super.onStop has run.
        isStarted = false
    }
}
