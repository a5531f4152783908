package dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.AppButtonColors
import buttons.Button
import buttons.TonalButton
import buttons.rememberDefaultButtonColors
import buttons.rememberTextButtonColors
import com.cytadex.feature.tripplan.preferences.walking.TripPlanWalkingComposables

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
        // The button content is fixed, so callers can change only the click action, modifier and
        // colors.
        TonalButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(1f).then(modifier),
            colors = colors,
            content = TripPlanWalkingComposables.composableLambda10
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
        // Unlike ActionButton, this uses Button with default button colors instead of TonalButton
        // with text button colors.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(1f).then(modifier),
            colors = colors,
            content = content
        )
    }
}
