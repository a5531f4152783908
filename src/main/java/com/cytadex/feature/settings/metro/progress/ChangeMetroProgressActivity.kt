/*
 * Hosts the metro-change progress screen and builds the intent that starts it, with the
 * ChangeMetroProgressIntent attached as a parcelable extra.
 */
package com.cytadex.feature.settings.metro.progress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cytadex.core.components.CytadexComponentActivity

class ChangeMetroProgressActivity : CytadexComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCytadexContent {
            ChangeMetroProgressScreen()
        }
    }

    object Launcher {
        fun createIntent(context: Context, intent: ChangeMetroProgressIntent) =
            Intent(context, ChangeMetroProgressActivity::class.java).apply {
                // Together with SINGLE_TOP, an instance already in the task is reused and the
                // activities above it are cleared, so a new one is not created.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The extra key "intent" is the one ChangeMetroProgressViewModel reads from its
                // SavedStateHandle.
                putExtra("intent", intent)
            }
    }
}
