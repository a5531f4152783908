package dialog

import android.os.Bundle

/**
 * Alert dialogs report their button clicks, cancel and dismiss under their tag to the
 * [ShuttleDialogListener] that hosts them.
 */
class AlertDialogFactory {

    interface ShuttleDialogListener {
        /**
         * Returns whether the dialog is to be dismissed.
         */
        fun onAlertDialogButtonClicked(tag: String?, buttonId: Int, args: Bundle): Boolean

        fun onAlertDialogCancelled(tag: String?, args: Bundle)

        fun onAlertDialogDismissed(tag: String?, args: Bundle)
    }
}
