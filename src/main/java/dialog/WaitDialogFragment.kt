package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cytadex.design.view.ProgressView
import com.passportparking.mobile.transit.jta.R

/**
 * A dialog that shows a progress view with a message while the activity waits; the activity
 * extensions showWaitDialog and dismissWaitDialog open and close it. The message comes from the
 * "message" argument, and a later [message] replaces it.
 */
class WaitDialogFragment : DialogFragment() {

    var message: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        if (message == null) {
            message = arguments?.getCharSequence("message")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.wait_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ProgressView>(R.id.loading_view).setText(message)
    }
}
