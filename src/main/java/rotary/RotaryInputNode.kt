/*
 * Declares an interface that extends e_2 and adds no members of its own.
 */
package rotary

import androidx.compose.ui.node.e_2

interface RotaryInputNode : e_2
