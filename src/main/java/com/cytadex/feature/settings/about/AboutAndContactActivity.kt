package com.cytadex.feature.settings.about

import android.os.Bundle
import androidx.activity.SystemBarStyle
import dagger.hilt.android.AndroidEntryPoint
import app.hilt.ActivityContracts

/**
 * Hilt injects into the generated base class, so this activity has to extend
 * Hilt_AboutAndContactActivity.
 */
@AndroidEntryPoint
class AboutAndContactActivity : Hilt_AboutAndContactActivity() {

    override val statusBarStyle: SystemBarStyle = ActivityContracts.defaultContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen's own default (viewModel()) ties the view model to this activity through its
        // Hilt factory, so it survives configuration changes.
        setCytadexContent { AboutAndContactScreen() }
    }
}
