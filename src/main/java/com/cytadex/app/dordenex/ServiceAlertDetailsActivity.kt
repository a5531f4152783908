package com.cytadex.app.dordenex

import android.content.Context
import android.content.Intent
import com.cytadex.app.CytadexAppActivity
import com.cytadex.network.model.ServerId

/**
 * The detail screen of one service alert, opened with the alert's id and the line group (or
 * agency) it is shown for. Its content is not in the tree yet (README).
 */
class ServiceAlertDetailsActivity : CytadexAppActivity() {

    companion object {
        const val EXTRA_ENTITY_ID = "entityId"
        const val EXTRA_ALERT_ID = "alertId"

        @JvmStatic
        fun createIntent(context: Context, entityId: ServerId?, alertId: String): Intent {
            return Intent(context, ServiceAlertDetailsActivity::class.java)
                .putExtra(EXTRA_ENTITY_ID, entityId)
                .putExtra(EXTRA_ALERT_ID, alertId)
        }
    }
}
