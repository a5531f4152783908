package app.compose

import androidx.compose.foundation.text.selection.i0_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.h_2
import app.buttons.ButtonColorDefaults
import app.ui2.Buttons

/**
 * Shows a button that runs [onClick], with [EmptyComposables.lambda] as its content.
 *
 * @param onClick Callback to execute when the button is clicked.
 * @param modifier A modifier to be applied to the button.
 */
fun IconButtonWithHandler(
    onClick: () -> Unit,
    modifier: h_2?,
    composer: m_2,
    changed: Int,
) {
    val restartComposer = composer.h(1434757726)
    // onClick and modifier are always compared, whatever the caller's changed bits say.
    val dirty = (if (restartComposer.z(onClick)) 4 else 2) or changed or (if (restartComposer.L(modifier)) 32 else 16)
    if (restartComposer.p(dirty and 1, (dirty and 0x13) != 18)) {
        // Only onClick's and modifier's change bits are passed on, with a fixed flag for the
        // constant content.
        Buttons.button(
            onClick,
            modifier,
            false,
            ButtonColorDefaults.colors(restartComposer),
            null,
            EmptyComposables.lambda,
            restartComposer,
            (dirty and 0xe) or 0x30000 or (dirty and 0x70),
            20,
        )
    } else {
        restartComposer.E()
    }
    // Registers a restart so the button recomposes with the same handler and modifier.
    restartComposer.X()?.d = i0_2(onClick, modifier, changed, 7)
}
