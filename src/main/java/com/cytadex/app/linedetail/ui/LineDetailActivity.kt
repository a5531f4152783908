package com.cytadex.app.linedetail.ui

import android.content.Context
import android.content.Intent
import com.cytadex.app.CytadexAppActivity
import com.cytadex.network.model.ServerId

/**
 * The detail screen of a line group, opened with the group's id and, optionally, one of its lines
 * and a stop. Its content (the line's map, stops and arrivals) is not in the tree yet (README).
 */
class LineDetailActivity : CytadexAppActivity() {

    companion object {
        const val EXTRA_LINE_GROUP_ID = "lineGroupId"
        const val EXTRA_LINE_ID = "lineId"
        const val EXTRA_STOP_ID = "stopId"

        /** Every caller passes null as the last argument. */
        @JvmStatic
        fun createIntent(context: Context, lineGroupId: ServerId, lineId: ServerId?, stopId: ServerId?, unused: Nothing?): Intent {
            return Intent(context, LineDetailActivity::class.java)
                .putExtra(EXTRA_LINE_GROUP_ID, lineGroupId)
                .putExtra(EXTRA_LINE_ID, lineId)
                .putExtra(EXTRA_STOP_ID, stopId)
        }
    }
}
