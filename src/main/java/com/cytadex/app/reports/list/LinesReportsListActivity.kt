package com.cytadex.app.reports.list

import android.content.Context
import android.content.Intent
import com.cytadex.app.CytadexAppActivity
import com.cytadex.network.model.ServerId

/**
 * The list of a line group's reports and service alerts, opened with the group's id. Its
 * content (ReportsListActivity, the base StopsReportsListActivity shares) is not in the tree yet
 * (README).
 */
class LinesReportsListActivity : CytadexAppActivity() {

    companion object {
        const val EXTRA_LINE_GROUP_ID = "lineGroupId"

        /** Every caller passes null as the second and third arguments. */
        @JvmStatic
        fun createIntent(context: Context, unused1: Nothing?, unused2: Nothing?, lineGroupId: ServerId?): Intent {
            return Intent(context, LinesReportsListActivity::class.java)
                .putExtra(EXTRA_LINE_GROUP_ID, lineGroupId)
        }
    }
}
