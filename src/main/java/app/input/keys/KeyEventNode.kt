/*
 * Adds read-only enabled and focusable flags to e_2.
 */
package app.input.keys

import androidx.compose.ui.node.e_2

internal interface KeyEventNode : e_2 {
    val isEnabled: Boolean
    val isFocusable: Boolean
}
