/*
 * Line-view quick action that hands isEnabled true to its entry-point helper.
 */
package com.cytadex.app.actions.tripOnMap

class LineViewQuickActionEnabled : LineViewQuickActionBase() {
    override val isEnabled: Boolean = true
}
