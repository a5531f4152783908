/*
 * Handles the origin picker's result the same way as the destination callback: the bridge parses
 * it, it is logged, and a parsed location becomes the view model's origin.
 */
package com.cytadex.feature.tripplan

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.cytadex.feature.tripplan.TripPlanActivity.Companion.TAG
import logging.Logger

class OriginLocationResultCallback(private val activity: TripPlanActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val onNewOriginLocation = activity.tripPlanBridge.parseLocationResult(result)
        Logger.debug(TAG, "onNewOriginLocation=${onNewOriginLocation}")
        // A null result leaves the origin unchanged.
        onNewOriginLocation?.let {
            activity.tripPlanViewModel.setOrigin(it)
        }
    }
}
