/*
 * Hosts the trip plan preferences screen and chooses its title from the configured trip plan
 * algorithm: the PREFERRED type gets the trip preference label, and any other type gets the
 * generic options title.
 */
package com.cytadex.feature.tripplan.preferences

import android.os.Bundle

import androidx.activity.SystemBarStyle

import com.cytadex.data.core.configuration.TripPlanAlgorithmType
import com.cytadex.feature.tripplan.R

import app.configuration.AppConfig

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import app.hilt.ActivityContracts

@AndroidEntryPoint
class TripPlanPreferencesActivity : Hilt_TripPlanPreferencesActivity() {

    @Inject
    lateinit var appConfiguration: AppConfig

    override val statusBarStyle: SystemBarStyle = ActivityContracts.defaultContract

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects appConfiguration during super.onCreate, so the configuration can only be
        // read after this call.
        super.onCreate(savedInstanceState)

        val titleResourceId =
            if (appConfiguration.tripPlanConfiguration.algorithmType == TripPlanAlgorithmType.PREFERRED) {
                R.string.trip_plan_trip_preference_label
            } else {
                R.string.trip_plan_options
            }

        setCytadexContent {
            TripPlanPreferencesScreen(
                titleResId = titleResourceId,
            )
        }
    }
}
