package state

import androidx.collection.c0_2
import contextmenu.ContextMenuComponent

/**
 * Holds the listeners and the filters for [ContextMenuComponent]s.
 */
class ActionState {
    val listeners = c0_2<ContextMenuComponent>(null)
    /**
     * Filters are predicates over ContextMenuComponent, kept apart from the listeners.
     */
    val filters = c0_2<(ContextMenuComponent) -> Boolean>(null)
}
