/*
 * Exposes a navigation event listener; the return type is non-null.
 */
package com.cytadex.app.actions

import com.cytadex.navigation.NavigationEventListener

interface NavigationProvider {
    fun getNavigator(): NavigationEventListener
}
