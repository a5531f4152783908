/*
 * Opens line-report and service-alert screens from MetroEntityId values, turning ids into ServerId
 * where the target screen's createIntent needs one and starting the activity from the caller's
 * context.
 */
package app.ads3

import android.content.Context
import app.resources4.DigestNavigator
import com.cytadex.app.reports.list.LinesReportsListActivity
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.network.model.ServerId

class TransitReportsNavigator : DigestNavigator {

    override fun openLineReports(context: Context, lineGroupId: MetroEntityId) {
        context.startActivity(LinesReportsListActivity.createIntent(context, null, null, ServerId.parse(lineGroupId.id)))
    }

    override fun openServiceAlert(context: Context, alertId: MetroEntityId, agencyId: MetroEntityId?) {
        // A null agency and an agency with a null id both give a null agency ServerId.
        val agencyServerId: ServerId? = if (agencyId != null) agencyId.id?.let { ServerId.parse(it) } else null
        context.startActivity(ServiceAlertDetailsActivity.createIntent(context, agencyServerId, alertId.id))
    }
}
