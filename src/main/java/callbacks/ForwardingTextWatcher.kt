package callbacks

import android.text.Editable

import com.cytadex.app.help.feedback.FeedbackFormActivity

import widgets.SimpleTextWatcher

import payment.contact.PhoneWithDisclaimerContactFragment

// Clears the input error of [target] and lets it re-check its input; [kind] selects the target type.
class ForwardingTextWatcher(val target: Any, val kind: Int) : SimpleTextWatcher() {

    /**
     * The input error is cleared first, so validation starts from a clean field and can set a
     * fresh error.
     */
    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> {
                val f = target as FeedbackFormActivity

                f.feedbackInput.setError(null)

                f.validateInput()
            }
            else -> {
                val p = target as PhoneWithDisclaimerContactFragment

                p.phoneEditText.setError(null)

                p.onPhoneNumberChanged()
            }
        }
    }
}
