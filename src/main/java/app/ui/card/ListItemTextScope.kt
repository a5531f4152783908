package app.ui.card

/** The scope of a card row's trailing content. */
object ListItemTextScope
