/*
 * Read-only visibility and expansion flags; LineDetailProvider extends this interface.
 */
package com.cytadex.app.actions

interface Selectable {
    val isVisible: Boolean

    val isExpanded: Boolean
}
