/*
 * The singleton instance of SecondaryLabelBase; all of its behavior comes from that class.
 */
package app.ui.card

object SecondaryLabel : SecondaryLabelBase()
