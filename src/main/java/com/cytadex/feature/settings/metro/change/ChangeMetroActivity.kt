/*
 * Shows the metro selection screen as this activity's content, with Hilt injection enabled through
 * the generated base class.
 */
package com.cytadex.feature.settings.metro.change

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangeMetroActivity : Hilt_ChangeMetroActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCytadexContent {
            ChangeMetroScreen()
        }
    }
}
