package com.cytadex.app.navigation

import com.cytadex.navigation.AbstractNavigable
import com.cytadex.navigation.Navigable
import com.cytadex.navigation.NavigationEventListener
import com.cytadex.navigation.NavigationService
import com.cytadex.navigation.event.NavigationProgressEvent

/**
 * Hears the navigation service for the multi-leg navigation screen: each progress of the screen's
 * navigable, and its last progress once the service is bound, fill the leg info panel.
 */
class MultiLegNavListener(val binder: MultiLegNavLegBinder) : NavigationEventListener(binder.activity) {

    override fun onServiceConnected(service: NavigationService?) {
        val navigable = binder.activity.navigableId?.let { service?.getSession(it)?.navigable } ?: return
        (navigable as? AbstractNavigable)?.progressEvent?.let { onNavigationProgress(navigable, it) }
    }

    override fun onNavigationProgress(navigable: Navigable, event: NavigationProgressEvent) {
        if (navigable.navigationId == binder.activity.navigableId) {
            binder.bindLegView(navigable, navigable.getProgressLegIndex(event), event)
        }
    }
}
