/*
 * Shows an informational bottom sheet from a fixed layout. It logs a content-shown analytics event
 * when it starts and a button-click event when its button closes it. onCreateDialog supplies the
 * bottom sheet, onCreateView supplies its content, and onViewCreated wires the button once that
 * content exists.
 */
package com.cytadex.app.home.lines.favorites

import app.analytics3.AnalyticsEvent
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.logEventFromFragment
import com.passportparking.mobile.transit.jta.R
import app.core.BaseDialogFragment

class FrequentLinesLearnMoreDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returning a bottom sheet here makes the view from onCreateView appear as sliding sheet
        // content rather than a centered dialog.
        return BottomSheetDialog(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.frequent_learn_more_bottom_sheet, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Because this runs in onStart, the event fires again each time the dialog is restarted,
        // such as after the app returns from the background, not only on first creation.
        logEventFromFragment(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).putAttribute(
                AnalyticsAttributeKey.TYPE, "frequent_lines_learn_more_dialog"
            ).build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain a Button with this id; if it does not, the listener call below
        // fails at runtime.
        val button = view.findViewById<Button>(R.id.button)
        // A click logs the dismiss event before closing this dialog; allowing state loss lets the
        // dismiss go through even after the host has saved its state.
        button.setOnClickListener {
            logEventFromFragment(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putAttribute(
                    AnalyticsAttributeKey.TYPE, "frequent_lines_learn_more_dismiss"
                ).build()
            )
            dismissAllowingStateLoss()
        }
    }
}
