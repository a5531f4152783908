/*
 * Handles the destination picker's result: the activity's bridge parses it into a location, which
 * is logged and then set as the view model's destination.
 */
package com.cytadex.feature.tripplan

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.cytadex.feature.tripplan.TripPlanActivity.Companion.TAG
import logging.Logger

class DestinationLocationResultCallback(private val activity: TripPlanActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val onNewDestinationLocation = activity.tripPlanBridge.parseLocationResult(result)
        Logger.debug(TAG, "onNewDestinationLocation=${onNewDestinationLocation}")
        // When parsing yields null, no destination is set.
        onNewDestinationLocation?.let {
            activity.tripPlanViewModel.setDestination(it)
        }
    }
}
