/*
 * Shows the metro selection screen: after the base onCreate, screenContent goes to
 * setCytadexContent, and statusBarStyle returns the style taken from
 * ActivityContracts.defaultContract.
 */
package com.cytadex.feature.settings.metro.select

import android.os.Bundle
import androidx.activity.SystemBarStyle
import dagger.hilt.android.AndroidEntryPoint
import metroselect.SelectMetroComposables
import app.hilt.ActivityContracts

@AndroidEntryPoint
class SelectMetroActivity : Hilt_SelectMetroActivity() {

    val metroStatusBarStyle: SystemBarStyle = ActivityContracts.defaultContract

    override val statusBarStyle: SystemBarStyle get() = metroStatusBarStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCytadexContent(SelectMetroComposables.screenContent)
    }
}
