/*
 * Shows a confirmation dialog for an added favorite route: it inflates its layout, logs a
 * content-shown analytics event each time it starts, and closes when the got-it button is tapped.
 */
package favorite.route.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.analytics3.AnalyticsEvent
import app.core.BaseDialogFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.logEventFromFragment
import com.passportparking.mobile.transit.jta.R

class FavoriteRouteAddedDialogFragment : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.favorite_route_added_dialog_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so a dialog left open while the app goes to the background and
        // comes back logs the event again.
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        builder.addData(AnalyticsAttributeKey.TYPE, "favorite_route_added_dialog")
        val event = builder.build()
        logEventFromFragment(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.got_it_button).setOnClickListener { dismiss() }
    }
}
