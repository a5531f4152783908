/*
 * Hosts the metro language settings screen: it takes its status bar style from the shared default
 * contract and, after the base onCreate, sets ChangeMetroLanguageScreen as its content.
 */
package com.cytadex.feature.settings.language

import android.os.Bundle
import androidx.activity.SystemBarStyle
import dagger.hilt.android.AndroidEntryPoint
import app.hilt.ActivityContracts

@AndroidEntryPoint
class ChangeMetroLanguageActivity : Hilt_ChangeMetroLanguageActivity() {

    override val statusBarStyle: SystemBarStyle = ActivityContracts.defaultContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCytadexContent { ChangeMetroLanguageScreen() }
    }
}
