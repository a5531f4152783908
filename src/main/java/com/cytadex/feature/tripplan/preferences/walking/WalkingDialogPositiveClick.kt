/*
 * Confirms the walking-option dialog. It reads the option shown on the pager's current page and
 * logs a BUTTON_CLICK analytics event. It then passes the value to onChange, shows a short success
 * toast, and calls onDone last.
 */
package com.cytadex.feature.tripplan.preferences.walking

import app.analytics2.EventListener2
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.pager.PagerState
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.feature.tripplan.TripPlanStringResourceIds

class WalkingDialogPositiveClick(
    val options: ArrayList<Int?>,
    val pagerState: PagerState,
    val preferences: EventListener2,
    val onChange: Function1<Any?, Unit>,
    val context: Context,
    val onDone: Function0<Unit>
) : Function0<Unit> {

    override fun invoke() {
        // Requires one options entry per pager page, since the current page is used directly as
        // the list index.
        val selectedOption = options[pagerState.currentPage]
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        builder.setString(AnalyticsAttributeKey.TYPE, "dialog_positive_btn")
        // A null option is logged as -1. For example, with options [10, null] on page 1, TIME is
        // -1 and onChange receives null.
        builder.setInt(AnalyticsAttributeKey.TIME, selectedOption ?: -1)
        val buttonClickEvent: AnalyticsEvent = builder.build()
        preferences.onEvent(buttonClickEvent)
        onChange.invoke(selectedOption)
        Toast.makeText(
            context,
            TripPlanStringResourceIds.walk_options_success_message,
            Toast.LENGTH_SHORT
        ).show()
        onDone.invoke()
    }
}
