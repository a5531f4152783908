/*
 * Provides two full-width Compose buttons for dialog actions, each mapping an app color set onto
 * Material 3 button colors through materialButtonColors. ActionButton draws a tonal button whose
 * label is always the action_ok string resource. ActionButtonWithContent draws a filled button
 * around caller-supplied row content. Both start from fillMaxWidth(1f) and then add the caller's
 * modifier.
 */
package dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton as TonalButton
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.ui2.CytadexButtonColors as AppButtonColors
import app.ui2.rememberDefaultButtonColors
import app.ui2.rememberTextButtonColors
import com.passportparking.mobile.transit.jta.R

public object ActionButtons {
    /**
     * A generic action button.
     */
    @Composable
    public fun ActionButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        colors: AppButtonColors = rememberTextButtonColors(),
    ) {
        // The caller's modifier is chained after fillMaxWidth(1f), so it adds to the full-width
        // layout instead of replacing it.
        TonalButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(1f).then(modifier),
            colors = colors.materialButtonColors,
            content = { Text(stringResource(R.string.action_ok)) }
        )
    }

    /**
     * Just a variation of [ActionButton] that accepts a custom content for the button
     */
    @Composable
    public fun ActionButtonWithContent(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        colors: AppButtonColors = rememberDefaultButtonColors(),
        content: @Composable RowScope.() -> Unit
    ) {
        // Unlike ActionButton, the default colors here come from rememberDefaultButtonColors, and
        // the content lambda is passed to Button unchanged.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(1f).then(modifier),
            colors = colors.materialButtonColors,
            content = content
        )
    }
}
