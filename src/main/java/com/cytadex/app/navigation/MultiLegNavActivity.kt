package com.cytadex.app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cytadex.CytadexActivity
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R

/**
 * The live navigation screen of a running navigable (an itinerary or a check-in): its leg info
 * panel shows the current leg as the navigation service reports progress.
 */
class MultiLegNavActivity : CytadexActivity() {

    companion object {
        private const val EXTRA_NAVIGABLE_ID = "navigableId"
        private const val EXTRA_LINE_ID = "lineId"
        private const val EXTRA_DESTINATION_STOP_ID = "destinationStopId"

        /** Opens the screen of the navigable with the id, which the navigation service runs. */
        @JvmStatic
        fun createResumeIntent(context: Context, navigableId: String): Intent =
            Intent(context, MultiLegNavActivity::class.java).putExtra(EXTRA_NAVIGABLE_ID, navigableId)

        /** Opens the screen to start a check-in on the line, towards the stop when one is given. */
        @JvmStatic
        fun createStartingIntent(context: Context, lineId: ServerId, destinationStopId: ServerId?): Intent =
            Intent(context, MultiLegNavActivity::class.java)
                .putExtra(EXTRA_LINE_ID, lineId)
                .putExtra(EXTRA_DESTINATION_STOP_ID, destinationStopId)
    }

    val legBinder = MultiLegNavLegBinder(this)

    val navigableId: String?
        get() = intent.getStringExtra(EXTRA_NAVIGABLE_ID)

    override fun onReady(savedInstanceState: Bundle?) {
        setContentViewWithWindowInsets(R.layout.multi_leg_nav_activity)
        legBinder.checkPictureInPictureSupport()
    }

    override fun onStartReady() {
        legBinder.listener.start()
    }

    override fun onStopReady() {
        legBinder.listener.release()
    }
}
