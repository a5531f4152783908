/*
 * Displays a loading screen whose title and message text are chosen by integer arguments set by
 * the caller, as ZalririxFragment does for SyncState.
 */
package com.cytadex.ticketing.zalririx

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.BaseLayoutFragment
import app.resources7.LayoutIds
import app.resources7.ViewIds
import com.cytadex.commons.utils.UiUtils

/**
 * Loading screen showing a title and a message given as string resource arguments.
 */
class ZalririxLoadingFragment : BaseLayoutFragment(LayoutIds.zalririx_loading_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null arguments bundle gives 0 through the elvis, and getInt also returns 0 for an
        // absent key.
        UiUtils.setText(view.findViewById<TextView>(ViewIds.title), arguments?.getInt(ARG_TITLE) ?: 0)
        UiUtils.setText(view.findViewById<TextView>(ViewIds.message), arguments?.getInt(ARG_MESSAGE) ?: 0)
    }

    /**
     * These keys are shared with ZalririxFragment, which writes both when it creates this screen.
     */
    companion object {
        const val ARG_TITLE = "title"
        const val ARG_MESSAGE = "message"
    }
}
