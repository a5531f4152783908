package com.cytadex.feature.settings.about

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import systembar.defaultStatusBarStyle

/**
 * Hilt injects into the generated base class, so this activity has to extend
 * Hilt_AboutAndContactActivity.
 */
@AndroidEntryPoint
class AboutAndContactActivity : Hilt_AboutAndContactActivity() {

    override val statusBarStyle: SystemBarStyle = defaultStatusBarStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hiltViewModel ties the view model to this activity, so it survives configuration
        // changes.
        setCytadexContent { AboutAndContactScreen(viewModel = hiltViewModel()) }
    }
}
