package com.cytadex.commons.extension

import android.view.View

/**
 * The view with the given id under view, as the caller's type; looked up once, then read from the
 * view's cache ([ViewCache.findCachedViewById]).
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> findView(id: Int, view: View): T = ViewCache.findCachedViewById(id, view) as T
