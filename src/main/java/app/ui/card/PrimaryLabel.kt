/*
 * A BaseLabel singleton with no overrides, passed as the label by layoutSlots.
 */
package app.ui.card

object PrimaryLabel : BaseLabel()
