/*
 * Routes text-change callbacks to one of several screens, chosen by the integer kind. Kind 1 acts
 * in onTextChanged, kinds 0, 2 and 3 act in afterTextChanged, and any other value is ignored.
 * target is cast to the type its kind expects, so a mismatched pair throws ClassCastException on
 * the first edit.
 */
package app.textwatch

import android.text.Editable
import app.ui.helpers.SimpleTextWatcher
import com.cytadex.fentetix.damage.FenteTixReportDamageActivity
import com.cytadex.payment.account.personalinfo.PaymentAccountEditDetailsActivity
import payment.contact.PhoneContactFragment

/**
 * Text watcher which forwards text changes to [target], depending on [kind].
 */
class DispatchingTextWatcher(target: Any, val kind: Int) : SimpleTextWatcher() {

    val target: Any

    init {
        this.target = target
    }

    /**
     * Only kind 1 reacts here, before the edit is final. Every other kind does nothing in this
     * callback.
     */
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            1 -> {
                val activity = target as PaymentAccountEditDetailsActivity
                // Clears the field error before telling the activity its details changed.
                activity.inputLayout.setError(null)
                activity.onDetailsChanged()
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            // Kind 0 sets an empty error string rather than null.
            0 -> (target as InputLayoutHolder).inputLayout.setError("")
            2 -> {
                // Clears the phone field's error, then lets the fragment react to the new text.
                val fragment = target as PhoneContactFragment
                fragment.phoneEditText.setError(null)
                fragment.onPhoneTextChanged()
            }
            3 -> (target as FenteTixReportDamageActivity).onReportTextChanged()
        }
    }
}
