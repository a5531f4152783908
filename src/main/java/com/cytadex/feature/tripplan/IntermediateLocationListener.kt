/*
 * Receives the result of an intermediate-location pick, has the activity's trip plan bridge parse
 * it, logs the parsed value and stores it in the view model.
 */
package com.cytadex.feature.tripplan

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.Logger

class IntermediateLocationListener(private val activity: TripPlanActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val parsedLocationResult = activity.tripPlanBridge.parseLocationResult(result)
        Logger.debug(
            "TripPlanActivity",
            "onNewIntermediateLocation=$parsedLocationResult"
        )
        // A null parse leaves the view model untouched.
        parsedLocationResult?.let {
            activity.tripPlanViewModel.setIntermediateLocation(it)
        }
    }
}
