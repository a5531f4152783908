/*
 * Shows the intercity promotion cell on the dashboard from IntercitySectionViewModel's UI state. A
 * Hide state sets the root view to GONE. A Show state makes it visible, logs an impression, picks
 * the title and subtitle strings by A/B test group and makes the card open the state's intent.
 */
package com.cytadex.app.home.dashboard.intercitysection

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.analytics3.AnalyticsEvent
import app.core.BaseLayoutFragment
import com.cytadex.abtesting.ABTestGroup
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.logEventFromFragment
import com.passportparking.mobile.transit.jta.R

class IntercitySection : BaseLayoutFragment(R.layout.intercity_section) {
    private val viewModel: IntercitySectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The state is collected through collectWhenStarted with this fragment as the owner.
        viewModel.uiStateFlow.collectWhenStarted(this) { uiState ->
            when (uiState) {
                IntercitySectionViewModel.UiState.Hide -> {
                    // GONE also removes the section's space from the layout, not only its content.
                    view.visibility = View.GONE
                }

                is IntercitySectionViewModel.UiState.Show -> {
                    view.visibility = View.VISIBLE

                    // One impression event is logged for each Show state received, so repeated
                    // Show emissions log again.
                    logEventFromFragment(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).addAttribute(AnalyticsAttributeKey.TYPE, "intercity_promo_cell_impression").build())

                    // Only the CONTROL group gets the first title and body strings; any other
                    // group gets the second pair.
                    view.findViewById<TextView>(R.id.title).text =
                            if (uiState.testGroup == ABTestGroup.CONTROL) getString(R.string.intercity_directions_banner_title1) else getString(R.string.intercity_directions_banner_title2)

                    view.findViewById<TextView>(R.id.subtitle).text =
                            if (uiState.testGroup == ABTestGroup.CONTROL) getString(R.string.intercity_directions_banner_body1) else getString(R.string.intercity_directions_banner_body2)

                    // The listener is replaced on every Show state, so a tap opens the intent from
                    // the latest state.
                    view.findViewById<View>(R.id.card).setOnClickListener {
                        startActivity(uiState.openIntent)
                    }
                }
            }
        }
    }
}
