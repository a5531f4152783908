/*
 * Turns an activation step into the fragment that displays it, packing the step and its context
 * into that fragment's arguments Bundle.
 */
package com.cytadex.app.mot.model

import android.location.Location
import android.os.Bundle
import com.cytadex.CytadexFragment
import com.cytadex.app.CytadexAppActivity
import com.cytadex.app.mot.purchase.MotStopChooserStepFragment
import com.cytadex.app.mot.purchase.MotStopConfirmationStepFragment
import com.cytadex.transit.TransitType

/**
 * The when has no else branch, so each step type needs its own case here. Stop selection gets only
 * the step and transit type, while confirmation also gets the location, GPS duration and fare
 * info.
 */
fun MotEntranceActivationStep.createStepFragment(
    userLocation: Location,
    transitType: TransitType,
    gpsLocatorDurationInSeconds: Int,
    fareInfo: MotActivationFareInfo?
): CytadexFragment<CytadexAppActivity> {
    return when (val step = this) {
        is MotStopSelectionStep -> {
            MotStopChooserStepFragment().apply {
                // Bundle keys are plain string literals, so renaming one means changing it
                // wherever these arguments are read.
                arguments = Bundle().apply {
                    putParcelable("stopSelectionStep", step)
                    putParcelable("transitType", transitType)
                }
            }
        }

        is MotConfirmationStep -> {
            MotStopConfirmationStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("confirmationStep", step)
                    putParcelable("userLocation", userLocation)
                    putParcelable("transitType", transitType)
                    putInt("gpsLocatorDurationInSeconds", gpsLocatorDurationInSeconds)
                    putParcelable("fareInfo", fareInfo)
                }
            }
        }
    }
}
