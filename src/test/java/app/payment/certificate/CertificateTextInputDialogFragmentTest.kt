/*
 * Shows the certificate text-input dialog over a home activity with Robolectric, edits its field
 * and checks what it posts through the fragment manager's result API. The argument bundle carries
 * a request key, the input field and a starting value. The test listens on that same key, so a
 * result only arrives if the dialog answers under the key it was given.
 */
package app.payment.certificate

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.core.os.BundleCompat
import app.resources.ViewIds
import com.cytadex.app.home.HomeActivity
import com.cytadex.inputfields.InputField
import com.cytadex.inputfields.InputFieldType
import com.cytadex.inputfields.InputFieldValue
import com.cytadex.inputfields.TextInputFieldView
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextInputInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CertificateTextInputDialogFragmentTest {

    /** A changed value that meets its field's rule goes back under the request key and closes the dialog. */
    @Test
    fun aValidChangedValueIsSentBackUnderTheRequestKey() {
        val host = Robolectric.buildActivity(HomeActivity::class.java, Intent()).setup().get()
        val results = mutableListOf<Bundle>()
        // The listener is registered before the dialog shows, with the host as lifecycle owner, so
        // each result posted while the host is started is added to results.
        host.supportFragmentManager.setFragmentResultListener("request_input", host) { _, bundle -> results += bundle }
        // The id "vat" is what the result carries back, as the final assertion checks.
        val field = InputField("vat", InputFieldType.TEXT, "VAT number", "Required", null, null, 0, null)
        val dialog = CertificateTextInputDialogFragment().apply {
            arguments = Bundle(1).apply {
                // "123" is the starting value: the assertion below shows it fills the input when
                // the view is built.
                putParcelable("textInputInfo", ProfileCertificateTextInputInfo("request_input", "Tax id", null, field, "123"))
            }
        }
        dialog.showNow(host.supportFragmentManager, "text_input_fragment")
        val view = dialog.requireView()
        val action = view.findViewById<Button>(ViewIds.action_button)
        val input = view.findViewById<TextInputFieldView>(ViewIds.input)
        assertEquals("123", input.value)
        // While the input still holds the starting value, the action is disabled; only the edit to
        // "456" lets the click through.
        assertFalse(action.isEnabled)

        input.editText!!.setText("456")
        action.performClick()
        // Draining the main looper runs queued work, such as the dialog's removal, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails on zero or several results, so exactly one bundle must have come back.
        val value = BundleCompat.getParcelable(results.single(), "inputFieldValue", InputFieldValue::class.java)!!
        assertEquals("vat" to "456", value.id to value.value)
        assertFalse(dialog.isAdded)
    }
}
