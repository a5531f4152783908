/*
 * The card label that SimpleCard uses; it inherits the fixed 10 dp end padding.
 */
package app.ui.card

object SimpleCardContent : BaseCardContent()
