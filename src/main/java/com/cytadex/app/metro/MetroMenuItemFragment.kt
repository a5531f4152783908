/*
 * Shows a home menu entry for the current metro, driven by the view model's uiStateFlow. A Hide
 * state makes the entry gone. A Show state logs an impression, makes the entry visible, fills its
 * icon and title from the state, and sets a click handler. The handler logs a click and opens
 * ChangeMetroActivity.
 */
package com.cytadex.app.metro

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.analytics3.AnalyticsEvent
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.lazyAnalyticsHost
import com.cytadex.feature.settings.metro.change.ChangeMetroActivity
import com.passportparking.mobile.transit.jta.R
import app.core.BaseLayoutFragment

/**
 * Show the metro menu item
 *
 */
class MetroMenuItemFragment : BaseLayoutFragment(R.layout.metro_menu_item_fragment) {

    /**
     * Resolved lazily, so the analytics host is first looked up when an event is logged.
     */
    private val analytics by lazyAnalyticsHost()

    private val viewModel: MetroMenuItemViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuItem = view.findViewById<ListItemView>(R.id.metro_menu_item)
        // Collection is tied to the view lifecycle owner, so it stops with the fragment's view and
        // does not touch a destroyed menu item.
        collectWhenStarted(viewModel.uiStateFlow, viewLifecycleOwner) { state ->
            when (state) {
                MetroMenuItemViewModel.UiState.Hide -> menuItem.isGone = true
                is MetroMenuItemViewModel.UiState.Show -> {
                    // An impression is logged for every Show emission, so a Show delivered again
                    // when collection restarts logs another impression.
                    analytics.addEvent(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                            .with(AnalyticsAttributeKey.TYPE, "home_menu_item_metro_impression")
                            .build()
                    )

                    menuItem.isVisible = true
                    // Icon and title are reset on each Show, so a new metro replaces the previous
                    // one's flag and name.
                    menuItem.setIcon(state.flag)
                    menuItem.setTitle(state.name)
                    // The click opens the metro change screen (kind 3 of the compiler-merged
                    // app/dispatch/ClickActionListener); it is set each time the item is shown.
                    menuItem.setOnClickListener {
                        analytics.addEvent(
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                                .with(AnalyticsAttributeKey.TYPE, "home_menu_item_metro_clicked")
                                .build()
                        )
                        // The intent is built from the clicked view's context, and the change
                        // screen starts only after the click event is logged.
                        startActivity(Intent(it.context, ChangeMetroActivity::class.java))
                    }
                }
            }
        }
    }
}
