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

    /**
     * The bottom sheet replaces the default dialog, and the layout inflated in onCreateView
     * becomes its content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frequent_learn_more_bottom_sheet, container, false)
    }

    /**
     * Logging in onStart records a content-shown event each time the sheet becomes visible again,
     * not just once on creation.
     */
    override fun onStart() {
        super.onStart()
        logEventFromFragment(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).putAttribute(
                AnalyticsAttributeKey.TYPE, "frequent_lines_learn_more_dialog"
            ).build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = view.findViewById<Button>(R.id.button)
        // Kind 1 sends clicks to the dismiss branch, which logs the dismiss event before closing
        // this dialog.
        button.setOnClickListener(ShowMeClickListener(this, 1))
    }
}
