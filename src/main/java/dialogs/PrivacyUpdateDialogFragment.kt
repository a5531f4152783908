/*
 * Builds a one-button alert about a changed privacy notice. Pressing the button asks the privacy
 * settings manager to accept the notice, and the dialog closes with it.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager
import com.passportparking.mobile.transit.jta.R

/**
 * Tells the user that the privacy notice changed; continuing accepts the new notice.
 */
class PrivacyUpdateDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps cannot close it, so the button that records acceptance is
        // the only way out.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.privacy_update_title)
            .setMessage(R.string.privacy_update_message)
            .setPositiveButton(R.string.privacy_update_continue) { _, _ ->
                PrivacySettingsManager.getInstance(requireContext()).acceptPrivacyNotice()
            }
            .create()
    }
}
