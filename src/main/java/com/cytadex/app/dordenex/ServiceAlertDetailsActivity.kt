package com.cytadex.app.dordenex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.dordenex.ServiceAlertByIdParser
import app.dordenex.ServiceAlertByIdRequest
import com.cytadex.CytadexApplication
import com.cytadex.CytadexExecutors
import com.cytadex.app.AppLocator
import com.cytadex.app.CytadexAppActivity
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.dordenex.ServiceAlert
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import dordenex.ui.FavoriteSwitchListener
import log.Logger2

/**
 * The detail screen of one service alert, opened with the alert's id and the line group (or
 * agency) it is shown for. The alert is fetched by its id from the CDN (ServiceAlertByIdRequest)
 * and shown with its service status: the status's icon and description. Shown for a line group, its
 * favourite switch (dordenex.ui.FavoriteSwitchListener) adds the group to the user's favourite lines
 * or removes it, once the user's favourites ("USER_ACCOUNT") have loaded.
 */
class ServiceAlertDetailsActivity : CytadexAppActivity() {

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.service_alert_details_activity)
        val alertId = intent.getStringExtra(EXTRA_ALERT_ID) ?: return
        val requestContext = AppLocator.get(this, CytadexApplication::class.java).requestContextProvider.getRequestContext()
        val request = ServiceAlertByIdRequest(requestContext, R.string.server_path_cdn_server_url,
            R.string.api_path_service_alert_by_id, false, ServiceAlertByIdParser::class.java)
        request.appendParameter("alert_id", alertId)
        CytadexExecutors.IO.execute {
            try {
                val alert = request.run().serviceAlert
                CytadexExecutors.MAIN_THREAD.execute { if (!isDestroyed && alert != null) showAlert(alert) }
            } catch (e: Exception) {
                Logger2.error("ServiceAlertDetailsActivity", e, "Failed to load service alert %s", alertId)
            }
        }
    }

    private fun showAlert(alert: ServiceAlert) {
        val description = findViewById<TextView>(R.id.description)
        description.text = alert.status.description
        description.setCompoundDrawablesRelativeWithIntrinsicBounds(alert.status.category.smallIconResId, 0, 0, 0)
        val lineGroupId = intent.getParcelableExtra<ServerId>(EXTRA_ENTITY_ID) ?: return
        appDataManager.getTask<UserAccountManager>("USER_ACCOUNT").addOnSuccessListener(this) { account ->
            val favorites = account.getFavoritesManager()
            val favoriteSwitch = findViewById<CompoundButton>(R.id.favorite_switch)
            favoriteSwitch.isChecked = favorites.findLineGroup(lineGroupId) != null
            favoriteSwitch.setOnCheckedChangeListener(FavoriteSwitchListener(this, favorites, alert, lineGroupId))
            favoriteSwitch.visibility = View.VISIBLE
        }
    }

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
