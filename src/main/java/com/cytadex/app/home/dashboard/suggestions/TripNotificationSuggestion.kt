/*
 * Presents a trip notification for a stop and a line as a card with both a compact and a full
 * form.
 */
package com.cytadex.app.home.dashboard.suggestions

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cytadex.app.actions.notifications.TripNotification
import com.cytadex.app.home.dashboard.suggestions.notifications.NotificationFragmentParams
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationCompactFragment
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationSuggestionFragment
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop

class TripNotificationSuggestion(
    source: String,
    val notification: TripNotification,
    val stop: TransitStop,
    val line: TransitLine
) : SuggestionCard(source) {

    override fun createCompactFragment(index: Int): Fragment {
        // The compact fragment receives the notification, line, source and index as separate keys
        // but no stop, so it cannot read the stop from its arguments.
        val args = Bundle().apply {
            putParcelable("notification", notification)
            putParcelable("line", line)
            putString("source", source)
            putInt("index", index)
        }

        return TripNotificationCompactFragment().apply { arguments = args }
    }

    override fun createFragment(index: Int): Fragment {
        // The full fragment gets the notification, stop and line plus the source and index inside
        // one NotificationFragmentParams under "params".
        val params = NotificationFragmentParams(notification, stop, line, source, index)
        return TripNotificationSuggestionFragment().apply { arguments = Bundle().apply { putParcelable("params", params) } }
    }
}
