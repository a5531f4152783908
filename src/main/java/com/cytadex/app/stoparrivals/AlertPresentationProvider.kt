package com.cytadex.app.stoparrivals

import android.app.Activity
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity

/** Presents the service alert of a stop arrival. */
object AlertPresentationProvider {

    /** Opens the alert's details screen. */
    @JvmStatic
    fun showAlertInfoDialog(activity: Activity, alert: StopArrivalServiceAlert) {
        activity.startActivity(ServiceAlertDetailsActivity.createIntent(activity, null, alert.alertId))
    }
}
