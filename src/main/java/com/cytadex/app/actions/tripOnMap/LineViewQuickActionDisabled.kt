/*
 * Line-view quick action that hands isEnabled false to its entry-point helper.
 */
package com.cytadex.app.actions.tripOnMap

class LineViewQuickActionDisabled : LineViewQuickActionBase() {
    override val isEnabled: Boolean
        get() = false
}
