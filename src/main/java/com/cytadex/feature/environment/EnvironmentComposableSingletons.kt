package com.cytadex.feature.environment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/**
 * The environment screen's fixed pieces: its top bar, the custom file field's label and hint, and
 * the buttons' words.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object EnvironmentComposableSingletons {

    val b: @Composable () -> Unit = { TopAppBar(title = { Text(text = "Environment") }) }

    val c: @Composable () -> Unit = { Text(text = "Custom file name") }

    val d: @Composable () -> Unit = { Text(text = "The backend configuration file to use.") }

    val e: @Composable RowScope.() -> Unit = { Text(text = "Change Developer Options") }

    val f: @Composable RowScope.() -> Unit = { Text(text = "Save") }
}
