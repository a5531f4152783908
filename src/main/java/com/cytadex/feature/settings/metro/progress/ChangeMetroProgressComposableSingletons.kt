/*
 * Holds a stored composable lambda that draws ChangeMetroProgressScreen with its default view
 * model.
 */
package com.cytadex.feature.settings.metro.progress

import androidx.compose.runtime.Composable

internal object ChangeMetroProgressComposableSingletons
{
    val `lambda-1`: @Composable () -> Unit = {

        ChangeMetroProgressScreen()
    }
}
