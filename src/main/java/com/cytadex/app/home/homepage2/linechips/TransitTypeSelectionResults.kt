package com.cytadex.app.home.homepage2.linechips

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Reads the line search's answer (SearchLinePagerActivity): its data when a line was picked, else
 * null.
 */
object TransitTypeSelectionResults {

    fun createTransitTypeSelectionResultFrom(result: ActivityResult): Intent? =
        result.data.takeIf { result.resultCode == Activity.RESULT_OK }
}
