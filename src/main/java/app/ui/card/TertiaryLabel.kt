/*
 * A BaseLabel singleton with no overrides, passed as the label by StyledButton.
 */
package app.ui.card

object TertiaryLabel : BaseLabel()
