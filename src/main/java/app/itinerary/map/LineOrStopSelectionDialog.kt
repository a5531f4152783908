/*
 * Shows a dialog with a bottom-sheet style theme overlay and a fixed layout. Once its view exists,
 * it gets a MetroContextViewModel scoped to this fragment and observes the metro context a single
 * time, tied to the view's lifecycle.
 */
package app.itinerary.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.core.BaseDialogFragment
import app.livedata.observeOnce
import com.cytadex.l10n.LineTemplateFormatter
import com.cytadex.transit.TransitLine
import com.passportparking.mobile.transit.jta.R
import templates.Template

/**
 * A dialog for choosing between selecting a line or a stop.
 */
open class LineOrStopSelectionDialog : BaseDialogFragment() {

    var selectionListener: Template<LineTemplateFormatter.Part, TransitLine>? = null

    init {
        // setStyle must run before the dialog is created, so it is called in init, ahead of any
        // lifecycle callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeOverlay_Cytadex_Dialog_Bottom)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.line_or_stop_selection_dialog, container, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider(this) keeps the view model per fragment, and viewLifecycleOwner ends
        // the observation when the view is destroyed, even if the fragment lives on.
        ViewModelProvider(this)[MetroContextViewModel::class.java].metroContext.observeOnce(viewLifecycleOwner) {
        }

    }

}
