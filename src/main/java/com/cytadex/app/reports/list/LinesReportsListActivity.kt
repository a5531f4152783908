package com.cytadex.app.reports.list

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.reports.metro.ReportCategoryDialog
import app.reports.protocol.ReportEntity
import com.cytadex.app.reports.service.ReportEntityType
import com.cytadex.network.model.ServerId

/**
 * The list of a line group's reports and service alerts (ReportsListActivity), opened with the
 * group's id.
 */
class LinesReportsListActivity : ReportsListActivity() {

    /** The group's reports of every category are asked for. */
    override fun onStopLoaded(entity: Parcelable?) {
        requestReports(ReportEntity().apply {
            entityId = this@LinesReportsListActivity.entityId
            entityType = ReportEntityType.LINE
            loadAll = true
        })
    }

    override fun showCategoryDialog() {
        ReportCategoryDialog.newInstance(ReportEntityType.LINE, entityId, 0).show(supportFragmentManager, "ReportCategoryListDialog")
    }

    companion object {
        const val EXTRA_LINE_GROUP_ID = EXTRA_ENTITY_ID

        /** Every caller passes null as the second and third arguments. */
        @JvmStatic
        fun createIntent(context: Context, unused1: Nothing?, unused2: Nothing?, lineGroupId: ServerId?): Intent {
            return Intent(context, LinesReportsListActivity::class.java)
                .putExtra(EXTRA_LINE_GROUP_ID, lineGroupId)
        }
    }
}
