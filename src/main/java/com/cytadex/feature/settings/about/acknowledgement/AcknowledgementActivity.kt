/*
 * Hosts AcknowledgementScreen as the Compose content of a Hilt-injected activity, with its status
 * bar style taken from ActivityContracts.alternateContract.
 */
package com.cytadex.feature.settings.about.acknowledgement

import android.os.Bundle
import androidx.activity.SystemBarStyle
import dagger.hilt.android.AndroidEntryPoint
import app.hilt.ActivityContracts

@AndroidEntryPoint
class AcknowledgementActivity : Hilt_AcknowledgementActivity()  {

    override val statusBarStyle: SystemBarStyle = ActivityContracts.alternateContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCytadexContent {
            AcknowledgementScreen()
        }
    }
}
