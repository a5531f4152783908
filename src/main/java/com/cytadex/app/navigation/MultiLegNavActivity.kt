package com.cytadex.app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cytadex.CytadexActivity
import com.passportparking.mobile.transit.jta.R

/**
 * The live navigation screen of a running navigable (an itinerary or a check-in): its leg info
 * panel shows the current leg as the navigation service reports progress.
 */
class MultiLegNavActivity : CytadexActivity() {

    companion object {
        private const val EXTRA_NAVIGABLE_ID = "navigableId"

        /** Opens the screen of the navigable with the id, which the navigation service runs. */
        @JvmStatic
        fun createResumeIntent(context: Context, navigableId: String): Intent =
            Intent(context, MultiLegNavActivity::class.java).putExtra(EXTRA_NAVIGABLE_ID, navigableId)
    }

    val legBinder = MultiLegNavLegBinder(this)

    val navigableId: String?
        get() = intent.getStringExtra(EXTRA_NAVIGABLE_ID)

    override fun onReady(savedInstanceState: Bundle?) {
        setContentView(R.layout.multi_leg_nav_activity)
        legBinder.checkPictureInPictureSupport()
    }

    override fun onStartReady() {
        legBinder.listener.start()
    }

    override fun onStopReady() {
        legBinder.listener.release()
    }
}
